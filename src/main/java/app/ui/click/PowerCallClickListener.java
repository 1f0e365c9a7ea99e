/*
 * Reads the chkPowerCallAct/chkPowerCallDeact pair on click, builds a code-48 command string for
 * the fragment's named location and passes it to MessageStorageFragment.sendActivationMessage.
 * Here Act maps to 2 and Deact to 1. Without a selection a toast ends the click; without a named
 * location a HelpDialog is built.
 */
package app.ui.click;

import android.view.View;
import android.widget.Toast;

import com.norvelin.violet_paradise.Activity.Activity.Dialog.HelpDialog;
import com.norvelin.violet_paradise.Activity.Activity.Fragment.MessageStorageFragment;

import app.util.CommandFormatter;

/**
 * Sends command "48" for fragment.location, its value taken from the chkPowerCall pair.
 */
public class PowerCallClickListener implements View.OnClickListener {

    public final MessageStorageFragment fragment;

    public PowerCallClickListener(MessageStorageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        String status;

        // Act is tested first, so with both boxes checked the status is 2.
        if (fragment.chkPowerCallAct.isChecked()) {
            status = "2";
        } else if (fragment.chkPowerCallDeact.isChecked()) {
            status = "1";
        } else {
            Toast.makeText(fragment.getActivity(),
                    "لطفا یک مورد را انتخاب کنید",
                    Toast.LENGTH_SHORT).show();
            return;
        }

        // A null name counts the same as no location.
        if (fragment.location != null && fragment.location.getName() != null) {

            String base =
                    CommandFormatter.buildCommand(
                            fragment.location,
                            "*pass*com#val#",
                            "pass",
                            "com",
                            "48"
                    );

            // replace swaps every val, so a string ending in #val# ends in #1# when only Deact is
            // checked.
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
