/*
 * Animates the tapped icon, then sends command "67" for the static MainActivity.location through
 * MainActivity.sendActivationCode, built from the "*pass*com#" template by CommandFormatter. When
 * no named location exists, it opens a help dialog instead.
 */
package app.ui.listeners;

import android.view.View;

import com.norvelin.violet_paradise.Activity.Activity.Activity.MainActivity;
import com.norvelin.violet_paradise.Activity.Activity.Dialog.HelpDialog;
import com.norvelin.violet_paradise.Activity.Activity.model.Location;
import com.norvelin.violet_paradise.Activity.Activity.utils.Utils;

import app.util.CommandFormatter;

public class InfoClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public InfoClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Utils.iconAnim(view);
        Location location = MainActivity.location;
        // A location without a name counts as no location, so the help dialog is shown instead of
        // sending code 67.
        if (location != null && location.getName() != null) {
            // The placeholder names "pass" and "com" are passed along with the template. The code
            // "67" is what sets this listener apart from the senders of 64, 65 and 66.
            String cmd = CommandFormatter.buildCommand(MainActivity.location, "*pass*com#", "pass", "com", "67");
            MainActivity.sendActivationCode(activity, cmd);
        } else {
            new HelpDialog(activity.context, "راهنمای اپلیکیشن", "لطفا برای استفاده از تمام امکانات این اپلیکیشن ابتدا در قسمت" +
                    " تنظیمات محل نصب حداقل یک مکان جدید وارد کنید ");
        }
    }
}
