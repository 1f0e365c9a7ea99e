/*
 * Displays nine on/off zone switches for the selected location, each backed by a boolean flag that
 * checkZone turns into an on or off image. Zone names come from DatabaseHandler rows loaded in
 * LocationChange, which runs during creation and again whenever the shared location listener calls
 * back. Taps in onClick flip one flag and mark the Zone with the matching id, while an SMS with
 * code "13" overwrites flags from a digit string, redraws them and stores them in preferences that
 * onCreate reads back. The static sendActivationSms uses this activity as an explicit parent to
 * open a SendDialog for the location's phone number.
 */
package com.norvelin.violet_paradise.Activity.Activity.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.listeners.BackClickListener;
import app.ui.listeners.ZoneSaveListener;
import app.ui.listeners.ZoneCodeListener;
import app.ui.listeners.ZoneSmsListener;

import com.norvelin.violet_paradise.Activity.Activity.DBManager.DatabaseHandler;
import com.norvelin.violet_paradise.Activity.Activity.Dialog.HelpDialog;
import com.norvelin.violet_paradise.Activity.Activity.Dialog.SendDialog;
import com.norvelin.violet_paradise.Activity.Activity.Interface.ClassLocationListener;
import com.norvelin.violet_paradise.Activity.Activity.Interface.ClassSMSListener;
import com.norvelin.violet_paradise.Activity.Activity.model.Location;
import com.norvelin.violet_paradise.Activity.Activity.model.Zone;
import com.norvelin.violet_paradise.Activity.Activity.utils.PreferenceHelper;
import com.norvelin.violet_paradise.Activity.Activity.utils.ConstantsValue;
import com.norvelin.violet_paradise.R;

import java.util.ArrayList;

/**
 * Handles clicks for the help button and the nine zone images itself, and receives SMS and
 * location callbacks through the two listener interfaces it implements.
 */
public class ZoneStatusActivity extends AppCompatActivity implements View.OnClickListener, ClassSMSListener.OnSMSReceiverListener, ClassLocationListener.OnLocationStateListener {

