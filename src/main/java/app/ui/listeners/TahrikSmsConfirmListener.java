/*
 * Sends the message fixed at construction to the phone number of TahrikTextActivity's selected
 * location once a SendDialog reports a positive result, through Utils.sendSMSMessage.
 */
package app.ui.listeners;

import android.app.Dialog;

import com.norvelin.violet_paradise.Activity.Activity.Activity.TahrikTextActivity;
import com.norvelin.violet_paradise.Activity.Activity.Dialog.SendDialog;
import com.norvelin.violet_paradise.Activity.Activity.utils.Utils;

public class TahrikSmsConfirmListener implements SendDialog.setYesDialog {

    public final TahrikTextActivity activity;
    public final String message;

    public TahrikSmsConfirmListener(TahrikTextActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void setOkDialog(Dialog dialog, boolean dialogResult) {
        // Nothing happens when dialogResult is false, and the dialog argument is not used in
        // either case.
        if (dialogResult) {
            // The phone number is read from the location the activity holds.
            Utils.sendSMSMessage(activity,activity.selectedLocation.getPhoneNumber(),message);

        }
    }
}
