/*
 * Click handler that fully expands MainActivity's settings bottom sheet; it never collapses it, so
 * tapping again leaves an expanded sheet open.
 */
package app.ui.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.norvelin.violet_paradise.Activity.Activity.Activity.MainActivity;

public class MainSheetExpandClickListener implements View.OnClickListener {
    public final MainActivity mainActivity;

    public MainSheetExpandClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        mainActivity.settingSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
