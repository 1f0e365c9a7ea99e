/*
 * Records the option picked for output channel 5 in slot 4 of the output screen's shared
 * defaultStatuses array. The first, second and third radio buttons store 1, 2 or 3.
 */
package app.ui.listeners;

import android.widget.RadioGroup;

import com.norvelin.s.g.s.R;
import com.norvelin.violet_paradise.Activity.Activity.Activity.OutputSettingActivity;

public class OutputChannel5CheckListener implements RadioGroup.OnCheckedChangeListener {

    public final OutputSettingActivity outputActivity;

    public OutputChannel5CheckListener(OutputSettingActivity outputActivity) {
        this.outputActivity = outputActivity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // remember which option of channel 5 is checked
        if (checkedId == R.id.che_5_1) {

            outputActivity.defaultStatuses[4] = 1;
        }
        if (checkedId == R.id.che_5_2) {

            outputActivity.defaultStatuses[4] = 2;
        }
        // The ids are distinct, so at most one branch matches; any other id leaves slot 4
        // unchanged.
        if (checkedId == R.id.che_5_3) {

            outputActivity.defaultStatuses[4] = 3;
        }
    }
}
