/*
 * Click handler that turns the first timer's always mode on. Only when always1 is clear does it
 * show both the always and once images as active and set the flag, so later clicks change nothing.
 */
package app.ui.listeners;

import android.view.View;

import com.norvelin.s.g.s.R;
import com.norvelin.violet_paradise.Activity.Activity.Activity.TimeSetActivity;

public class TimeSetAlways1OnClickListener implements View.OnClickListener {
    public final TimeSetActivity activity;

    public TimeSetAlways1OnClickListener(TimeSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.always1) {
            activity.btnAlways1.setImageResource(R.mipmap.btn_always_active);
            activity.btnOne1.setImageResource(R.mipmap.btn_only_once_active);
            activity.always1 = true;
        }
    }
}
