/*
 * Gives a ChargeActivity view the touch handling of ScaleTouchListener built from the given
 * config, while a click performs no action.
 */
package app.ui.listeners;

import android.view.View;

import com.norvelin.violet_paradise.Activity.Activity.Activity.ChargeActivity;

import libs.mjn.scaletouchlistener.ScaleTouchListener;

/**
 * {@link ScaleTouchListener} for {@link ChargeActivity} whose click does nothing. */
public class ChargeNoOpTouchListener extends ScaleTouchListener {

    public ChargeNoOpTouchListener(ChargeActivity activity, Config config) {
        super(config);
    }

    /**
     * The empty body means a click adds nothing beyond the base class's touch handling.
     */
    @Override
    public void onClick(View v) {
    }
}
