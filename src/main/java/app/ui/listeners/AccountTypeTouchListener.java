/*
 * Handles a tap on the account-type control in AppSettingActivity. It saves the activity's
 * adminMode flag as the admin-user setting through dataManager, then starts MainActivity.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.norvelin.violet_paradise.Activity.Activity.Activity.AppSettingActivity;
import com.norvelin.violet_paradise.Activity.Activity.Activity.MainActivity;

import libs.mjn.scaletouchlistener.ScaleTouchListener;

public class AccountTypeTouchListener extends ScaleTouchListener {
    public final AppSettingActivity settingActivity;

    public AccountTypeTouchListener(AppSettingActivity activity, Config mConfig) {
        super(mConfig);
        this.settingActivity = activity;
    }

    @Override
    public void onClick(View view) {
        // Between them, the two branches copy adminMode unchanged, so the stored flag matches it
        // by the time MainActivity starts.
        if (settingActivity.adminMode) {
            settingActivity.dataManager.setIsAdminUser(true);
        } else if (!settingActivity.adminMode) {
            settingActivity.dataManager.setIsAdminUser(false);
        }
        settingActivity.startActivity(new Intent(settingActivity.activity, MainActivity.class));
    }
}
