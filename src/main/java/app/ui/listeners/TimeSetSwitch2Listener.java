/*
 * Guards the second timer's switch. While hour2 is zero or more, the new checked state is copied
 * into switch2On. With a negative hour2 the switch is forced back off, switch2On is left as it
 * was, and a short toast is shown.
 */
package app.ui.listeners;

import android.widget.CompoundButton;
import android.widget.Toast;

import com.norvelin.violet_paradise.Activity.Activity.Activity.TimeSetActivity;

public class TimeSetSwitch2Listener implements CompoundButton.OnCheckedChangeListener {
    public final TimeSetActivity activity;

    public TimeSetSwitch2Listener(TimeSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (activity.hour2 >= 0) {
            activity.switch2On = isChecked;
        } else {
            // Unchecking here calls this listener again with false, which takes this same branch.
            // That inner setChecked(false) changes nothing, so the calls stop there.
            activity.switch2.setChecked(false);
            Toast.makeText(activity.context, "ابتدا زمان را مشخص کنید", Toast.LENGTH_SHORT).show();
        }
    }
}
