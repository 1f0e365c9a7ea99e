/*
 * Radio-group handler that writes channel 1's chosen output mode into the OutputSettingActivity's
 * defaultStatuses array at index 0, while OutputChannel2CheckListener writes index 1 of the same
 * array.
 */
package app.ui.listeners;

import android.widget.RadioGroup;

import com.norvelin.s.g.s.R;
import com.norvelin.violet_paradise.Activity.Activity.Activity.OutputSettingActivity;

/**
 * Maps channel 1's three radio buttons to modes 1, 2 and 3 in defaultStatuses[0].
 */
public class OutputChannel1CheckListener implements RadioGroup.OnCheckedChangeListener {
    public final OutputSettingActivity outputSettingActivity;

    public OutputChannel1CheckListener(OutputSettingActivity outputSettingActivity) {
        this.outputSettingActivity = outputSettingActivity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // An id matching none of the three buttons, such as -1 when the group is cleared, leaves
        // defaultStatuses[0] unchanged.
        if (checkedId == R.id.che_1_1)
            outputSettingActivity.defaultStatuses[0] = 1;
        if (checkedId == R.id.che_1_2)
            outputSettingActivity.defaultStatuses[0] = 2;
        if (checkedId == R.id.che_1_3)
            outputSettingActivity.defaultStatuses[0] = 3;
    }
}
