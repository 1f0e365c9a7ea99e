/*
 * Sends a permission screen time setting chosen with the chkTime30 and chkTime60 checkboxes. The
 * chosen value fills "val" in the command built by CommandFormatter.buildCommand with code "45".
 * The finished command then goes to PermissionFragment.sendActivationMessage.
 */
package app.ui.click;

import android.view.View;
import android.widget.Toast;

import com.norvelin.violet_paradise.Activity.Activity.Dialog.HelpDialog;
import com.norvelin.violet_paradise.Activity.Activity.Fragment.PermissionFragment;

import app.util.CommandFormatter;

/**
 * Handles time option click on permission fragment
 */
public class PermissionEnterTimeListener implements View.OnClickListener {

    public final PermissionFragment fragment;

    public PermissionEnterTimeListener(PermissionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        String number;
        // The checkbox mapping matches PermissionExitTimeListener: chkTime30 is tested first and
        // sends "1", chkTime60 sends "2". Only the command code passed to the formatter differs.
        if (fragment.chkTime30.isChecked()) {
            number = "1";
        } else if (fragment.chkTime60.isChecked()) {
            number = "2";
        } else {
            // With neither box checked the click ends with a toast, before the location is read.
            Toast.makeText(fragment.getActivity(), "لطفا یک مورد را انتخاب کنید", Toast.LENGTH_SHORT).show();
            return;
        }

        // A named location is required for sending; otherwise a HelpDialog is built.
        if (fragment.location != null && fragment.location.getName() != null) {
            String str = CommandFormatter.buildCommand(fragment.location, "*pass*com#val#", "pass", "com", "45");
            // With only chkTime60 checked, "val" becomes "2".
            String resultStr = str.replace("val", number);
            PermissionFragment.sendActivationMessage(fragment, resultStr);
        } else {
            new HelpDialog(fragment.getActivity(), "راهنمای اپلیکیشن",
                    "لطفا برای استفاده از تمام امکانات این اپلیکیشن ابتدا در قسمت تنظیمات محل نصب حداقل یک مکان جدید وارد کنید ");
        }
    }

}
