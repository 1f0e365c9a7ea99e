/*
 * On click, reads the chkChaimSoundAct/chkChaimSoundDeact pair into status 1 or 2. It builds a
 * command string with code 50 for the fragment's location and sends it through
 * PermissionFragment.sendActivationMessage. Without a selection it shows a toast; without a named
 * location it builds a HelpDialog instead.
 */
package app.ui.click;

import android.view.View;
import android.widget.Toast;

import com.norvelin.violet_paradise.Activity.Activity.Dialog.HelpDialog;
import com.norvelin.violet_paradise.Activity.Activity.Fragment.PermissionFragment;

import app.util.CommandFormatter;

/**
 * Sends command "50" for fragment.location, its value taken from the chkChaimSound pair.
 */
public class ChaimSoundPermissionClickListener implements View.OnClickListener {

    public final PermissionFragment fragment;

    public ChaimSoundPermissionClickListener(PermissionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        String status;

        // Act is checked first, so both boxes checked yields 1 rather than 2.
        if (fragment.chkChaimSoundAct.isChecked()) {
            status = "1";
        } else if (fragment.chkChaimSoundDeact.isChecked()) {
            status = "2";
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
                            "50"
                    );

            // Runs after buildCommand and replaces every val in its result, e.g. a string ending
            // in #val# ends in #1# when Act is checked.
            String result = base.replace("val", status);

            PermissionFragment.sendActivationMessage(fragment, result);

        } else {

            new HelpDialog(
                    fragment.getActivity(),
                    "راهنمای اپلیکیشن",
                    "لطفا برای استفاده از تمام امکانات این اپلیکیشن ابتدا در قسمت تنظیمات محل نصب حداقل یک مکان جدید وارد کنید "
            );
        }
    }
}
