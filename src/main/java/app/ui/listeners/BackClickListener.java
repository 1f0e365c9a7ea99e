/*
 * Click handler that forwards a tap to the held ZoneStatusActivity's onBackPressed, so any view
 * can act like the system back button.
 */
package app.ui.listeners;

import android.view.View;

import com.norvelin.violet_paradise.Activity.Activity.Activity.ZoneStatusActivity;

public class BackClickListener implements View.OnClickListener {
    public final ZoneStatusActivity zoneActivity;

    public BackClickListener(ZoneStatusActivity zoneActivity) {
        this.zoneActivity = zoneActivity;
    }

    @Override
    public void onClick(View view) {
        zoneActivity.onBackPressed();
    }
}
