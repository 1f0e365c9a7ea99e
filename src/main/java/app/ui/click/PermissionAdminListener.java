/*
 * Sends the call-to-admin setting of the permission screen. The checked box gives "1" or "2". That
 * value replaces "val" in the command built by CommandFormatter.buildCommand with code "39" before
 * PermissionFragment.sendActivationMessage receives it.
 */
package app.ui.click;

import android.view.View;
import android.widget.Toast;

import com.norvelin.violet_paradise.Activity.Activity.Dialog.HelpDialog;
import com.norvelin.violet_paradise.Activity.Activity.Fragment.PermissionFragment;

import app.util.CommandFormatter;

/**
 * Handles call-to-admin option click on permission fragment
 */
public class PermissionAdminListener implements View.OnClickListener {

    public final PermissionFragment fragment;

    public PermissionAdminListener(PermissionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        String number;
        // The activate box wins when both are checked. With none checked the click ends at a
        // toast.
        if (fragment.chkCallToAdminAct.isChecked()) {
            number = "1";
        } else if (fragment.chkCallToAdminDeact.isChecked()) {
            number = "2";
        } else {
            Toast.makeText(fragment.getActivity(), "لطفا یک مورد را انتخاب کنید", Toast.LENGTH_SHORT).show();
            return;
        }

        // The choice is checked before the location, so a missing location only matters once a box
        // is checked. In that case a HelpDialog is built in place of sending.
        if (fragment.location != null && fragment.location.getName() != null) {
            String str = CommandFormatter.buildCommand(fragment.location, "*pass*com#val#", "pass", "com", "39");
            String resultStr = str.replace("val", number);
            PermissionFragment.sendActivationMessage(fragment, resultStr);
        } else {
            new HelpDialog(fragment.getActivity(), "راهنمای اپلیکیشن",
                    "لطفا برای استفاده از تمام امکانات این اپلیکیشن ابتدا در قسمت تنظیمات محل نصب حداقل یک مکان جدید وارد کنید ");
        }
    }

}
