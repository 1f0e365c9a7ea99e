/*
 * Maps the chkCallerAct/chkCallerDeact pair to a status of 1 or 2 when clicked. Only if the
 * fragment's location is set and named does it build a command string and pass it to
 * PermissionFragment.sendActivationMessage. State lives in the fragment and is read afresh on each
 * click.
 */
package app.ui.click;

import android.view.View;
import android.widget.Toast;

import com.norvelin.violet_paradise.Activity.Activity.Dialog.HelpDialog;
import com.norvelin.violet_paradise.Activity.Activity.Fragment.PermissionFragment;

import app.util.CommandFormatter;

/**
 * Sends command "42" for fragment.location, its value taken from the chkCaller pair.
 */
public class CallerClickListener implements View.OnClickListener {

    public final PermissionFragment fragment;

    public CallerClickListener(PermissionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        String status;

        // Act wins if both are checked. If neither is, a toast shows and the method returns early,
        // so no command is built.
        if (fragment.chkCallerAct.isChecked()) {
            status = "1";
        } else if (fragment.chkCallerDeact.isChecked()) {
            status = "2";
        } else {
            Toast.makeText(fragment.getActivity(),
                    "لطفا یک مورد را انتخاب کنید",
                    Toast.LENGTH_SHORT).show();
            return;
        }

        // Both location and its name must be non-null; otherwise a HelpDialog is built instead of
        // sending.
        if (fragment.location != null && fragment.location.getName() != null) {

            String base =
                    CommandFormatter.buildCommand(
                            fragment.location,
                            "*pass*com#val#",
                            "pass",
                            "com",
                            "42"
                    );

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
