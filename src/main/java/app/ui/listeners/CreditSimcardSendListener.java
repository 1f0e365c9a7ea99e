/*
 * Confirmation callback for a send dialog. On a yes answer it texts the stored message to the
 * phone number of the activity's location, then saves that location's extra data through the
 * activity's database handler. A no answer does nothing.
 */
package app.ui.listeners;

import android.app.Dialog;

import com.norvelin.violet_paradise.Activity.Activity.Activity.CreditSimcardActivity;
import com.norvelin.violet_paradise.Activity.Activity.Dialog.SendDialog;
import com.norvelin.violet_paradise.Activity.Activity.utils.Utils;

public class CreditSimcardSendListener implements SendDialog.setYesDialog {
    public final CreditSimcardActivity activity;
    public final String message;

    public CreditSimcardSendListener(CreditSimcardActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void setOkDialog(Dialog dialog, boolean isYes) {
        if (isYes) {
            Utils.sendSMSMessage(activity, activity.location.getPhoneNumber(), message);
            // The location is saved as it stands, because nothing in this method changes it.
            activity.databaseHandler.updateExtraLocation(activity.location);
        }
    }
}
