/*
 * Sends the installer name typed on the install screen. The trimmed text and the current
 * location's pass are formatted into a send-name command, a send dialog is shown for it, and the
 * installer is then saved through the activity.
 */
package app.ui.listeners;

import android.view.View;

import com.norvelin.violet_paradise.Activity.Activity.Activity.InstallSettingActivity;
import com.norvelin.violet_paradise.Activity.Activity.utils.ConstantsValue;

import libs.mjn.scaletouchlistener.ScaleTouchListener;

public class InstallerNameSaveListener extends ScaleTouchListener {

    public final InstallSettingActivity installActivity;

    public InstallerNameSaveListener(InstallSettingActivity installActivity, Config config) {
        super(config);
        this.installActivity = installActivity;
    }

    @Override
    public void onClick(View view) {
        String installerName = installActivity.edtInstallerName.getText().toString().trim();
        // An empty or whitespace-only entry becomes "" after trim and stops here, so no dialog is
        // shown and nothing is saved.
        if (installerName.equalsIgnoreCase("")) {
            return;
        }
        String result_str = String.format(ConstantsValue.codeSendInstallerName, installActivity.currentLocation.getPass(), installerName);
        InstallSettingActivity.showSendDialog(installActivity, result_str);
        InstallSettingActivity.saveInstaller(installActivity);
    }
}
