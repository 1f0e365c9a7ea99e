/*
 * Touch-scaling click handler that saves the app password typed on the install settings screen
 * into preferences under "mainPass", confirms with a toast and closes the screen.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.Toast;

import com.norvelin.violet_paradise.Activity.Activity.Activity.InstallSettingActivity;
import com.norvelin.violet_paradise.Activity.Activity.utils.PreferenceHelper;

import libs.mjn.scaletouchlistener.ScaleTouchListener;

public class PasswordSaveListener extends ScaleTouchListener {
    public final InstallSettingActivity settingActivity;

    public PasswordSaveListener(InstallSettingActivity settingActivity, Config scaleConfig) {
        super(scaleConfig);
        this.settingActivity = settingActivity;
    }

    @Override
    public void onClick(View v) {
        String pass = settingActivity.edtPassword.getText().toString();
        // Fewer than four characters is rejected with a toast and the screen stays open; only the
        // length is checked.
        if (pass.length() < 4) {
            Toast.makeText(settingActivity.hostActivity, "رمز نرم افزار باید حداقل چهار رقم باشد.", Toast.LENGTH_SHORT).show();
        } else {
            PreferenceHelper.setString(settingActivity.hostActivity, "mainPass", pass);
            Toast.makeText(settingActivity, "رمز عبور با موفقیت تغییر کرد", Toast.LENGTH_SHORT).show();
            settingActivity.finish();
        }
    }
}
