/*
 * Waits for a SendDialog answer. On yes, the stored message goes out by SMS through
 * Utils.sendSMSMessage; on no, nothing happens and the dialog passed in is left untouched.
 */
package app.ui.click;

import android.app.Dialog;

import com.norvelin.violet_paradise.Activity.Activity.Dialog.SendDialog;
import com.norvelin.violet_paradise.Activity.Activity.Fragment.MessageStorageFragment;
import com.norvelin.violet_paradise.Activity.Activity.utils.Utils;

/**
 * Yes/no callback that sends a ready-made message by SMS to fragment.location's phone number.
 */
public class MessageStorageSmsConfirmListener
        implements
        SendDialog.setYesDialog {

    public final MessageStorageFragment fragment;
    public final String message;

    public MessageStorageSmsConfirmListener(MessageStorageFragment fragment, String message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void setOkDialog(Dialog alertDialog, boolean yes) {

        if (yes) {
            // fragment.location is read when yes arrives, not at construction, and is used without
            // a null check, so it must be set by then.
            Utils.sendSMSMessage(
                    fragment.getActivity(),
                    fragment.location.getPhoneNumber(),
                    message
            );
        }
    }
}
