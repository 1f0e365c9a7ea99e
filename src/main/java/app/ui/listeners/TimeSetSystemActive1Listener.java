package app.ui.listeners;

import android.widget.CompoundButton;

import com.norvelin.violet_paradise.Activity.Activity.Activity.TimeSetActivity;

/**
 * Copies the checked state into system1On on every change, with none of the hour check
 * TimeSetSwitch1Listener applies.
 */
public class TimeSetSystemActive1Listener implements CompoundButton.OnCheckedChangeListener {


   public final TimeSetActivity activity;

    public TimeSetSystemActive1Listener(TimeSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            activity.system1On = isChecked;
        }
}
