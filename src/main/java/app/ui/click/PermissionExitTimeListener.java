/*
 * Sends a permission screen time setting from the same chkTime30 and chkTime60 checkboxes that
 * PermissionEnterTimeListener reads. The value fills "val" in the command built by
 * CommandFormatter.buildCommand with code "37", and the result goes to
 * PermissionFragment.sendActivationMessage.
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
public class PermissionExitTimeListener implements View.OnClickListener {

    public final PermissionFragment fragment;

    public PermissionExitTimeListener(PermissionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        String number;
        // chkTime30 gives "1" and is tested first, so it wins when both boxes are checked. With
        // neither checked the click ends at a toast.
        if (fragment.chkTime30.isChecked()) {
            number = "1";
        } else if (fragment.chkTime60.isChecked()) {
            number = "2";
        } else {
            Toast.makeText(fragment.getActivity(), "لطفا یک مورد را انتخاب کنید", Toast.LENGTH_SHORT).show();
            return;
        }

        // Without a named location a HelpDialog is built and nothing is sent.
        if (fragment.location != null && fragment.location.getName() != null) {
            String str = CommandFormatter.buildCommand(fragment.location, "*pass*com#val#", "pass", "com", "37");
            String resultStr = str.replace("val", number);
            PermissionFragment.sendActivationMessage(fragment, resultStr);
        } else {
            new HelpDialog(fragment.getActivity(), "راهنمای اپلیکیشن",
                    "لطفا برای استفاده از تمام امکانات این اپلیکیشن ابتدا در قسمت تنظیمات محل نصب حداقل یک مکان جدید وارد کنید ");
        }
    }

}
