/*
 * Routes the back button's click to the activity's own back handling, so the button acts like the
 * system Back key.
 */
package app.ui.listeners;

import android.view.View;

import com.norvelin.violet_paradise.Activity.Activity.Activity.PanelSettActivity;

/**
 * Back button on {@link PanelSettActivity}.
 */
public class PanelSettBackClickListener implements View.OnClickListener {

    private final PanelSettActivity activity;

    public PanelSettBackClickListener(PanelSettActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // Calling onBackPressed means any override of it in PanelSettActivity also applies to this
        // button.
        activity.onBackPressed();

    }
}
