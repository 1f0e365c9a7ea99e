/*
 * Sends the message fixed at construction to the phone number of the ChargeActivity's location
 * once a SendDialog reports a positive result, through Utils.sendSMSMessage with the activity as
 * the first argument.
 */
package app.ui.listeners;

import android.app.Dialog;

import com.norvelin.violet_paradise.Activity.Activity.Activity.ChargeActivity;
import com.norvelin.violet_paradise.Activity.Activity.Dialog.SendDialog;
import com.norvelin.violet_paradise.Activity.Activity.utils.Utils;

public class ChargeSmsConfirmListener implements SendDialog.setYesDialog {

    public final ChargeActivity activity;
    public final String message;

    public ChargeSmsConfirmListener(ChargeActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void setOkDialog(Dialog dialog, boolean dialogResult) {
        // When dialogResult is false nothing is sent, and the dialog argument is not used in
        // either case.
        if (dialogResult) {
            Utils.sendSMSMessage(activity,activity.location.getPhoneNumber(),message);
        }
    }
}
