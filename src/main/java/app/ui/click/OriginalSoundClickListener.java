/*
 * Sends command 30 with sub-option 1 followed by the current value of the sbOriginalSound seek
 * bar, through the CallStorageFragment's sendActivationRequest. It shows a help dialog instead
 * when there is no named saved location.
 */
package app.ui.click;

import android.view.View;

import com.norvelin.violet_paradise.Activity.Activity.Dialog.HelpDialog;
import com.norvelin.violet_paradise.Activity.Activity.Fragment.CallStorageFragment;

public class OriginalSoundClickListener implements View.OnClickListener {
    public final CallStorageFragment callStorageFragment;
    public OriginalSoundClickListener(CallStorageFragment callStorageFragment)
    {
        this.callStorageFragment=callStorageFragment;
    }
    @Override
    public void onClick(View v) {
        if (callStorageFragment.location != null && callStorageFragment.location.getName() != null) {
            // The 1 and the progress value run together with no separator, so password "1234" and
            // progress 12 give "*1234*30#112#".
            String result_str = "*pass*30#1X#".replace("pass", callStorageFragment.location.getPass()).replace("X", callStorageFragment.sbOriginalSound.getProgress() + "");
            callStorageFragment.sendActivationRequest(result_str);
        } else {
            new HelpDialog(callStorageFragment.getActivity(), "راهنمای اپلیکیشن", "لطفا برای استفاده از تمام امکانات این اپلیکیشن ابتدا در قسمت تنظیمات محل نصب حداقل یک مکان جدید وارد کنید ");
        }
    }
}
