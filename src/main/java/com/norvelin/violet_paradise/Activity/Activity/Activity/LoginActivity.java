/*
 * Shows a four-digit PIN screen and opens MainActivity when the typed PIN matches the stored
 * "mainPass" preference. onCreate wires the toolbar buttons, asks for any missing runtime
 * permissions, and attaches a TextWatcher that checks the PIN. It then opens the keyboard after a
 * short delay, creates a DataManager, and starts an update request that confirms through
 * notifications before downloading and before installing. The shared `activity` field is set early
 * in onCreate, because the permission check and the PIN lookup both use it.
 */
package com.norvelin.violet_paradise.Activity.Activity.Activity;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.norvelin.violet_paradise.Activity.Activity.DataManager.DataManager;
import com.norvelin.violet_paradise.Activity.Activity.Dialog.VersionDialog;
import com.norvelin.violet_paradise.Activity.Activity.updater.InternalHttpDownloadStrategy;
import com.norvelin.violet_paradise.Activity.Activity.updater.NotificationConfirmationStrategy;
import com.norvelin.violet_paradise.Activity.Activity.updater.SimpleHttpVersionCheckStrategy;
import com.norvelin.violet_paradise.Activity.Activity.updater.UpdateRequest;
import com.norvelin.violet_paradise.Activity.Activity.utils.PreferenceHelper;
import com.norvelin.violet_paradise.R;

/**
 * Serves as the click listener for both toolbar icons, so onClick branches on the clicked view's
 * id.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener {

    //Toolbar Button
    public ImageView btnVersion, btnCall;

    //View
    public EditText passwordEditText;
    public TextView txtpass;

    //Variables

    public Activity activity;
    /**
     * Request code passed with the permission request, used to tell its result apart from others.
     */
    public int permissionRequestCode = 100;


    @Override
    public void onClick(View v) {
        // Each case matches a view id from activity_login; ids with no case are ignored.
        switch (v.getId()) {
            case R.id.edit_password:
                finish();
                break;

            case R.id.btn_version:

                // Reads this app's own package info to get the versionName that VersionDialog
                // displays.
                PackageInfo pInfo = null;
                try {
                    pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                String version = pInfo.versionName;
                new VersionDialog(activity, version);
                break;

            case R.id.btn_call:
                // ACTION_DIAL only fills in the dialer with the number, so no call permission is
                // needed.
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:00000000000"));
                startActivity(callIntent);
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_login);



        passwordEditText = (EditText) findViewById(R.id.edit_password);


        // Must be set before the permission loop and the TextWatcher below, since both pass
        // `activity` as their Context.
        activity = this;

        //TextView init
        txtpass = (TextView) findViewById(R.id.txtPass);



        //Toolbar init
        btnVersion = (ImageView) findViewById(R.id.btn_version);
        btnVersion.setOnClickListener(this);

        btnCall = (ImageView) findViewById(R.id.btn_call);
        btnCall.setOnClickListener(this);





        // Runtime permission requests exist only from Android 6 (M); older versions grant manifest
        // permissions at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] PERMISSIONS = {
                    Manifest.permission.ACCESS_NETWORK_STATE,
                    Manifest.permission.ACCESS_WIFI_STATE,
                    Manifest.permission.CHANGE_WIFI_STATE,
                    Manifest.permission.READ_SMS,
                    Manifest.permission.SEND_SMS,
                    Manifest.permission.WAKE_LOCK,
                    Manifest.permission.BLUETOOTH,
                    Manifest.permission.BLUETOOTH_ADMIN,
                    Manifest.permission.BLUETOOTH_PRIVILEGED,
                    Manifest.permission.SET_ALARM,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };

            if (activity != null) {

                for (String permission : PERMISSIONS) {
                    // Any entry that is not yet granted triggers a request for the whole
                    // PERMISSIONS array.
                    if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this, PERMISSIONS, permissionRequestCode);

                    }
                }
            }
        }


    passwordEditText.addTextChangedListener(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The PIN is checked only when the text is exactly four characters long; "123" and
            // "12345" are both ignored.
            if (s.toString().length() == 4) {
                // Compares the input with the "mainPass" preference, with "0000" passed as the
                // default. For example, "0000" opens MainActivity when that default is returned.
                if (s.toString().equals(PreferenceHelper.getString(activity, "mainPass", "0000"))) {
                    Intent iMain = new Intent(LoginActivity.this, MainActivity.class);
                    LoginActivity.this.startActivity(iMain);
                    // Finishing removes the login screen from the back stack, so Back in
                    // MainActivity does not return here.
                    LoginActivity.this.finish();
                } else {
                    // On a wrong four-digit PIN, the field shakes for 700 ms, txtpass shows an
                    // error, and the device vibrates.
                    YoYo.with(Techniques.Shake)
                            .duration(700)
                            .playOn(passwordEditText);
                    txtpass.setText("رمز ورود اشتباه است");

                    Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    // Vibrate for 500 milliseconds
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
                    } else {
                        vibrator.vibrate(500);
                    }

                }
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    });


    // Waits 200 ms before asking for the soft keyboard, so the request runs after the layout is on
    // screen rather than during onCreate.
    passwordEditText.postDelayed(new Runnable() {
        @Override
        public void run() {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(passwordEditText, 0);
        }
    }, 200);


    new DataManager(this);


    // The builder is filled in order: version check, confirmation before download, download
    // strategy, confirmation before install. execute() then runs the request.
    UpdateRequest.Builder requestBuilder = new UpdateRequest.Builder(this)
            .setVersionCheckStrategy(
                    new SimpleHttpVersionCheckStrategy("https://updates.example/update.json"));


    // From Android 8 a notification without a channel is not shown.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel("update", "Update", NotificationManager.IMPORTANCE_DEFAULT));

    // The channel id "update" has to match the channel created just above, or on Android 8+ the
    // notification is not shown.
    Notification confirmNotificationMaster = new NotificationCompat.Builder(this, "update")
            .setContentText("نسخه ی جدید master security موجود است!")
            .setContentTitle("برای دانلود برنامه کلیک نمایید.")
            .setSmallIcon(R.mipmap.ic_launcher)
            .setAutoCancel(true)
            .build();

    // Builder setters return the builder, so downloadBuilder refers to the same chain that began
    // with requestBuilder.
    UpdateRequest.Builder downloadBuilder = requestBuilder.setPreDownloadConfirmationStrategy(new NotificationConfirmationStrategy(confirmNotificationMaster))
            .setDownloadStrategy(new InternalHttpDownloadStrategy());


    Notification confirmNotificationMasterInstall = new NotificationCompat.Builder(this, "update")
            .setContentTitle("نسخه ی جدید master security دانلود شد!")
            .setContentText("برای نصب کلیک نمایید.")
            .setSmallIcon(R.mipmap.ic_launcher)
            .setAutoCancel(true)
            .build();

    // execute() comes last, so every strategy is set before the update request starts.
    downloadBuilder.setPreInstallConfirmationStrategy(new NotificationConfirmationStrategy(confirmNotificationMasterInstall))
            .execute();
}


@Override
public void onDestroy() {
    super.onDestroy();
}



}
