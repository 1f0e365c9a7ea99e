package app.ui.listeners;

import android.view.View;

import com.norvelin.violet_paradise.Activity.Activity.Activity.MainActivity;

/**
 * Collapses the settings bottom sheet; clicking while it is already collapsed leaves it unchanged.
 */
public class MainSheetCollapseClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainSheetCollapseClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 4: collapsed
        activity.settingSheetBehavior.setState(4);
    }
}
