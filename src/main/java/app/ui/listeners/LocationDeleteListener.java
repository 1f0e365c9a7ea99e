/*
 * Touch-scaling click handler that deletes the current location and its ports from the database,
 * clears the shared selection and closes the settings screen.
 */
package app.ui.listeners;

import android.view.View;

import com.norvelin.violet_paradise.Activity.Activity.Activity.InstallSettingActivity;
import com.norvelin.violet_paradise.Activity.Activity.utils.ConstantsValue;

import libs.mjn.scaletouchlistener.ScaleTouchListener;

public class LocationDeleteListener extends ScaleTouchListener {
    public final InstallSettingActivity settingActivity;

    public LocationDeleteListener(InstallSettingActivity settingActivity, Config scaleConfig) {
        super(scaleConfig);
        this.settingActivity = settingActivity;
    }

    @Override
    public void onClick(View v) {
        // Both the activity's location and the global ConstantsValue.selectedLocation must be set;
        // otherwise the tap does nothing.
        if (settingActivity.currentLocation != null && ConstantsValue.selectedLocation != null) {
            settingActivity.databaseHandler.removeLocation(settingActivity.currentLocation.getId());
            settingActivity.databaseHandler.removePorts(settingActivity.currentLocation.getId());
            ConstantsValue.selectedLocation = null;
            // -1 replaces the stored last-selected id, which would otherwise still name the
            // deleted row.
            settingActivity.dataManager.setLastLocationSelected(-1);
            settingActivity.finish();
        }
    }
}
