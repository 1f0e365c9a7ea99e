/*
 * Click handler that animates the tapped icon and sends the code-61 command for MainActivity's
 * static location through MainActivity.sendActivationCode; without a named location it shows a
 * help dialog instead.
 */
package app.ui.listeners;

import android.view.View;

import com.norvelin.violet_paradise.Activity.Activity.Activity.MainActivity;
import com.norvelin.violet_paradise.Activity.Activity.Dialog.HelpDialog;
import com.norvelin.violet_paradise.Activity.Activity.utils.Utils;

public class TurnOnClickListener implements View.OnClickListener {
    public final MainActivity mainActivity;

    public TurnOnClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        // The animation runs before the location check, so it plays even when only the help dialog
        // follows.
        Utils.iconAnim(v);
        if (MainActivity.location != null && MainActivity.location.getName() != null) {
            // Password "1234" gives "*1234*61#"; every "code" in the template is replaced.
            String result_str = "*code*61#".replace("code", MainActivity.location.getPass());
            MainActivity.sendActivationCode(mainActivity, result_str);
        } else {
            new HelpDialog(mainActivity.activity, "راهنمای اپلیکیشن",
                    "لطفا برای استفاده از تمام امکانات این اپلیکیشن ابتدا در قسمت تنظیمات محل نصب حداقل یک مکان جدید وارد کنید ");
        }
    }
}
