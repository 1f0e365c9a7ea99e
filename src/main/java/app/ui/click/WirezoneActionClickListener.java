/*
 * Sends an action code for the wire zone picked in the spWirezone5 spinner, through
 * CallStorageFragment.sendActivationRequest. The command number comes from the spinner position
 * and the value from two checkboxes. The click shows a toast when neither box is checked, and a
 * help dialog when there is no named saved location.
 */
package app.ui.click;

import android.view.View;
import android.widget.Toast;

import com.norvelin.violet_paradise.Activity.Activity.Dialog.HelpDialog;
import com.norvelin.violet_paradise.Activity.Activity.Fragment.CallStorageFragment;

/**
 * Handles the click listener for wirezone action.
 */
public class WirezoneActionClickListener implements View.OnClickListener {

    public final CallStorageFragment callStorageFragment;

    public WirezoneActionClickListener(CallStorageFragment callStorageFragment) {
        this.callStorageFragment = callStorageFragment;
    }

    @Override
    public void onClick(View v) {
        String option;
        // chkWirezoneDelete is tested first and yields 51; chkWirezoneEnable yields 52 only when
        // the first box is unchecked.
        if (callStorageFragment.chkWirezoneDelete.isChecked()) {
            option = "51";
        } else if (callStorageFragment.chkWirezoneEnable.isChecked()) {
            option = "52";
        } else {
            Toast.makeText(callStorageFragment.getActivity(), "لطفا یک مورد را انتخاب کنید", Toast.LENGTH_SHORT).show();
            return;
        }
        if (callStorageFragment.location != null && callStorageFragment.location.getName() != null) {
            // The command is "2" followed by the 1-based spinner position, so position 0 gives 21
            // and position 3 gives 24. Password "1234", position 3 and chkWirezoneDelete checked
            // produce "*1234*24#51#".
            String result_str = "*pass*com#val#".replace("pass", callStorageFragment.location.getPass()).
                    replace("com", "2" + (callStorageFragment.spWirezone5.getSelectedItemPosition() + 1)).
                    replace("val", option);
            callStorageFragment.sendActivationRequest(result_str);
        } else {
            new HelpDialog(callStorageFragment.getActivity(), "راهنمای اپلیکیشن", "لطفا برای استفاده از تمام امکانات این اپلیکیشن ابتدا در قسمت تنظیمات محل نصب حداقل یک مکان جدید وارد کنید ");
        }
    }
}
