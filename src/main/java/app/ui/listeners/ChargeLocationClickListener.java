package app.ui.listeners;

import android.view.View;

import com.norvelin.violet_paradise.Activity.Activity.Activity.ChargeActivity;
import com.norvelin.violet_paradise.Activity.Activity.Dialog.HelpDialog;
import com.norvelin.violet_paradise.Activity.Activity.utils.Utils;

import app.util.CommandFormatter;

/**
 * Click listener for {@link ChargeActivity} that sends command "25" for the location,
 * or shows a help dialog when no location has been set up yet.
 */
public class ChargeLocationClickListener implements View.OnClickListener {

    /**
     * Both the location and the help dialog's host are taken from this activity.
     */
    private final ChargeActivity activity;

    public ChargeLocationClickListener(ChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Utils.iconAnim(v);
        // A location counts as set up only when it exists and has a name. Otherwise the help
        // dialog is shown and nothing is sent.
        if (activity.location != null && activity.location.getName() != null) {
            // Same template as the other command listeners, here with code "25".
            String result_str = CommandFormatter.buildCommand(activity.location,  "*pass*com#", "pass", "com", "25");


            ChargeActivity.sendActivationCode(activity, result_str);
        } else {
            new HelpDialog(activity.activity, "راهنمای اپلیکیشن", "لطفا برای استفاده از تمام امکانات این اپلیکیشن ابتدا در قسمت تنظیمات محل نصب حداقل یک مکان جدید وارد کنید ");

        }

    }
}
