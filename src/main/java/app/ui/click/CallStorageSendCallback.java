/*
 * Runs when the send dialog is answered and sends the stored message by SMS to the phone number of
 * the fragment's current location. The message is fixed at construction, but the location is read
 * only at answer time.
 */
package app.ui.click;

import android.app.Dialog;

import com.norvelin.violet_paradise.Activity.Activity.Dialog.SendDialog;
import com.norvelin.violet_paradise.Activity.Activity.Fragment.CallStorageFragment;
import com.norvelin.violet_paradise.Activity.Activity.utils.Utils;

/**
 * Send dialog callback; sends the message by SMS when the user confirmed
 */
public class CallStorageSendCallback implements SendDialog.setYesDialog {

    public final CallStorageFragment fragment;
    public final String message;

    public CallStorageSendCallback(CallStorageFragment fragment, String message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void setOkDialog(Dialog dialog, boolean yes) {
        // A "no" answer sends nothing, and the dialog argument is not used.
        if (yes)
            Utils.sendSMSMessage(fragment.getActivity(), fragment.location.getPhoneNumber(), message);
    }

}
