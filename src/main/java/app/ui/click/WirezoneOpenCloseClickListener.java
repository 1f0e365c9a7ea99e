/*
 * Builds a wired-zone command on the call screen. The spWirezone4 spinner selects the zone, and
 * the Close or Open box gives 40 or 41 as the value. These, with the location's password, fill a
 * fixed template that goes to CallStorageFragment.sendActivationRequest. With no box ticked only a
 * toast appears; with no named location a HelpDialog is constructed.
 */
package app.ui.click;

import android.view.View;
import android.widget.Toast;


import com.norvelin.violet_paradise.Activity.Activity.Dialog.HelpDialog;
import com.norvelin.violet_paradise.Activity.Activity.Fragment.CallStorageFragment;

public class WirezoneOpenCloseClickListener implements View.OnClickListener {
    public final CallStorageFragment fragment;

    public WirezoneOpenCloseClickListener(CallStorageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        String string;
        // Close is tested first and wins if both boxes report checked.
        if (this.fragment.chkWirezoneClose.isChecked()) {
            string = "40";
        } else if (this.fragment.chkWirezoneOpen.isChecked()) {
            string = "41";
        } else {

            Toast.makeText(this.fragment.getActivity(), "لطفا یک مورد را انتخاب کنید", Toast.LENGTH_SHORT).show();

            return;
        }

        // This is reached only after a value is chosen, so the toast takes priority over the help
        // dialog.
        if (this.fragment.location != null && this.fragment.location.getName() != null) {

            // The zone code is "2" followed by the one-based spinner position, for example
            // position 2 gives 23.
            String com = "2" + (this.fragment.spWirezone4.getSelectedItemPosition() + 1);
            // Example: password 9876, position 2 and Open give *9876*23#41#.
            String str = "*pass*com#val#".replace("pass", this.fragment.location.getPass()).replace("com", com).replace("val", string);
            CallStorageFragment.sendActivationRequest(this.fragment, str);

        } else {
            new HelpDialog(fragment.getActivity(), "راهنمای اپلیکیشن", "لطفا برای استفاده از تمام امکانات این اپلیکیشن ابتدا در قسمت تنظیمات محل نصب حداقل یک مکان جدید وارد کنید ");
        }
    }
}
