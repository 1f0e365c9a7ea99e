package app.ui.listeners;

import android.view.View;

import com.norvelin.violet_paradise.Activity.Activity.Activity.MainActivity;

/**
 * Click handler that expands the main screen's settings sheet. It never collapses it.
 */
public class SetStateListener implements View.OnClickListener {
    public final MainActivity mainActivity;

    public SetStateListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        // 3 is the expanded state of the sheet
        mainActivity.settingSheetBehavior.setState(3);
    }
}
