package app.ui.listeners;

import android.view.View;

import com.norvelin.violet_paradise.Activity.Activity.Activity.MainActivity;
import com.norvelin.violet_paradise.Activity.Activity.Dialog.HelpDialog;
import com.norvelin.violet_paradise.Activity.Activity.utils.Utils;

import app.util.CommandFormatter;

/**
 * Click listener for {@link MainActivity} that sends command "64" for the selected location,
 * or shows a help dialog when no location has been set up yet.
 */
public class OffPart1ClickListener implements View.OnClickListener {

    /**
     * Held only to open the help dialog; the location itself is read from the static
     * MainActivity.location.
     */
    private final MainActivity activity;

    public OffPart1ClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Utils.iconAnim(v);
        // A location counts as set up only when it exists and has a name. Otherwise nothing is
        // sent.
        if (MainActivity.location != null && MainActivity.location.getName() != null) {

           // The same template and arguments in the sibling listeners differ only in the code
           // "64".
           String result_str = CommandFormatter.buildCommand(MainActivity.location, "*pass*com#", "pass", "com", "64");


            MainActivity.sendActivationCode(activity, result_str);
        } else {
            new HelpDialog(activity.activity, "راهنمای اپلیکیشن", "لطفا برای استفاده از تمام امکانات این اپلیکیشن ابتدا در قسمت تنظیمات محل نصب حداقل یک مکان جدید وارد کنید ");

        }

    }
}
