/*
 * Turns the chkSpeakerAct/chkSpeakerDeact selection into status 1 or 2 on click. It builds a
 * code-46 command string for the fragment's named location and sends it through
 * MessageStorageFragment.sendActivationMessage. The selection is checked before the location, so
 * the toast for no selection shows even when no location is set.
 */
package app.ui.click;

import android.view.View;
import android.widget.Toast;

import com.norvelin.violet_paradise.Activity.Activity.Dialog.HelpDialog;
import com.norvelin.violet_paradise.Activity.Activity.Fragment.MessageStorageFragment;

import app.util.CommandFormatter;

/**
 * Sends command "46" for fragment.location, its value taken from the chkSpeaker pair.
 */
public class SpeakerCutClickListener implements View.OnClickListener {

    public final MessageStorageFragment fragment;

    public SpeakerCutClickListener(MessageStorageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String status;

        if (fragment.chkSpeakerAct.isChecked()) {
            status = "1";
        } else if (fragment.chkSpeakerDeact.isChecked()) {
            status = "2";
        } else {
            Toast.makeText(fragment.getActivity(),
                    "لطفا یک مورد را انتخاب کنید",
                    Toast.LENGTH_SHORT).show();
            return;
        }

        // A location whose name is null is treated like no location and leads to the HelpDialog.
        if (fragment.location != null && fragment.location.getName() != null) {

            String base =
                    CommandFormatter.buildCommand(
                            fragment.location,
                            "*pass*com#val#",
                            "pass",
                            "com",
                            "46"
                    );

            // replace swaps every val for the digit; e.g. #val# becomes #1# when Act is checked,
            // or when both are.
            String result = base.replace("val", status);

            MessageStorageFragment.sendActivationMessage(fragment, result);

        } else {

            new HelpDialog(
                    fragment.getActivity(),
                    "راهنمای اپلیکیشن",
                    "لطفا برای استفاده از تمام امکانات این اپلیکیشن ابتدا در قسمت تنظیمات محل نصب حداقل یک مکان جدید وارد کنید "
            );
        }
    }
}
