/*
 * Sends the melody choice for the dingdong setting of the permission screen. Three checkboxes map
 * to "1", "2" and "3". The value fills "val" in a command from CommandFormatter.buildCommand with
 * code "31", and PermissionFragment.sendActivationMessage receives the result.
 */
package app.ui.click;

import android.view.View;
import android.widget.Toast;

import com.norvelin.violet_paradise.Activity.Activity.Dialog.HelpDialog;
import com.norvelin.violet_paradise.Activity.Activity.Fragment.PermissionFragment;

import app.util.CommandFormatter;

/**
 * Handles dingdong melody option click on permission fragment
 */
public class PermissionDingdongListener implements View.OnClickListener {

    public final PermissionFragment fragment;

    public PermissionDingdongListener(PermissionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        String number;

        // Boxes are tested in the order 1, 2, 3 and the first checked one wins, so melodies 1 and
        // 3 both checked gives "1".
        if (fragment.chkDingdongMelody1.isChecked()) {
            number = "1";
        } else if (fragment.chkDingdongMelody2.isChecked()) {
            number = "2";
        } else if (fragment.chkDingdongMelody3.isChecked()) {
            number = "3";
        } else {
            Toast.makeText(fragment.getActivity(), "لطفا یک مورد را انتخاب کنید", Toast.LENGTH_SHORT).show();
            return;
        }

        // Without a named location a HelpDialog is built and nothing is sent.
        if (fragment.location != null && fragment.location.getName() != null) {
            String str = CommandFormatter.buildCommand(fragment.location, "*pass*com#val#", "pass", "com", "31");
            // Example: with only melody 2 checked, "2" replaces "val".
            String resultStr = str.replace("val", number);
            PermissionFragment.sendActivationMessage(fragment, resultStr);
        } else {
            new HelpDialog(fragment.getActivity(), "راهنمای اپلیکیشن",
                    "لطفا برای استفاده از تمام امکانات این اپلیکیشن ابتدا در قسمت تنظیمات محل نصب حداقل یک مکان جدید وارد کنید ");
        }
    }

}
