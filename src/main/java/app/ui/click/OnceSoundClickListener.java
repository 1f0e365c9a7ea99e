/*
 * Sends command 30 with sub-option 2 followed by the current value of the sbOnceSound seek bar,
 * through the CallStorageFragment's sendActivationRequest. It shows a help dialog instead when
 * there is no named saved location.
 */
package app.ui.click;

import android.view.View;

import com.norvelin.violet_paradise.Activity.Activity.Dialog.HelpDialog;
import com.norvelin.violet_paradise.Activity.Activity.Fragment.CallStorageFragment;

public class OnceSoundClickListener implements View.OnClickListener {
    public final CallStorageFragment callStorageFragment;
    public OnceSoundClickListener(CallStorageFragment callStorageFragment)
    {
        this.callStorageFragment=callStorageFragment;
    }
    @Override
    public void onClick(View v) {
        if (callStorageFragment.location != null && callStorageFragment.location.getName() != null) {
            // The progress is appended as decimal text right after the 2, so password "1234" and
            // progress 7 give "*1234*30#27#".
            String result_str = "*pass*30#2X#".replace("pass", callStorageFragment.location.getPass()).replace("X", callStorageFragment.sbOnceSound.getProgress() + "");
            callStorageFragment.sendActivationRequest(result_str);
        } else {
            new HelpDialog(callStorageFragment.getActivity(), "راهنمای اپلیکیشن", "لطفا برای استفاده از تمام امکانات این اپلیکیشن ابتدا در قسمت تنظیمات محل نصب حداقل یک مکان جدید وارد کنید ");
        }
    }
}
