/*
 * Touch-scaling click handler that selects the MTN SIM on the install settings screen by swapping
 * the two operator icons and setting isMtnSim. It shares that flag with MciSelectListener, which
 * does the reverse.
 */
package app.ui.listeners;

import android.view.View;

import com.norvelin.s.g.s.R;
import com.norvelin.violet_paradise.Activity.Activity.Activity.InstallSettingActivity;

import libs.mjn.scaletouchlistener.ScaleTouchListener;

public class MtnSelectListener extends ScaleTouchListener {
    public final InstallSettingActivity settingActivity;

    public MtnSelectListener(InstallSettingActivity settingActivity, Config scaleConfig) {
        super(scaleConfig);
        this.settingActivity = settingActivity;
    }

    @Override
    public void onClick(View v) {
        // Acts only when MTN is not yet selected, so repeated taps leave icons and flag unchanged.
        if (!settingActivity.isMtnSim) {
            settingActivity.btnMtn.setImageResource(R.mipmap.mtn_active_icon);
            settingActivity.btnMci.setImageResource(R.mipmap.tci_deactive_icon);
            settingActivity.isMtnSim = true;
        }
    }
}
