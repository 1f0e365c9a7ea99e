/*
 * Click handler that collapses the main activity's settings bottom sheet. The behavior is read
 * from the activity on each click, so it must be assigned before the first click.
 */
package app.ui.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.norvelin.violet_paradise.Activity.Activity.Activity.MainActivity;

public class MainSheetCollapseClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainSheetCollapseClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.settingSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }
}
