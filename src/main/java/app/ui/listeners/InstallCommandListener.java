/*
 * Touch-scaling click handler on the install settings screen that builds a SIM-type command for
 * the current location and hands it to InstallSettingActivity.showSendDialog. When there is no
 * location, or it has no name, a help dialog is shown and nothing is sent.
 */
package app.ui.listeners;

import android.view.View;

import app.util.CommandFormatter;
import com.norvelin.violet_paradise.Activity.Activity.Activity.InstallSettingActivity;
import com.norvelin.violet_paradise.Activity.Activity.Dialog.HelpDialog;

import libs.mjn.scaletouchlistener.ScaleTouchListener;

public class InstallCommandListener extends ScaleTouchListener {
    public final InstallSettingActivity settingActivity;

    public InstallCommandListener(InstallSettingActivity settingActivity, Config scaleConfig) {
        super(scaleConfig);
        this.settingActivity = settingActivity;
    }

    @Override
    public void onClick(View v) {
        // The MTN selection maps to "1" and any other to "2"; MtnSelectListener and
        // MciSelectListener set isMtnSim.
        String sim = settingActivity.isMtnSim ? "1" : "2";
        if (settingActivity.currentLocation != null && settingActivity.currentLocation.getName() != null) {
            // The "val" replacement runs after buildCommand, so every "val" left in the built text
            // becomes the SIM digit.
            String string = CommandFormatter.buildCommand(settingActivity.currentLocation, "*pass*com#val#", "pass", "com", "45").replace("val", sim);
            InstallSettingActivity.showSendDialog(settingActivity, string);
        } else {
            new HelpDialog(settingActivity.hostActivity, "راهنمای اپلیکیشن",
                    "لطفا برای استفاده از تمام امکانات این اپلیکیشن ابتدا در قسمت تنظیمات محل نصب حداقل یک مکان جدید وارد کنید ");
        }
    }
}
