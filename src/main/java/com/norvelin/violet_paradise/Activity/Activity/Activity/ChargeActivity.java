/*
 * Shows the charge screen for the location held in ConstantsValue.selectedLocation, marks that
 * location's operator icon, and wires the buttons to listener classes. sendActivationCode sends a
 * code by the channel named in the stored "connection" preference. Wi-Fi and Bluetooth add a
 * one-letter suffix and hand the code to MainActivity. SMS opens a SendDialog whose confirm
 * listener gets the code without a suffix.
 */
package com.norvelin.violet_paradise.Activity.Activity.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.ui.listeners.ChargeAmountClickListener;
import app.ui.listeners.ChargeLocationClickListener;
import app.ui.listeners.ChargeNoOpTouchListener;
import app.ui.listeners.ChargePasswordChangeClickListener;
import app.ui.listeners.ChargeSmsConfirmListener;


import com.norvelin.violet_paradise.Activity.Activity.Dialog.SendDialog;
import com.norvelin.violet_paradise.Activity.Activity.model.Location;
import com.norvelin.violet_paradise.Activity.Activity.utils.ConstantsValue;
import com.norvelin.violet_paradise.Activity.Activity.utils.PreferenceHelper;
import com.norvelin.violet_paradise.R;

import libs.mjn.scaletouchlistener.ScaleTouchListener;

public class ChargeActivity extends AppCompatActivity implements View.OnClickListener {
    public Activity activity;
    public Toolbar toolbar;
    public ImageView btnBackToolbar;
    public ImageView btnChargeActive;
    public ImageView btnVisitCharge;
    public ImageView btnPeriodReport;
    public ImageView imgMci;
    public ImageView imgMtn;
    public EditText editCharge;
    public ImageView btnEstelamCharge;
    public Location location;
    public ScaleTouchListener.Config touchConfig;

    /**
     * Returns early when there is no location or no phone number, and this applies to all three
     * channels. The preference must match "Wifi", "SMS" or "Bluetooth" exactly; any other value
     * sends nothing. For example, code "*1234*" over Wifi becomes "*1234*W".
     */
    public static void sendActivationCode(ChargeActivity chargeActivity, String code) {
        if (chargeActivity.location == null || chargeActivity.location.getPhoneNumber() == null)
            return;
        if (PreferenceHelper.getString(chargeActivity.activity, "connection").equals("Wifi")) {
            MainActivity.doCode(code + "W");
        } else if (PreferenceHelper.getString(chargeActivity.activity, "connection").equals("SMS")) {
            Log.i("sendActivationSMS", chargeActivity.location.getPhoneNumber());
            // The code passes to the dialog's confirm listener as it is, with no channel suffix.
            new SendDialog(chargeActivity, new ChargeSmsConfirmListener(chargeActivity, code));
        } else if (PreferenceHelper.getString(chargeActivity.activity, "connection").equals("Bluetooth")) {
            MainActivity.sendMessage(code + "B", chargeActivity.activity);
        }

    }

    /**
     * Only the back button goes through here. The other buttons are handled by their own listeners
     * set in onCreate.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_back_toolbar) {
            onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_charge);
        activity = this;
        btnChargeActive = (ImageView) findViewById(R.id.btn_charge_active);
        btnVisitCharge = (ImageView) findViewById(R.id.btn_visit_charge);
        btnPeriodReport = (ImageView) findViewById(R.id.btn_period_report);
        btnBackToolbar = (ImageView) findViewById(R.id.btn_back_toolbar);
        btnBackToolbar.setOnClickListener(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        imgMci = (ImageView) findViewById(R.id.img_mci);
        imgMtn = (ImageView) findViewById(R.id.img_mtn);
        editCharge = (EditText) findViewById(R.id.edt_charge);
        btnEstelamCharge = (ImageView) findViewById(R.id.btn_estelam_charge);
        touchConfig = new ScaleTouchListener.Config(100, 0.9f, 0.75f);
        btnEstelamCharge.setOnClickListener(new ChargeLocationClickListener(this));
        btnChargeActive.setOnTouchListener(new ChargeAmountClickListener(this, touchConfig));
        btnVisitCharge.setOnTouchListener(new ChargePasswordChangeClickListener(this, touchConfig));
        btnPeriodReport.setOnTouchListener(new ChargeNoOpTouchListener(this, touchConfig));

        // The location is read once, at creation, so later changes to the shared selection are not
        // picked up by this screen.
        location = ConstantsValue.selectedLocation;
        // Sim type 1 marks MTN active and 0 marks MCI active. Any other value leaves both icons as
        // the layout sets them.
        if (location.getSimType() == 1) {
            imgMtn.setImageResource(R.mipmap.mtn_active_icon);
            imgMci.setImageResource(R.mipmap.tci_deactive_icon);
        } else if (location.getSimType() == 0) {
            imgMtn.setImageResource(R.mipmap.mtn_deactive_icon);
            imgMci.setImageResource(R.mipmap.tci_active_icon);
        }
    }
}
