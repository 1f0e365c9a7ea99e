/*
 * Builds a wired-zone command on the call screen by plain string replacement. The spWirezone3
 * spinner position forms the com part, the Deact/Act boxes give 30 or 31 as val, and the
 * location's password fills pass. The result goes to CallStorageFragment.sendActivationRequest.
 * With no box ticked a toast appears; with no named location a HelpDialog is constructed.
 */
package app.ui.click;

import android.view.View;
import android.widget.Toast;


import com.norvelin.violet_paradise.Activity.Activity.Dialog.HelpDialog;
import com.norvelin.violet_paradise.Activity.Activity.Fragment.CallStorageFragment;

public class Wirezone24ClickListener implements View.OnClickListener {
    public final CallStorageFragment fragment;

    public Wirezone24ClickListener(CallStorageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        String string;
        // Deact is tested first, so it takes precedence if both boxes report checked.
        if (this.fragment.chkWirezone24Deact.isChecked()) {
            string = "30";
        } else if (this.fragment.chkWirezone24Act.isChecked()) {
            string = "31";
        } else {

            Toast.makeText(this.fragment.getActivity(), "لطفا یک مورد را انتخاب کنید", Toast.LENGTH_SHORT).show();

            return;
        }

        if (this.fragment.location != null && this.fragment.location.getName() != null) {
            // This joins text rather than adding numbers: position 0 gives 21, position 3 gives
            // 24, and position 9 would give 210.
            String com = "2" + (this.fragment.spWirezone3.getSelectedItemPosition() + 1);
            // Example: password 1234, spinner position 0 and Act checked give *1234*21#31#.
            String str = "*pass*com#val#".replace("pass", this.fragment.location.getPass()).replace("com", com).replace("val", string);
            CallStorageFragment.sendActivationRequest(this.fragment, str);

        } else {
            new HelpDialog(fragment.getActivity(), "راهنمای اپلیکیشن", "لطفا برای استفاده از تمام امکانات این اپلیکیشن ابتدا در قسمت تنظیمات محل نصب حداقل یک مکان جدید وارد کنید ");
        }
    }
}
