/*
 * Send-dialog callback that, on a yes answer, texts the message to the current location's phone
 * number using the host activity. Unlike the password variant it writes nothing to the database,
 * and a no answer does nothing.
 */
package app.ui.listeners;

import android.app.Dialog;

import com.norvelin.violet_paradise.Activity.Activity.Activity.InstallSettingActivity;
import com.norvelin.violet_paradise.Activity.Activity.Dialog.SendDialog;
import com.norvelin.violet_paradise.Activity.Activity.utils.Utils;

public class InstallSettingSendListener implements SendDialog.setYesDialog {
    public final InstallSettingActivity activity;
    public final String message;

    public InstallSettingSendListener(InstallSettingActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void setOkDialog(Dialog dialog, boolean isOk) {
        if (isOk) {
            Utils.sendSMSMessage(activity.hostActivity, activity.currentLocation.getPhoneNumber(), message);
        }
    }
}
