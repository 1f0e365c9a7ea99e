package app.ui.listeners;

import android.view.View;

import com.norvelin.violet_paradise.Activity.Activity.Activity.ChargeActivity;
import com.norvelin.violet_paradise.Activity.Activity.Dialog.HelpDialog;

import libs.mjn.scaletouchlistener.ScaleTouchListener;

/**
 * Sends command "70" with the location's password on {@link ChargeActivity}.
 */
public class ChargePasswordChangeClickListener extends ScaleTouchListener {

    private final ChargeActivity activity;

    public ChargePasswordChangeClickListener(ChargeActivity activity, Config config) {
        super(config);
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Without a named location the help dialog is shown and nothing is sent.
        if (activity.location != null && activity.location.getName() != null) {
            String result_str = "*pass*70#";
            // String.replace substitutes every "pass" substring; the template holds exactly one.
            result_str = result_str.replace("pass", activity.location.getPass());

            ChargeActivity.sendActivationCode(activity, result_str);
        } else {
            new HelpDialog(activity.activity, "راهنمای اپلیکیشن", "لطفا برای استفاده از تمام امکانات این اپلیکیشن ابتدا در قسمت تنظیمات محل نصب حداقل یک مکان جدید وارد کنید ");
        }
    }
}
