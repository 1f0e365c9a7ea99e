/*
 * Touch-scaling click handler that copies the report radio choice and the SIM selection into the
 * current location, writes them with databaseHandler.updateExtraLocation, then shows a success
 * toast.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.Toast;

import com.norvelin.s.g.s.R;
import com.norvelin.violet_paradise.Activity.Activity.Activity.InstallSettingActivity;

import libs.mjn.scaletouchlistener.ScaleTouchListener;

public class SaveSettingsListener extends ScaleTouchListener {

    public final InstallSettingActivity settingActivity;

    public SaveSettingsListener(InstallSettingActivity settingActivity, Config scaleConfig) {
        super(scaleConfig);
        this.settingActivity = settingActivity;
    }

    @Override
    public void onClick(View v) {
        // rd_limit maps to report 0; any other checked id, including -1 for none, maps to 1.
        if (settingActivity.radioG.getCheckedRadioButtonId() == R.id.rd_limit) {
            settingActivity.currentLocation.setReport(0);
        } else {
            settingActivity.currentLocation.setReport(1);
        }

        // MCI gives sim type 0 and MTN gives 1, unlike the "2"/"1" digits InstallCommandListener
        // sends for the same choice.
        if (!settingActivity.isMtnSim) {
            settingActivity.currentLocation.setSimType(0);
        } else if (settingActivity.isMtnSim) {
            settingActivity.currentLocation.setSimType(1);
        }

        // currentLocation must be non-null, as it is used above with no check.
        settingActivity.databaseHandler.updateExtraLocation(settingActivity.currentLocation);

        Toast.makeText(settingActivity, "با موقفیت ذخیره شد", Toast.LENGTH_SHORT).show();
    }
}
