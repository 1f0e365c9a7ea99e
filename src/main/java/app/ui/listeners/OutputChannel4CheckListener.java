/*
 * Records the option picked for output channel 4 in slot 3 of the output screen's shared
 * defaultStatuses array. The first, second and third radio buttons store 1, 2 or 3.
 */
package app.ui.listeners;

import android.widget.RadioGroup;

import com.norvelin.s.g.s.R;
import com.norvelin.violet_paradise.Activity.Activity.Activity.OutputSettingActivity;

public class OutputChannel4CheckListener implements RadioGroup.OnCheckedChangeListener {

    public final OutputSettingActivity outputActivity;

    public OutputChannel4CheckListener(OutputSettingActivity outputActivity) {
        this.outputActivity = outputActivity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // remember which option of channel 4 is checked
        if (checkedId == R.id.che_4_1) {

            outputActivity.defaultStatuses[3] = 1;
        }
        if (checkedId == R.id.che_4_2) {

            outputActivity.defaultStatuses[3] = 2;
        }
        // The ids are distinct, so at most one branch matches; any other id leaves slot 3
        // unchanged.
        if (checkedId == R.id.che_4_3) {

            outputActivity.defaultStatuses[3] = 3;
        }
    }
}
