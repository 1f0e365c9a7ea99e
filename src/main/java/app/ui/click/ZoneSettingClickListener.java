/*
 * Sends command 59 through CallStorageFragment.sendActivationRequest. Its value joins the zone
 * number typed in edtZoneNumber2 with the 1-based position picked in spZoneType. It shows a help
 * dialog instead when no named location is saved.
 */
package app.ui.click;

import android.view.View;

import com.norvelin.violet_paradise.Activity.Activity.Dialog.HelpDialog;
import com.norvelin.violet_paradise.Activity.Activity.Fragment.CallStorageFragment;

/**
 * Handles the click listener for zone setting.
 */
public class ZoneSettingClickListener implements View.OnClickListener {
    public final CallStorageFragment callStorageFragment;
    public ZoneSettingClickListener(CallStorageFragment callStorageFragment)
    {
        this.callStorageFragment=callStorageFragment;
    }
    @Override
    public void onClick(View v) {

        if (callStorageFragment.location != null && callStorageFragment.location.getName() != null) {
            // The zone number and type are joined with no separator, so zone "4" and spinner
            // position 1 with password "1234" give "*1234*59#42#".
            String result_str = "*pass*59#XY#".replace("pass", callStorageFragment.location.getPass()).replace("X",
                    callStorageFragment.edtZoneNumber2.getText().toString()).replace("Y", String.valueOf(callStorageFragment.spZoneType.getSelectedItemPosition() + 1));
            callStorageFragment.sendActivationRequest(result_str);
        } else {
            new HelpDialog(callStorageFragment.getActivity(), "راهنمای اپلیکیشن", "لطفا برای استفاده از تمام امکانات این اپلیکیشن ابتدا در قسمت تنظیمات محل نصب حداقل یک مکان جدید وارد کنید ");
        }

    }
}
