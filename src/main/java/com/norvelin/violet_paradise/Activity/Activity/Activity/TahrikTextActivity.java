/*
 * Lets the user type a free-text command for the currently selected location and send it over the
 * connection type stored in preferences under "connection". For Wifi it appends "W" and calls
 * MainActivity.doCode, and for Bluetooth it appends "B" and calls MainActivity.sendMessage. For
 * SMS it opens a SendDialog whose TahrikSmsConfirmListener receives the string without a suffix.
 * The location is copied from the static ConstantsValue.selectedLocation in onCreate and again in
 * LocationChange, which ClassLocationListener can call after onResume registers this activity. Two
 * further buttons get scale-animated touch listeners for internal and external triggering.
 */
package com.norvelin.violet_paradise.Activity.Activity.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.listeners.TahrikInternalClickListener;
import app.ui.listeners.TahrikExternalClickListener;
import app.ui.listeners.TahrikSmsConfirmListener;


import com.norvelin.violet_paradise.Activity.Activity.Dialog.HelpDialog;
import com.norvelin.violet_paradise.Activity.Activity.Dialog.SendDialog;
import com.norvelin.violet_paradise.Activity.Activity.Interface.ClassLocationListener;
import com.norvelin.violet_paradise.Activity.Activity.model.Location;
import com.norvelin.violet_paradise.Activity.Activity.utils.ConstantsValue;
import com.norvelin.violet_paradise.Activity.Activity.utils.PreferenceHelper;
import com.norvelin.violet_paradise.Activity.Activity.utils.Utils;
import com.norvelin.violet_paradise.R;

import libs.mjn.scaletouchlistener.ScaleTouchListener;

public class TahrikTextActivity extends AppCompatActivity implements View.OnClickListener, ClassLocationListener.OnLocationStateListener {

    public ImageView btnBackToolbar;
    public EditText edtIrritation;
    public Activity hostActivity;
    public Location selectedLocation;
    public ImageView sendButton;
    public ImageView btnEnternalTahrit, btnExternalTahrit;
    public ScaleTouchListener.Config config;

    public  String   msgEnternalActive = "تحریک داخلی فعال شد";
    public  String   msgExternalActive = "تحریک خارجی فعال شد";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_tahrik_text);
        btnEnternalTahrit = findViewById(R.id.btn_enternal_tahrit);
        btnExternalTahrit = findViewById(R.id.btn_external_tahrit);
        hostActivity = this;
        btnBackToolbar = findViewById(R.id.btn_back_toolbar);
        btnBackToolbar.setOnClickListener(this);
        edtIrritation = findViewById(R.id.edt_irritation);
        sendButton = findViewById(R.id.btn_send_tahrik);
        sendButton.setOnClickListener(this);
        config = new ScaleTouchListener.Config(100, 0.9f, 0.75f);
        btnEnternalTahrit.setOnTouchListener(new TahrikInternalClickListener(this, config));
        btnExternalTahrit.setOnTouchListener(new TahrikExternalClickListener(this, config));

        // When nothing is selected yet, the field stays null, and pressing send then opens the
        // help dialog instead.
        if (ConstantsValue.selectedLocation != null) {
            selectedLocation = ConstantsValue.selectedLocation;
            LocationChange();
        }

    }

    @Override
    public void LocationChange() {
        // A null static value leaves the previous selection in place rather than clearing it.
        if (ConstantsValue.selectedLocation != null) {
            selectedLocation = ConstantsValue.selectedLocation;
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // This runs for every click, the back button included, before the view id is examined.
        Utils.iconAnim(sendButton);
        switch (view.getId()) {

            case R.id.btn_back_toolbar: {
                onBackPressed();
                break;
            }

            case R.id.btn_send_tahrik: {

                // equalsIgnoreCase("") is true only for an empty string, so text made only of
                // spaces still counts as present.
                String irritationText = edtIrritation.getText().toString();
                String result_str = "";

                // A command is formatted only when the text is non-empty and the location has a
                // name. Otherwise the help dialog opens and nothing is sent.
                if (!irritationText.equalsIgnoreCase("") && selectedLocation != null && selectedLocation.getName() != null)   // Text
                    result_str = String.format(ConstantsValue.codeSendIrritation1, selectedLocation.getPass(), irritationText);
                else {
                    new HelpDialog(hostActivity, "راهنمای اپلیکیشن", "لطفا برای استفاده از تمام امکانات این اپلیکیشن ابتدا در قسمت تنظیمات محل نصب حداقل یک مکان جدید وارد کنید ");
                    // This break leaves the whole switch, so no connection branch runs.
                    break;
                }


                // This if has no braces, and the else-if chain below binds to the inner if. So all
                // three connection branches, Bluetooth included, require a location with a
                // non-null phone number, and a missing or unrecognised connection value sends
                // nothing.
                if (selectedLocation != null && selectedLocation.getPhoneNumber() != null)
                    if (PreferenceHelper.getString(hostActivity, "connection").equals("Wifi")) {
                        result_str = result_str + "W";
                        MainActivity.doCode(result_str);
                    } else if (PreferenceHelper.getString(hostActivity, "connection").equals("SMS")) {
                        Log.v("sendActivationSMS", selectedLocation.getPhoneNumber());
                        // The SMS path hands over result_str without a suffix; the confirm
                        // listener decides what is sent once the dialog is accepted.
                        new SendDialog(hostActivity, new TahrikSmsConfirmListener(this, result_str));


                } else if (PreferenceHelper.getString(hostActivity, "connection").equals("Bluetooth")) {
                    result_str += "B";
                    MainActivity.sendMessage(result_str, hostActivity);
                }


                break;
            }

        }
    }

    @Override
    public void onResume() {
        // Registering on each resume points the location singleton back at this instance whenever
        // the screen becomes visible again.
        ClassLocationListener.getInstance().setListener(this);
        super.onResume();
    }
}
