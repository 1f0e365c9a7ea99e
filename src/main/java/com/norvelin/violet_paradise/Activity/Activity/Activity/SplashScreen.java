/*
 * Shows the app's version name on a splash layout and then sends the user onward through
 * PreferenceHelper.setDelay with a 1000 ms delay and a SplashNavigationDelayListener. Below
 * Android 6.0 (API 23) that delay is scheduled straight from onCreate. On newer releases a fixed
 * list of runtime permissions is checked first, and if any is missing the whole list is requested.
 * The delay is then scheduled from the permission-result callback once it arrives with request
 * code PERMISSION.
 */
package com.norvelin.violet_paradise.Activity.Activity.Activity;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.ui.listeners.SplashNavigationDelayListener;


import com.norvelin.violet_paradise.Activity.Activity.DataManager.DataManager;
import com.norvelin.violet_paradise.Activity.Activity.utils.PreferenceHelper;
import com.norvelin.violet_paradise.R;

public class SplashScreen extends AppCompatActivity {

    public Activity hostActivity;
    public DataManager dataManager;
    public TextView txtVersion;
    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult reacts only to results
     * carrying this value.
     */
    public int PERMISSION = 100;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        hostActivity = this;
        dataManager = new DataManager(this);
        txtVersion = findViewById(R.id.txtVersion);
        PackageInfo pInfo = null;
        try {
            // Flag 0 asks only for basic package data, which is enough to read versionName.
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String version = pInfo.versionName;
        txtVersion.setText(version);

        // Runtime permission prompts exist only from API 23 (M); on older releases permissions are
        // granted at install, so the else branch goes directly to the delayed navigation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] PermissionList = new String[]{
                    Manifest.permission.ACCESS_NETWORK_STATE,
                    Manifest.permission.ACCESS_WIFI_STATE,
                    Manifest.permission.CHANGE_WIFI_STATE,
                    Manifest.permission.READ_SMS,
                    Manifest.permission.RECEIVE_SMS,
                    Manifest.permission.SEND_SMS,
                    Manifest.permission.WAKE_LOCK,
                    Manifest.permission.BLUETOOTH,
                    Manifest.permission.BLUETOOTH_ADMIN,
                    Manifest.permission.BLUETOOTH_PRIVILEGED,
                    Manifest.permission.SET_ALARM
                    , Manifest.permission.WRITE_EXTERNAL_STORAGE};

            // allGranted starts true and is ANDed with each check, so a single missing permission
            // requests the whole list again.
            boolean allGranted = false;
            // hostActivity was assigned this a few lines above, so in onCreate this check always
            // passes.
            if (hostActivity != null) {
                allGranted = true;
                for (String permission : PermissionList) {
                    allGranted = allGranted && ContextCompat.checkSelfPermission(hostActivity, permission) == PackageManager.PERMISSION_GRANTED;
                }
                // When every permission is already granted no request is made, so
                // onRequestPermissionsResult is not triggered from here.
                if (!allGranted) {
                    ActivityCompat.requestPermissions(hostActivity, PermissionList, PERMISSION);
                }
            }
        } else {
            PreferenceHelper.setDelay(1000L, new SplashNavigationDelayListener(this));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Logs how many results came back, which matches the number of permissions in the request.
        Log.i("AAA", "onRequestPermissionsResult: " + grantResults.length);
        if (requestCode == PERMISSION) {
            // Only the request code is checked, not grantResults, so denied permissions still lead
            // on with the same 1000L delay as the pre-M path.
            PreferenceHelper.setDelay(1000L, new SplashNavigationDelayListener(this));
        }
    }
}
