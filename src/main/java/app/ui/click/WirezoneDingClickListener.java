/*
 * Builds a wired-zone command on the call screen. The spWirezone2 spinner picks the zone code,
 * Deact or Act gives 20 or 21, and the location's password is placed into a fixed template. The
 * result goes to CallStorageFragment.sendActivationRequest. A missing choice shows a toast, and a
 * missing named location constructs a HelpDialog.
 */
package app.ui.click;

import android.view.View;
import android.widget.Toast;


import com.norvelin.violet_paradise.Activity.Activity.Dialog.HelpDialog;
import com.norvelin.violet_paradise.Activity.Activity.Fragment.CallStorageFragment;

public class WirezoneDingClickListener implements View.OnClickListener {
    public final CallStorageFragment fragment;

    public WirezoneDingClickListener(CallStorageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        String string;
        // Deact is checked before Act, so 20 is sent if both are ticked.
        if (this.fragment.chkWirezoneDingDeact.isChecked()) {
            string = "20";
        } else if (this.fragment.chkWirezoneDingAct.isChecked()) {
            string = "21";
        } else {

            Toast.makeText(this.fragment.getActivity(), "لطفا یک مورد را انتخاب کنید", Toast.LENGTH_SHORT).show();

            return;
        }
        if (this.fragment.location != null && this.fragment.location.getName() != null) {
            // With no spinner selection getSelectedItemPosition returns -1, which makes the zone
            // code 20; position 1 gives 22.
            String com = "2" + (this.fragment.spWirezone2.getSelectedItemPosition() + 1);
            // Tokens are replaced in order pass, com, val; for example password 0000, position 1
            // and Act give *0000*22#21#.
            String str = "*pass*com#val#".replace("pass", this.fragment.location.getPass()).replace("com", com).replace("val", string);
            CallStorageFragment.sendActivationRequest(this.fragment, str);
        } else {

            new HelpDialog(fragment.getActivity(), "راهنمای اپلیکیشن", "لطفا برای استفاده از تمام امکانات این اپلیکیشن ابتدا در قسمت تنظیمات محل نصب حداقل یک مکان جدید وارد کنید ");
        }
    }
}
