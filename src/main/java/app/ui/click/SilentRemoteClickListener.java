/*
 * Reads the chkSilentRemoteAct/chkSilentRemoteDeact pair into status 1 or 2 on click. It builds a
 * code-49 command string for the fragment's location and hands it to
 * PermissionFragment.sendActivationMessage. The send only happens when a box is checked and the
 * location and its name are non-null; otherwise a toast shows or a HelpDialog is built.
 */
package app.ui.click;

import android.view.View;
import android.widget.Toast;

import com.norvelin.violet_paradise.Activity.Activity.Dialog.HelpDialog;
import com.norvelin.violet_paradise.Activity.Activity.Fragment.PermissionFragment;

import app.util.CommandFormatter;

/**
 * Sends command "49" for fragment.location, its value taken from the chkSilentRemote pair.
 */
public class SilentRemoteClickListener implements View.OnClickListener {

    public final PermissionFragment fragment;

    public SilentRemoteClickListener(PermissionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        String status;

        // Act takes priority: with both checked the status is 1.
        if (fragment.chkSilentRemoteAct.isChecked()) {
            status = "1";
        } else if (fragment.chkSilentRemoteDeact.isChecked()) {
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
                            "49"
                    );

            // Every val in the built string is replaced, so a tail of #val# becomes #2# with only
            // Deact checked.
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
