/*
 * Sends a zone name through CallStorageFragment.sendActivationRequest. The command is "7" plus the
 * zone number typed in edtZoneNumber, and the value is edtZoneName's text. Both fields are
 * inserted exactly as typed.
 */
package app.ui.click;

import android.view.View;

import com.norvelin.violet_paradise.Activity.Activity.Dialog.HelpDialog;
import com.norvelin.violet_paradise.Activity.Activity.Fragment.CallStorageFragment;
import com.norvelin.violet_paradise.Activity.Activity.utils.Utils;

public class ZoneNameClickListener implements View.OnClickListener {
    public final CallStorageFragment callStorageFragment;
    public ZoneNameClickListener(CallStorageFragment callStorageFragment)
    {
        this.callStorageFragment=callStorageFragment;
    }
    @Override
    public void onClick(View v) {
        // This runs on the clicked view before the location check, so it happens even when a help
        // dialog is shown instead of sending.
        Utils.iconAnim(v);
        if (callStorageFragment.location != null && callStorageFragment.location.getName() != null) {
            // Zone "3" and name "Door" with password "1234" give "*1234*73#Door#", while an empty
            // zone number leaves the command as just "7".
            String result_str = "*pass*com#val#".replace("pass", callStorageFragment.location.getPass()).
                    replace("com", "7" + callStorageFragment.edtZoneNumber.getText().toString()).
                    replace("val", callStorageFragment.edtZoneName.getText().toString());
            callStorageFragment.sendActivationRequest(result_str);
        } else {
            new HelpDialog(callStorageFragment.getActivity(), "راهنمای اپلیکیشن", "لطفا برای استفاده از تمام امکانات این اپلیکیشن ابتدا در قسمت تنظیمات محل نصب حداقل یک مکان جدید وارد کنید ");
        }
    }

}
