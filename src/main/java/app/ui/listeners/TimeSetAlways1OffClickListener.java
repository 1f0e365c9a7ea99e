/*
 * Click handler that turns the first timer's always mode off. Only when always1 is set does it
 * switch the always and once images to their inactive versions and clear the flag, so repeated
 * clicks do nothing.
 */
package app.ui.listeners;

import android.view.View;

import com.norvelin.s.g.s.R;
import com.norvelin.violet_paradise.Activity.Activity.Activity.TimeSetActivity;

public class TimeSetAlways1OffClickListener implements View.OnClickListener {
    public final TimeSetActivity activity;

    public TimeSetAlways1OffClickListener(TimeSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.always1) {
            activity.btnAlways1.setImageResource(R.mipmap.btn_always_deactive);
            activity.btnOne1.setImageResource(R.mipmap.btn_only_once_deactive);
            activity.always1 = false;
        }
    }
}
