/*
 * Maps three relay checkboxes on a PermissionFragment to options 1 to 3 and sends the result
 * through sendActivationMessage. The selection is checked before the location, so an empty
 * selection shows a toast even when no location exists. Otherwise a missing or unnamed location
 * shows a help dialog.
 */
package app.ui.click;

import android.view.View;
import android.widget.Toast;

import com.norvelin.violet_paradise.Activity.Activity.Dialog.HelpDialog;
import com.norvelin.violet_paradise.Activity.Activity.Fragment.PermissionFragment;

/**
 * Sends the mode chosen among the three "rele" checkboxes as command 32.
 */
public class RelayModeClickListener implements View.OnClickListener {

    public final PermissionFragment permissionFragment;
    public RelayModeClickListener(PermissionFragment permissionFragment) {
        this.permissionFragment = permissionFragment;
    }


    @Override
    public void onClick(View v) {
        String option;
        // The boxes are tested in the order always, momentary, light, and the first checked one
        // decides the option.
        if (permissionFragment.chkReleAlways.isChecked()) {
            option = "1";
        } else if (permissionFragment.chkReleMomentary.isChecked()) {
            option = "2";
        } else if (permissionFragment.chkReleLight.isChecked()) {
            option = "3";
        } else {
            Toast.makeText(permissionFragment.getActivity(), "لطفا یک مورد را انتخاب کنید", Toast.LENGTH_SHORT).show();
            return;
        }
        if (permissionFragment.location != null && permissionFragment.location.getName() != null) {
            // Password "1234" with only chkReleLight checked yields "*1234*32#3#".
            String result_str = "*pass*com#val#".replace("pass", permissionFragment.location.getPass()).replace("com", "32").replace("val", option);
            permissionFragment.sendActivationMessage(result_str);
        } else {
            new HelpDialog(permissionFragment.getActivity(), "راهنمای اپلیکیشن", "لطفا برای استفاده از تمام امکانات این اپلیکیشن ابتدا در قسمت تنظیمات محل نصب حداقل یک مکان جدید وارد کنید ");
        }
    }
}
