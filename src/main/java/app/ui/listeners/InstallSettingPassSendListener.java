/*
 * Send-dialog callback for the install settings screen. A yes answer texts the message from the
 * host activity to the current location's phone number, then saves that location's password
 * through the database handler. A no answer leaves both alone.
 */
package app.ui.listeners;

import android.app.Dialog;

import com.norvelin.violet_paradise.Activity.Activity.Activity.InstallSettingActivity;
import com.norvelin.violet_paradise.Activity.Activity.Dialog.SendDialog;
import com.norvelin.violet_paradise.Activity.Activity.utils.Utils;

public class InstallSettingPassSendListener implements SendDialog.setYesDialog {
    public final InstallSettingActivity activity;
    public final String message;

    public InstallSettingPassSendListener(InstallSettingActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void setOkDialog(Dialog dialog, boolean isOk) {
        if (isOk) {
            Utils.sendSMSMessage(activity.hostActivity, activity.currentLocation.getPhoneNumber(), message);
            activity.databaseHandler.updateLocationPass(activity.currentLocation);
        }
    }
}
