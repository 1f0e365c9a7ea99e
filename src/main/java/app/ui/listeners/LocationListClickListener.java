/*
 * Scale-animated touch listener whose click opens the location list. Each click builds a new
 * DialogShowLocationList and shows it through the activity's support fragment manager with an
 * empty tag, so no earlier instance is looked up or reused.
 */
package app.ui.listeners;

import android.view.View;

import com.norvelin.violet_paradise.Activity.Activity.Activity.InstallSettingActivity;
import com.norvelin.violet_paradise.Activity.Activity.Dialog.DialogShowLocationList;

import libs.mjn.scaletouchlistener.ScaleTouchListener;

public class LocationListClickListener extends ScaleTouchListener {
    public final InstallSettingActivity activity;

    public LocationListClickListener(InstallSettingActivity activity, Config config) {
        super(config);
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogShowLocationList fragmentDialog = new DialogShowLocationList();
        fragmentDialog.show(activity.getSupportFragmentManager(), "");
    }
}
