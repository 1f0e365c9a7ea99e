/*
 * Sends command 34 through PermissionFragment.sendActivationMessage, with option "1" for
 * chkSmsLanguageEn or "2" for chkSmsLanguageFa. The checkbox choice is validated first with a
 * toast on no selection. After that, the saved location must exist and have a name, or a help
 * dialog is shown and nothing is sent.
 */
package app.ui.click;

import android.view.View;
import android.widget.Toast;

import com.norvelin.violet_paradise.Activity.Activity.Dialog.HelpDialog;
import com.norvelin.violet_paradise.Activity.Activity.Fragment.PermissionFragment;

public class SmsLanguageClickListener implements View.OnClickListener {
    public final PermissionFragment permissionFragment;

    public SmsLanguageClickListener(PermissionFragment permissionFragment) {
        this.permissionFragment = permissionFragment;
    }

    @Override
    public void onClick(View v) {

        String option;
        // chkSmsLanguageEn is tested first, so it decides the option if both boxes are checked.
        if (permissionFragment.chkSmsLanguageEn.isChecked()) {
            option = "1";
        } else if (permissionFragment.chkSmsLanguageFa.isChecked()) {
            option = "2";
        } else {
            Toast.makeText(permissionFragment.getActivity(), "لطفا یک مورد را انتخاب کنید", Toast.LENGTH_SHORT).show();
            return;
        }
        if (permissionFragment.location != null && permissionFragment.location.getName() != null) {
            // Password "1234" with only chkSmsLanguageFa checked gives "*1234*34#2#".
            String result_str = "*pass*com#val#".replace("pass", permissionFragment.location.getPass()).replace("com", "34").replace("val", option);
            permissionFragment.sendActivationMessage(result_str);
        } else {
            new HelpDialog(permissionFragment.getActivity(), "راهنمای اپلیکیشن", "لطفا برای استفاده از تمام امکانات این اپلیکیشن ابتدا در قسمت تنظیمات محل نصب حداقل یک مکان جدید وارد کنید ");
        }
    }
}
