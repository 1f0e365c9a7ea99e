/*
 * Handles a tap on the factory-reset control by opening a CustomDialog. The dialog's answer goes
 * to an AppSettingResetDialogListener bound to the same settings activity.
 */
package app.ui.listeners;

import android.view.View;

import com.norvelin.violet_paradise.Activity.Activity.Activity.AppSettingActivity;
import com.norvelin.violet_paradise.Activity.Activity.Dialog.CustomDialog;

import libs.mjn.scaletouchlistener.ScaleTouchListener;

public class FactoryResetTouchListener extends ScaleTouchListener {

    public final AppSettingActivity settingActivity;

    public FactoryResetTouchListener(AppSettingActivity activity, Config mConfig) {
        super(mConfig);
        this.settingActivity = activity;
    }

    @Override
    public void onClick(View view) {
        // No reference to the dialog is kept here; whatever the reset does is left to the listener
        // passed in.
        new CustomDialog(settingActivity.activity, new AppSettingResetDialogListener(settingActivity));
    }

}
