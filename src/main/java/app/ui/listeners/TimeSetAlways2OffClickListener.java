/*
 * Click handler that turns the second timer's always mode off. While always2 is set it swaps both
 * of that timer's images to inactive and clears the flag, and once it is clear, clicks have no
 * effect.
 */
package app.ui.listeners;

import android.view.View;

import com.norvelin.s.g.s.R;
import com.norvelin.violet_paradise.Activity.Activity.Activity.TimeSetActivity;

public class TimeSetAlways2OffClickListener implements View.OnClickListener {
    public final TimeSetActivity activity;

    public TimeSetAlways2OffClickListener(TimeSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.always2) {
            activity.btnAlways2.setImageResource(R.mipmap.btn_always_deactive);
            activity.btnOne2.setImageResource(R.mipmap.btn_only_once_deactive);
            activity.always2 = false;
        }
    }
}
