/*
 * On click, chooses status 2 when chkPalse is checked or 1 when chkTon is. It then builds a
 * code-35 command string for the fragment's named location and passes it to
 * MessageStorageFragment.sendActivationMessage. A missing choice ends with a toast; a missing
 * location ends with a HelpDialog.
 */
package app.ui.click;

import android.view.View;
import android.widget.Toast;

import com.norvelin.violet_paradise.Activity.Activity.Dialog.HelpDialog;
import com.norvelin.violet_paradise.Activity.Activity.Fragment.MessageStorageFragment;

import app.util.CommandFormatter;

/**
 * Sends command "35" for fragment.location, its value taken from the chkPalse/chkTon pair.
 */
public class PulseToneClickListener implements View.OnClickListener {

    public final MessageStorageFragment fragment;

    public PulseToneClickListener(MessageStorageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        String status;

        // chkPalse is tested first, so with both checked the status is 2. With neither checked,
        // the early return skips the location check.
        if (fragment.chkPalse.isChecked()) {
            status = "2";
        } else if (fragment.chkTon.isChecked()) {
            status = "1";
        } else {
            Toast.makeText(fragment.getActivity(),
                    "لطفا یک مورد را انتخاب کنید",
                    Toast.LENGTH_SHORT).show();
            return;
        }

        if (fragment.location != null && fragment.location.getName() != null) {

            String base =
                    CommandFormatter.buildCommand(
                            fragment.location,
                            "*pass*com#val#",
                            "pass",
                            "com",
                            "35"
                    );

            // replace changes every val, e.g. a string ending in #val# ends in #1# when only
            // chkTon is checked.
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
