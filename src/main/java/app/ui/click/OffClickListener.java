/*
 * Reads the chkOffAct/chkOffDeact pair into status 1 or 2 on click. Given a named location in the
 * fragment, it builds a code-41 command string and hands it to
 * MessageStorageFragment.sendActivationMessage. No selection gives a toast and no send; no
 * location gives a HelpDialog.
 */
package app.ui.click;

import android.view.View;
import android.widget.Toast;

import com.norvelin.violet_paradise.Activity.Activity.Dialog.HelpDialog;
import com.norvelin.violet_paradise.Activity.Activity.Fragment.MessageStorageFragment;

import app.util.CommandFormatter;

/**
 * Sends command "41" for fragment.location, its value taken from the chkOff pair.
 */
public class OffClickListener implements View.OnClickListener {

    public final MessageStorageFragment fragment;

    public OffClickListener(MessageStorageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        String status;

        // Act is checked first, so if both are ticked the status is 1.
        if (fragment.chkOffAct.isChecked()) {
            status = "1";
        } else if (fragment.chkOffDeact.isChecked()) {
            status = "2";
        } else {
            Toast.makeText(fragment.getActivity(),
                    "لطفا یک مورد را انتخاب کنید",
                    Toast.LENGTH_SHORT).show();
            return;
        }

        // location and its name must both be non-null before buildCommand is called.
        if (fragment.location != null && fragment.location.getName() != null) {

            String base =
                    CommandFormatter.buildCommand(
                            fragment.location,
                            "*pass*com#val#",
                            "pass",
                            "com",
                            "41"
                    );

            // Every val in the built string is replaced by the digit; e.g. #val# becomes #1# with
            // Act checked.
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
