/*
 * Lets the user view and change the server IP address and port kept in preferences under
 * 'ip_address' and 'port'. The fields are filled from the stored values, falling back to
 * MainActivity.SERVER_IP and 2468 when nothing is stored. The save button stores the typed values.
 * The default button writes the fallbacks back and refreshes the fields.
 */
package com.norvelin.violet_paradise.Activity.Activity.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.norvelin.violet_paradise.Activity.Activity.utils.PreferenceHelper;
import com.norvelin.violet_paradise.R;

public class WifiSettingActivity extends AppCompatActivity implements View.OnClickListener {
    public EditText edtIp, edtPort;
    public Button btnSave, btnDef;
    public Activity activity;
    public ImageView btnHelpDialog, btnBackToolbar;
    public Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_wifi_setting);

        // Kept as the Context for preference access and toasts; it must be set before
        // showSavedSettings runs below.
        activity = this;

        btnHelpDialog = (ImageView) findViewById(R.id.btn_help_dialog);
        btnBackToolbar = (ImageView) findViewById(R.id.btn_back_toolbar);
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        edtIp = (EditText) findViewById(R.id.edt_ip);
        edtPort = (EditText) findViewById(R.id.edt_port);

        btnSave = (Button) findViewById(R.id.btn_save);
        btnSave.setOnClickListener(this);

        btnDef = (Button) findViewById(R.id.btn_def);
        btnDef.setOnClickListener(this);

        showSavedSettings();


    }

    public final void showSavedSettings() {
        edtIp.setText(PreferenceHelper.getString(activity, "ip_address", MainActivity.SERVER_IP));
        // The port is turned into a String first, since setText with an int would treat the value
        // as a string resource id.
        edtPort.setText("" + PreferenceHelper.getInt(activity, "port", 2468));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_save) {
            // A port text that is not a whole number is refused with a toast. The port is written
            // first, so a refusal leaves both stored values unchanged.
            try {
                PreferenceHelper.setInt(activity, "port", Integer.valueOf(edtPort.getText().toString()));
                PreferenceHelper.setString(activity, "ip_address", edtIp.getText().toString());
                Toast.makeText(activity, "تنظیمات ذخیره شد", Toast.LENGTH_SHORT).show();
            } catch (NumberFormatException e) {
                Toast.makeText(activity, "پورت نامعتبر", Toast.LENGTH_SHORT).show();
            }
        } else if (v.getId() == R.id.btn_def) {
            // Stores the same defaults that showSavedSettings uses as fallbacks, then reloads the
            // fields so they show them.
            PreferenceHelper.setInt(activity, "port", 2468);
            PreferenceHelper.setString(activity, "ip_address", MainActivity.SERVER_IP);
            showSavedSettings();
            Toast.makeText(activity, "تنظیمات ذخیره شد", Toast.LENGTH_SHORT).show();
        }
    }


}