    public ImageView btnBackToolbar, btnHelp, btnSaveSend, btnUpdate;
    public TextView txtZoneName1, txtZoneName2, txtZoneName3, txtZoneName4, txtZoneName5, txtZoneName6, txtZoneName7, txtZoneName8, txtZoneName9;
    public LinearLayout zone6, zone7, zone8, zone9;
    public ImageView rbZone1, rbZone2, rbZone3, rbZone4, rbZone5, rbZone6, rbZone7, rbZone8, rbZone9;
    /**
     * A flag is true when its zone is drawn as on. The initial true values are overwritten in
     * onCreate, first by LocationChange and then by the stored preferences.
     */
    public boolean iszone1 = true, iszone2 = true, iszone3 = true, iszone4 = true, iszone5 = true, iszone6 = true, iszone7 = true, iszone8 = true, iszone9 = true;
    public DatabaseHandler dbHandler;
    /**
     * Zone rows for the current location. List positions 0 to 8 feed the name labels, while
     * onClick looks zones up by getId() values 1 to 9.
     */
    public ArrayList<Zone> zones;
    public Location location;
    /**
     * Gives the anonymous Runnable in smsReceived and the static sendActivationSms a reference to
     * this activity to use as a Context.
     */
    public Activity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_zone_status);
        btnBackToolbar = findViewById(R.id.btn_back_toolbar);
        btnSaveSend = findViewById(R.id.btn_save_Send);
        btnUpdate = findViewById(R.id.btn_update);
        rbZone1 = findViewById(R.id.rb_zone1);
        rbZone2 = findViewById(R.id.rb_zone2);
        rbZone3 = findViewById(R.id.rb_zone3);
        rbZone4 = findViewById(R.id.rb_zone4);
        rbZone5 = findViewById(R.id.rb_zone5);
        rbZone6 = findViewById(R.id.rb_zone6);
        rbZone7 = findViewById(R.id.rb_zone7);
        rbZone8 = findViewById(R.id.rb_zone8);
        rbZone9 = findViewById(R.id.rb_zone9);
        rbZone1.setOnClickListener(this);
        rbZone2.setOnClickListener(this);
        rbZone3.setOnClickListener(this);
        rbZone4.setOnClickListener(this);
        rbZone5.setOnClickListener(this);
        rbZone6.setOnClickListener(this);
        rbZone7.setOnClickListener(this);
        rbZone8.setOnClickListener(this);
        rbZone9.setOnClickListener(this);
        zone6 = findViewById(R.id.zone6);
        zone7 = findViewById(R.id.zone7);
        zone8 = findViewById(R.id.zone8);
        zone9 = findViewById(R.id.zone9);
        // LocationChange uses this to load the zones for a location id.
        dbHandler = new DatabaseHandler(this);
        // Starts empty, so if no location is available and LocationChange loads nothing, the loops
        // in onClick simply find no zone.
        zones = new ArrayList<>();
        // LocationChange() reads ConstantsValue.selectedLocation again when it is called back.
        location = ConstantsValue.selectedLocation;
        activity = this;
        btnHelp = findViewById(R.id.btn_help);
        btnHelp.setOnClickListener(this);
        txtZoneName1 = findViewById(R.id.txt_zone_name1);
        txtZoneName2 = findViewById(R.id.txt_zone_name2);
        txtZoneName3 = findViewById(R.id.txt_zone_name3);
        txtZoneName4 = findViewById(R.id.txt_zone_name4);
        txtZoneName5 = findViewById(R.id.txt_zone_name5);
        txtZoneName6 = findViewById(R.id.txt_zone_name6);
        txtZoneName7 = findViewById(R.id.txt_zone_name7);
        txtZoneName8 = findViewById(R.id.txt_zone_name8);
        txtZoneName9 = findViewById(R.id.txt_zone_name9);

        // This must run before the preference reads below, because it resets all nine flags to
        // true. Reading the preferences afterwards lets the stored states win. In the reverse
        // order, every zone would show as on.
        LocationChange();

        // The back, save and update buttons each get their own listener object, which receives
        // this activity. The help button and the zone images go through onClick here.
        btnBackToolbar.setOnClickListener(new BackClickListener(this));
        btnSaveSend.setOnClickListener(new ZoneSaveListener(this));
        btnUpdate.setOnClickListener(new ZoneCodeListener(this));

        // These keys are the ones smsReceived writes. What comes back for a key that was never
        // saved depends on PreferenceHelper's default.
        iszone1 = PreferenceHelper.getBoolean(activity, "isZone1");
        iszone2 = PreferenceHelper.getBoolean(activity, "isZone2");
        iszone3 = PreferenceHelper.getBoolean(activity, "isZone3");
        iszone4 = PreferenceHelper.getBoolean(activity, "isZone4");
        iszone5 = PreferenceHelper.getBoolean(activity, "isZone5");
        iszone6 = PreferenceHelper.getBoolean(activity, "isZone6");
        iszone7 = PreferenceHelper.getBoolean(activity, "isZone7");
        iszone8 = PreferenceHelper.getBoolean(activity, "isZone8");
        iszone9 = PreferenceHelper.getBoolean(activity, "isZone9");
        // Redraws the nine images from the stored values, replacing the all-on images that
        // LocationChange just drew.
        checkZone();

    }

    @Override
    public void onResume() {


        // Registers this activity with the shared SMS and location listener instances so that
        // their callbacks reach smsReceived and LocationChange. onStart makes the same two calls.
        ClassSMSListener.getInstance().setListener(this);
        ClassLocationListener.getInstance().setListener(this);
        super.onResume();

    }

    @Override
    public void onStart() {
        super.onStart();

        ClassSMSListener.getInstance().setListener(this);
        ClassLocationListener.getInstance().setListener(this);
    }

    @Override
    public void LocationChange() {
        // Keeps the previous location when nothing is selected, so a callback with a null
        // selection still reloads zones for the last known location.
        if (ConstantsValue.selectedLocation != null)
            location = ConstantsValue.selectedLocation;

        if (location != null) {

            // Replaces the whole list, so any Zone marked with setSelected in onClick before this
            // call is dropped.
            zones = dbHandler.getZones(location.getId());

            // All flags go to true before the redraw, so changing location shows every zone as on
            // until a status SMS updates them.
            iszone1 = true;
            iszone2 = true;
            iszone3 = true;
            iszone4 = true;
            iszone5 = true;
            iszone6 = true;
            iszone7 = true;
            iszone8 = true;
            iszone9 = true;

            checkZone();

            // Labels are filled by list position only when there are at least nine zones, and
            // cleared only when there are none. With one to eight zones the labels keep their
            // previous text, and any zones past the ninth are not shown.
            if (zones.size() >= 9) {
                txtZoneName1.setText(zones.get(0).getName());
                txtZoneName2.setText(zones.get(1).getName());
                txtZoneName3.setText(zones.get(2).getName());
                txtZoneName4.setText(zones.get(3).getName());
                txtZoneName5.setText(zones.get(4).getName());
                txtZoneName6.setText(zones.get(5).getName());
                txtZoneName7.setText(zones.get(6).getName());
                txtZoneName8.setText(zones.get(7).getName());
                txtZoneName9.setText(zones.get(8).getName());
            } else if (zones.size() == 0) {
                txtZoneName1.setText("");
                txtZoneName2.setText("");
                txtZoneName3.setText("");
                txtZoneName4.setText("");
                txtZoneName5.setText("");
                txtZoneName6.setText("");
                txtZoneName7.setText("");
                txtZoneName8.setText("");
                txtZoneName9.setText("");
            }
        }
    }

    /**
     * Sets each image to the on or off mipmap according to its flag. Call it after changing flags
     * in bulk, since only onClick updates a single image directly.
     */
    public void checkZone() {

        // zone 1
        if (iszone1) {
            rbZone1.setImageResource(R.mipmap.on);
        } else {
            rbZone1.setImageResource(R.mipmap.off);
        }

        // zone 2
        if (iszone2) {
            rbZone2.setImageResource(R.mipmap.on);
        } else {
            rbZone2.setImageResource(R.mipmap.off);
        }

        // zone 3
        if (iszone3) {
            rbZone3.setImageResource(R.mipmap.on);
        } else {
            rbZone3.setImageResource(R.mipmap.off);
        }

        // zone 4
        if (iszone4) {
            rbZone4.setImageResource(R.mipmap.on);
        } else {
            rbZone4.setImageResource(R.mipmap.off);
        }

        // zone 5
        if (iszone5) {
            rbZone5.setImageResource(R.mipmap.on);
        } else {
            rbZone5.setImageResource(R.mipmap.off);
        }

        // zone 6
        if (iszone6) {
            rbZone6.setImageResource(R.mipmap.on);
        } else {
            rbZone6.setImageResource(R.mipmap.off);
        }

        // zone 7
        if (iszone7) {
            rbZone7.setImageResource(R.mipmap.on);
        } else {
            rbZone7.setImageResource(R.mipmap.off);
        }

        // zone 8
        if (iszone8) {
            rbZone8.setImageResource(R.mipmap.on);
        } else {
            rbZone8.setImageResource(R.mipmap.off);
        }

        // zone 9
        if (iszone9) {
            rbZone9.setImageResource(R.mipmap.on);
        } else {
            rbZone9.setImageResource(R.mipmap.off);
        }

    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id. Any id not listed here does nothing.
        switch (view.getId()) {

            case R.id.btn_help:
                new HelpDialog(activity, "راهنمای تنظیمات زون ها", getResources().getString(R.string.panel_help_dialog));
                break;

            case R.id.btn_help_dialog:
                new HelpDialog(activity, "راهنمای وضعیت زون ها", getResources().getString(R.string.panel_help_dialog));
                break;

            case R.id.rb_zone1:

                // Flips the flag and its image together, so checkZone is not needed here. The new
                // state then goes to the zone whose getId() is 1, matched by id rather than
                // position 0. If no zone has that id, only the flag and the image change. The
                // cases for zones 2 to 9 below repeat this pattern.
                if (iszone1) {
                    rbZone1.setImageResource(R.mipmap.off);
                    iszone1 = false;
                } else {
                    rbZone1.setImageResource(R.mipmap.on);
                    iszone1 = true;
                }

                for (int i = 0; i < zones.size(); i++) {
                    if (zones.get(i).getId() == 1) {
                        zones.get(i).setSelected(iszone1);
                    }
                }

                break;

            case R.id.rb_zone2:

                if (iszone2) {
                    rbZone2.setImageResource(R.mipmap.off);
                    iszone2 = false;
                } else {
                    rbZone2.setImageResource(R.mipmap.on);
                    iszone2 = true;
                }

                for (int i = 0; i < zones.size(); i++) {
                    if (zones.get(i).getId() == 2) {
                        zones.get(i).setSelected(iszone2);
                    }
                }

                break;

            case R.id.rb_zone3:

                if (iszone3) {
                    rbZone3.setImageResource(R.mipmap.off);
                    iszone3 = false;
                } else {
                    rbZone3.setImageResource(R.mipmap.on);
                    iszone3 = true;
                }

                for (int i = 0; i < zones.size(); i++) {
                    if (zones.get(i).getId() == 3) {
                        zones.get(i).setSelected(iszone3);
                    }
                }

                break;

            case R.id.rb_zone4:

                if (iszone4) {
                    rbZone4.setImageResource(R.mipmap.off);
                    iszone4 = false;
                } else {
                    rbZone4.setImageResource(R.mipmap.on);
                    iszone4 = true;
                }

                for (int i = 0; i < zones.size(); i++) {
                    if (zones.get(i).getId() == 4) {
                        zones.get(i).setSelected(iszone4);
                    }
                }

                break;

            case R.id.rb_zone5:

                if (iszone5) {
                    rbZone5.setImageResource(R.mipmap.off);
                    iszone5 = false;
                } else {
                    rbZone5.setImageResource(R.mipmap.on);
                    iszone5 = true;
                }

                for (int i = 0; i < zones.size(); i++) {
                    if (zones.get(i).getId() == 5) {
                        zones.get(i).setSelected(iszone5);
                    }
                }

                break;

            case R.id.rb_zone6:

                if (iszone6) {
                    rbZone6.setImageResource(R.mipmap.off);
                    iszone6 = false;
                } else {
                    rbZone6.setImageResource(R.mipmap.on);
                    iszone6 = true;
                }

                for (int i = 0; i < zones.size(); i++) {
                    if (zones.get(i).getId() == 6) {
                        zones.get(i).setSelected(iszone6);
                    }
                }

                break;

            case R.id.rb_zone7:

                if (iszone7) {
                    rbZone7.setImageResource(R.mipmap.off);
                    iszone7 = false;
                } else {
                    rbZone7.setImageResource(R.mipmap.on);
                    iszone7 = true;
                }

                for (int i = 0; i < zones.size(); i++) {
                    if (zones.get(i).getId() == 7) {
                        zones.get(i).setSelected(iszone7);
                    }
                }

                break;

            case R.id.rb_zone8:

                if (iszone8) {
                    rbZone8.setImageResource(R.mipmap.off);
                    iszone8 = false;
                } else {
                    rbZone8.setImageResource(R.mipmap.on);
                    iszone8 = true;
                }

                for (int i = 0; i < zones.size(); i++) {
                    if (zones.get(i).getId() == 8) {
                        zones.get(i).setSelected(iszone8);
                    }
                }

                break;

            case R.id.rb_zone9:

                if (iszone9) {
                    rbZone9.setImageResource(R.mipmap.off);
                    iszone9 = false;
                } else {
                    rbZone9.setImageResource(R.mipmap.on);
                    iszone9 = true;
                }

                for (int i = 0; i < zones.size(); i++) {
                    if (zones.get(i).getId() == 9) {
                        zones.get(i).setSelected(iszone9);
                    }
                }

                break;

        }
    }

    @Override
    public void smsReceived(final String states, final String code) {
        Log.i("smsReceived", states);
        Log.i("smsReceived", code);

        // The work is posted to the UI thread because it changes image views. states and code are
        // final so that the Runnable can read them.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only code "13" updates the zones, compared without regard to case. Any other
                // code is only logged.
                if(code.equalsIgnoreCase("13")) {
                    Toast.makeText(activity, "here", Toast.LENGTH_SHORT).show();
                    // one character per zone: '1' is on, '0' is off
                    char[] stateArray = states.toCharArray();


                    // Each index is checked against the array length, so a short string updates
                    // only the leading zones. For example, "101" turns zone 1 on, zone 2 off and
                    // zone 3 on, and leaves zones 4 to 9 as they were. A character other than '0'
                    // or '1' also leaves its zone unchanged, and an empty string changes nothing,
                    // though the flags are still redrawn and saved.
                    if (stateArray.length > 0 && stateArray[0] == '1') {
                        iszone1 = true;
                    } else if (stateArray.length > 0 && stateArray[0] == '0') {
                        iszone1 = false;
                    }
                    if (stateArray.length > 1 && stateArray[1] == '1') {
                        iszone2 = true;
                    } else if (stateArray.length > 1 && stateArray[1] == '0') {
                        iszone2 = false;
                    }
                    if (stateArray.length > 2 && stateArray[2] == '1') {
                        iszone3 = true;
                    } else if (stateArray.length > 2 && stateArray[2] == '0') {
                        iszone3 = false;
                    }
                    if (stateArray.length > 3 && stateArray[3] == '1') {
                        iszone4 = true;
                    } else if (stateArray.length > 3 && stateArray[3] == '0') {
                        iszone4 = false;
                    }
                    if (stateArray.length > 4 && stateArray[4] == '1') {
                        iszone5 = true;
                    } else if (stateArray.length > 4 && stateArray[4] == '0') {
                        iszone5 = false;
                    }
                    if (stateArray.length > 5 && stateArray[5] == '1') {
                        iszone6 = true;
                    } else if (stateArray.length > 5 && stateArray[5] == '0') {
                        iszone6 = false;
                    }
                    if (stateArray.length > 6 && stateArray[6] == '1') {
                        iszone7 = true;
                    } else if (stateArray.length > 6 && stateArray[6] == '0') {
                        iszone7 = false;
                    }
                    if (stateArray.length > 7 && stateArray[7] == '1') {
                        iszone8 = true;
                    } else if (stateArray.length > 7 && stateArray[7] == '0') {
                        iszone8 = false;
                    }
                    if (stateArray.length > 8 && stateArray[8] == '1') {
                        iszone9 = true;
                    } else if (stateArray.length > 8 && stateArray[8] == '0') {
                        iszone9 = false;
                    }


                    // Redraws all nine images from the updated flags before they are saved under
                    // the keys that onCreate reads.
                    checkZone();
                    // save zone states
                    PreferenceHelper.setBoolean(activity, "isZone1", iszone1);
                    PreferenceHelper.setBoolean(activity, "isZone2", iszone2);
                    PreferenceHelper.setBoolean(activity, "isZone3", iszone3);
                    PreferenceHelper.setBoolean(activity, "isZone4", iszone4);
                    PreferenceHelper.setBoolean(activity, "isZone5", iszone5);
                    PreferenceHelper.setBoolean(activity, "isZone6", iszone6);
                    PreferenceHelper.setBoolean(activity, "isZone7", iszone7);
                    PreferenceHelper.setBoolean(activity, "isZone8", iszone8);
                    PreferenceHelper.setBoolean(activity, "isZone9", iszone9);

                }
            }
        });

    }

    /**
     * Static, so it works through the parent's public location and activity fields. It opens a
     * SendDialog with a ZoneSmsListener that carries the parent and the code only when a location
     * is set and that location has a phone number. Otherwise it returns without any feedback.
     */
    public static void sendActivationSms(ZoneStatusActivity parent, String code) {

        if (parent.location != null) {

            if (parent.location.getPhoneNumber() != null) {

                Log.v("sendActivationSMS", parent.location.getPhoneNumber());
                new SendDialog(parent.activity, new ZoneSmsListener(parent, code));
            }
        }
    }


}
