/*
 * Confirm callback for the send dialog: it keeps the fragment and the already built message. On
 * confirmation it sends the message by SMS to the phone number of the fragment's location.
 */
package app.ui.click;

import android.app.Dialog;

import com.norvelin.violet_paradise.Activity.Activity.Dialog.SendDialog;
import com.norvelin.violet_paradise.Activity.Activity.Fragment.PermissionFragment;
import com.norvelin.violet_paradise.Activity.Activity.utils.Utils;

/** Sends the built SMS once the user confirms the send dialog. */
public class SmsSendConfirmListener implements SendDialog.setYesDialog {

    public final PermissionFragment permissionFragment;
    public final String message;

    public SmsSendConfirmListener(PermissionFragment permissionFragment, String message) {
        this.permissionFragment = permissionFragment;
        this.message = message;
    }

    @Override
    public void setOkDialog(Dialog dialog, boolean issend) {
        // A false issend sends nothing; the phone number is read when the dialog is confirmed.
        if (issend) {
            Utils.sendSMSMessage(permissionFragment.getActivity(),
                    permissionFragment.location.getPhoneNumber(), message);
        }
    }
}
