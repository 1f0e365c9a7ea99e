/*
 * Sends command 31 through PermissionFragment.sendActivationMessage, with option "1" for
 * chkTahrikLvl or "2" for chkTahrikEdge. Each click re-reads the checkboxes and the fragment's
 * location. It stops with a toast when neither box is checked, and shows a help dialog instead of
 * sending when the location is missing or has no name.
 */
package app.ui.click;

import android.view.View;
import android.widget.Toast;

import com.norvelin.violet_paradise.Activity.Activity.Dialog.HelpDialog;
import com.norvelin.violet_paradise.Activity.Activity.Fragment.PermissionFragment;

public class OutputModeClickListener implements View.OnClickListener {
    public final PermissionFragment permissionFragment;

    public OutputModeClickListener(PermissionFragment permissionFragment) {
        this.permissionFragment = permissionFragment;
    }

    @Override
    public void onClick(View v) {

        String option;
        // chkTahrikLvl is tested first, so it wins when both boxes are checked.
        if (permissionFragment.chkTahrikLvl.isChecked()) {
            option = "1";
        } else if (permissionFragment.chkTahrikEdge.isChecked()) {
            option = "2";
        } else {
            Toast.makeText(permissionFragment.getActivity(), "لطفا یک مورد را انتخاب کنید", Toast.LENGTH_SHORT).show();
            return;
        }
        if (permissionFragment.location != null && permissionFragment.location.getName() != null) {
            // Password "1234" with only chkTahrikEdge checked gives "*1234*31#2#".
            String result_str = "*pass*com#val#".replace("pass", permissionFragment.location.getPass()).replace("com", "31").replace("val", option);
            permissionFragment.sendActivationMessage(result_str);
        } else {
            new HelpDialog(permissionFragment.getActivity(), "راهنمای اپلیکیشن", "لطفا برای استفاده از تمام امکانات این اپلیکیشن ابتدا در قسمت تنظیمات محل نصب حداقل یک مکان جدید وارد کنید ");
        }
    }

}
