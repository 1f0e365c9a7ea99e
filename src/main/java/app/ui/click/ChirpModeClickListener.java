/*
 * Builds a command 44 string from one of two chirp checkboxes on a PermissionFragment and hands it
 * to the fragment's sendActivationMessage. With no box checked it only shows a toast. Without a
 * named saved location it shows a help dialog and sends nothing.
 */
package app.ui.click;

import android.view.View;
import android.widget.Toast;

import com.norvelin.violet_paradise.Activity.Activity.Dialog.HelpDialog;
import com.norvelin.violet_paradise.Activity.Activity.Fragment.PermissionFragment;

/**
 * Handles the click listener for the chirp mode.
 */
public class ChirpModeClickListener implements View.OnClickListener {
    public final PermissionFragment permissionFragment;

    public ChirpModeClickListener(PermissionFragment permissionFragment) {
        this.permissionFragment = permissionFragment;
    }

    @Override
    public void onClick(View v) {

        String option;
        // chkChiripIn is tested first and maps to "2", so it wins over chkChiripAll, which maps to
        // "1".
        if (permissionFragment.chkChiripIn.isChecked()) {
            option = "2";
        } else if (permissionFragment.chkChiripAll.isChecked()) {
            option = "1";
        } else {
            Toast.makeText(permissionFragment.getActivity(), "لطفا یک مورد را انتخاب کنید", Toast.LENGTH_SHORT).show();
            return;
        }
        if (permissionFragment.location != null && permissionFragment.location.getName() != null) {
            // Password "1234" with only chkChiripAll checked gives "*1234*44#1#".
            String result_str = "*pass*com#val#".replace("pass", permissionFragment.location.getPass()).replace("com", "44").replace("val", option);
            permissionFragment.sendActivationMessage(result_str);
        } else {
            new HelpDialog(permissionFragment.getActivity(), "راهنمای اپلیکیشن", "لطفا برای استفاده از تمام امکانات این اپلیکیشن ابتدا در قسمت تنظیمات محل نصب حداقل یک مکان جدید وارد کنید ");
        }
    }
}
