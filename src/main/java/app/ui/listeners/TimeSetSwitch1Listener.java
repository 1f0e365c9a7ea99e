/*
 * Guards switch 1 on TimeSetActivity. A check change is kept in switch1On only after hour1 is set;
 * otherwise the switch is forced back off and a short toast is shown.
 */
package app.ui.listeners;

import android.widget.CompoundButton;
import android.widget.Toast;

import com.norvelin.violet_paradise.Activity.Activity.Activity.TimeSetActivity;

public class TimeSetSwitch1Listener  implements CompoundButton.OnCheckedChangeListener {

    public final TimeSetActivity activity;

    public TimeSetSwitch1Listener(TimeSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // An hour1 below 0 counts as no time chosen, and 0 or more counts as set. For example, an
        // hour1 of -1 takes the else branch.
        if (activity.hour1 >=0)
            activity.switch1On = isChecked;
        else {
            activity.switch1.setChecked(false);
            Toast.makeText(activity.context, "ابتدا زمان را مشخص کنید", Toast.LENGTH_SHORT).show();

        }
    }
}
