package app.ui.listeners;

import android.app.Dialog;

import com.norvelin.violet_paradise.Activity.Activity.Activity.CreditSimcardActivity;
import com.norvelin.violet_paradise.Activity.Activity.Dialog.SendDialog;
import com.norvelin.violet_paradise.Activity.Activity.utils.Utils;

/**
 * Sends the message by SMS only on confirmation.
 */
public class CreditSmsConfirmListener implements SendDialog.setYesDialog {

    public final CreditSimcardActivity activity;
    public final String message;

    public CreditSmsConfirmListener(CreditSimcardActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void setOkDialog(Dialog dialog, boolean dialogResult) {
        if (dialogResult) {
            Utils.sendSMSMessage(activity,activity.location.getPhoneNumber(),message);
            // The new password is set on the location and stored right after the send call, on
            // every confirmation, whatever the SMS outcome.
            activity.location.setPass(activity.txtPass.getText().toString().trim());
            activity.databaseHandler.updateLocationPass(activity.location);

        }
    }
}
