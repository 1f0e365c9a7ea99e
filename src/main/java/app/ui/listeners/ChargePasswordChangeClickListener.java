package app.ui.listeners;

import android.view.View;

import com.norvelin.violet_paradise.Activity.Activity.Activity.ChargeActivity;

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
            // Built directly rather than through CommandFormatter.
            String result_str = "*pass*70#";
            // String.replace substitutes every "pass" substring; the template holds exactly one.
            // The location must be non-null, since nothing here checks it.
            result_str = result_str.replace("pass", activity.location.getPass());

            ChargeActivity.sendActivationCode(activity, result_str);
    }
}
