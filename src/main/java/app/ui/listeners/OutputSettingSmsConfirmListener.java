/*
 * Confirmation callback for a SendDialog on the output settings screen. When the user accepts,
 * smsText is sent as an SMS to the phone number of the screen's location; declining sends nothing.
 */
package app.ui.listeners;

import android.app.Dialog;

import com.norvelin.violet_paradise.Activity.Activity.Activity.OutputSettingActivity;
import com.norvelin.violet_paradise.Activity.Activity.Dialog.SendDialog;
import com.norvelin.violet_paradise.Activity.Activity.utils.Utils;

public class OutputSettingSmsConfirmListener implements SendDialog.setYesDialog {

    public final OutputSettingActivity outputActivity;
    public final String smsText;

    public OutputSettingSmsConfirmListener(OutputSettingActivity outputActivity, String smsText) {
        this.outputActivity = outputActivity;
        this.smsText = smsText;
    }

    @Override
    public void setOkDialog(Dialog dialog, boolean isOk) {
        // The dialog argument is not read here; only the isOk flag decides whether the SMS goes
        // out.
        if (isOk) {
            Utils.sendSMSMessage(outputActivity.activity, outputActivity.location.getPhoneNumber(), smsText);
        }
    }
}
