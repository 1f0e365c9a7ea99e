package app.ui.listeners;

import android.view.View;

import com.norvelin.violet_paradise.Activity.Activity.Activity.ChargeActivity;
import com.norvelin.violet_paradise.Activity.Activity.Dialog.HelpDialog;

import libs.mjn.scaletouchlistener.ScaleTouchListener;

import app.util.CommandFormatter;

/**
 * Sends command "24" with the amount typed into {@code editCharge} on {@link ChargeActivity}.
 * A help dialog is shown instead when no location has been set up.
 */
public class ChargeAmountClickListener extends ScaleTouchListener {

    private final ChargeActivity activity;

    public ChargeAmountClickListener(ChargeActivity activity, Config config) {
        super(config);
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A missing location takes the B500 branch, whose check shows the help dialog.
        if (activity.location == null || activity.location.getDevoceModel().equals("B500")) {

            // Only the B500 branch checks for a named location. Other models send without that
            // check.
            if (activity.location != null && activity.location.getName() != null) {
                String result_str = CommandFormatter.buildCommand(activity.location, "*pass*com#sharj#", "pass", "com", "24");

                String str = activity.editCharge.getText().toString();
                // The placeholder is replaced after formatting. Every "sharj" occurrence receives
                // the raw typed text; an empty field leaves nothing between the two #.
                result_str = result_str.replace("sharj", str);


                ChargeActivity.sendActivationCode(activity, result_str);
            } else {
                new HelpDialog(activity.activity, "راهنمای اپلیکیشن", "لطفا برای استفاده از تمام امکانات این اپلیکیشن ابتدا در قسمت تنظیمات محل نصب حداقل یک مکان جدید وارد کنید ");

            }


        } else {
            // Same template and substitution as the B500 branch, sent without a name check.
            String result_str = CommandFormatter.buildCommand(activity.location, "*pass*com#sharj#", "pass", "com", "24");

            String str = activity.editCharge.getText().toString();
            result_str = result_str.replace("sharj", str);


            ChargeActivity.sendActivationCode(activity, result_str);
        }
    }
}
