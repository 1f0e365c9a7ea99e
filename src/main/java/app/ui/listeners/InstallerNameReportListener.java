/*
 * Handles a click that reports the installer name. It acts only when the install screen has a
 * current location with a phone number. It formats a report command with that location's pass and
 * opens a send dialog, whose confirmation goes to an InstallSettingSendListener. With no location
 * or no phone number, the click does nothing.
 */
package app.ui.listeners;

import android.util.Log;
import android.view.View;

import com.norvelin.violet_paradise.Activity.Activity.Activity.InstallSettingActivity;
import com.norvelin.violet_paradise.Activity.Activity.Dialog.SendDialog;
import com.norvelin.violet_paradise.Activity.Activity.model.Location;
import com.norvelin.violet_paradise.Activity.Activity.utils.ConstantsValue;

import libs.mjn.scaletouchlistener.ScaleTouchListener;

public class InstallerNameReportListener extends ScaleTouchListener {

    public final InstallSettingActivity installActivity;

    public InstallerNameReportListener(InstallSettingActivity installActivity, Config config) {
        super(config);
        this.installActivity = installActivity;
    }

    @Override
    public void onClick(View view) {
        String result_str;
        Location local = installActivity.currentLocation;
        // Both null checks must pass; the phone number is only logged here under the tag
        // sendActivationSMS, while the command itself is built from the pass alone.
        if (local != null && local.getPhoneNumber() != null) {
            result_str = String.format(ConstantsValue.codeReportInstallerName, installActivity.currentLocation.getPass());
            Log.i("sendActivationSMS", installActivity.currentLocation.getPhoneNumber());
            new SendDialog(installActivity.hostActivity, new InstallSettingSendListener(installActivity, result_str));
        }
    }
}
