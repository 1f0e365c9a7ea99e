/*
 * Sends an on/off choice for code 40. Each click reads the chkControlAct/chkControlDeact boxes
 * into status 1 or 2, checks that the fragment has a named location, builds the command string and
 * passes it to PermissionFragment.sendActivationMessage. A missing selection stops with a toast; a
 * missing location leads to a HelpDialog.
 */
package app.ui.click;

import android.view.View;
import android.widget.Toast;

import com.norvelin.violet_paradise.Activity.Activity.Dialog.HelpDialog;
import com.norvelin.violet_paradise.Activity.Activity.Fragment.PermissionFragment;

import app.util.CommandFormatter;

/**
 * Sends command "40" for fragment.location, its value taken from the chkControl pair.
 */
public class ControlClickListener implements View.OnClickListener {

    public final PermissionFragment fragment;

    public ControlClickListener(PermissionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        String status;

        if (fragment.chkControlAct.isChecked()) {
            status = "1";
        } else if (fragment.chkControlDeact.isChecked()) {
            status = "2";
        } else {
            Toast.makeText(fragment.getActivity(),
                    "لطفا یک مورد را انتخاب کنید",
                    Toast.LENGTH_SHORT).show();
            return;
        }

        // Both checks are needed: a location with a null name also leads to the help dialog.
        if (fragment.location != null && fragment.location.getName() != null) {

            String base =
                    CommandFormatter.buildCommand(
                            fragment.location,
                            "*pass*com#val#",
                            "pass",
                            "com",
                            "40"
                    );

            // replace changes every val in the built string, so with Deact checked a tail of #val#
            // becomes #2#.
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
