/*
 * Shows the switch controls for up to eight ports of the location held in
 * ConstantsValue.selectedLocation, and sends port commands over the connection the user picked.
 * onCreate binds the views, loads that location's ports from DatabaseHandler and gives every
 * button a touch listener built from this instance and one shared touch config. It then sets each
 * port's button images and state string from its selected flag, hides buttons by port status and
 * rows by port count, and sets the port names. sendStatusCommand reads activity and
 * selectedLocation, so it only works after onCreate has set them.
 */
package com.norvelin.violet_paradise.Activity.Activity.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.ui.listeners.OutputBackClickListener;
import app.ui.listeners.OutputResetListener;
import app.ui.listeners.Status1OnClickListener;
import app.ui.listeners.Status1OffClickListener;
import app.ui.listeners.Status1MomentaryClickListener;
import app.ui.listeners.Status2OnClickListener;
import app.ui.listeners.Status2OffClickListener;
import app.ui.listeners.Status2MomentaryClickListener;
import app.ui.listeners.Status3OnClickListener;
import app.ui.listeners.Status3OffClickListener;
import app.ui.listeners.Status3MomentaryClickListener;
import app.ui.listeners.Status4OnClickListener;
import app.ui.listeners.Status4OffClickListener;
import app.ui.listeners.Status4MomentaryClickListener;
import app.ui.listeners.Status5OnClickListener;
import app.ui.listeners.Status5OffClickListener;
import app.ui.listeners.Status5MomentaryClickListener;
import app.ui.listeners.Status6OnClickListener;
import app.ui.listeners.Status6OffClickListener;
import app.ui.listeners.Status6MomentaryClickListener;
import app.ui.listeners.Status7OnClickListener;
import app.ui.listeners.Status7OffClickListener;
import app.ui.listeners.Status7MomentaryClickListener;
import app.ui.listeners.Status8OnClickListener;
import app.ui.listeners.Status8OffClickListener;
import app.ui.listeners.Status8MomentaryClickListener;
import app.ui.listeners.OutputStatusSmsConfirmListener;


import com.norvelin.violet_paradise.Activity.Activity.DBManager.DatabaseHandler;
import com.norvelin.violet_paradise.Activity.Activity.Dialog.SendDialog;
import com.norvelin.violet_paradise.Activity.Activity.model.Location;
import com.norvelin.violet_paradise.Activity.Activity.model.Port;
import com.norvelin.violet_paradise.Activity.Activity.utils.PreferenceHelper;
import com.norvelin.violet_paradise.Activity.Activity.utils.ConstantsValue;
import com.norvelin.violet_paradise.R;

import java.util.ArrayList;

import libs.mjn.scaletouchlistener.ScaleTouchListener;

/**
 * Every field is public, so code outside this class can read and change it, including the
 * listeners that receive this instance in onCreate.
 */
public class OutputStatus extends AppCompatActivity {

    public ImageView btnBackToolbar;
    /**
     * Set to this in onCreate; sendStatusCommand uses it as the context for preference reads, the
     * SMS dialog and the Bluetooth send.
     */
    public Activity activity;
    public DatabaseHandler dbHandler;
    /**
     * Copied from ConstantsValue.selectedLocation when the screen is created, so a later change
     * there does not reach an open screen.
     */
    public Location selectedLocation;
    /**
     * Empty until onCreate finds a location, then the ports the database returns for that
     * location's id; indexes 0 to 7 map to outputs 1 to 8.
     */
    public ArrayList<Port> ports;
    /**
     * One config object shared by the reset button and all 24 status buttons, so they all share
     * the same press-scaling settings.
     */
    public ScaleTouchListener.Config touchConfig;
    public LinearLayout output1, output2, output3, output4, output5;

    public LinearLayout output6, output7, output8;
    /**
     * Each output has three buttons (on, off, momentary), and the images set in onCreate show
     * which of them is active.
     */
    public ImageView btnStatus1On, btnStatus1Off, btnStatus1Momentary, btnStatus2On, btnStatus2Off, btnStatus2Momentary, btnStatus3On, btnStatus3Off, btnStatus3Momentary,
            btnStatus4On, btnStatus4Off, btnStatus4Momentary, btnStatus5On, btnStatus5Off, btnStatus5Momentary, btnOutputStatus;
    public ImageView btnStatus6On, btnStatus6Off, btnStatus6Momentary, btnStatus7On, btnStatus7Off, btnStatus7Momentary,
            btnStatus8On, btnStatus8Off, btnStatus8Momentary;


    /**
     * Filled in onCreate from each port's isSelected() value, where 1 means true and any other
     * value means false.
     */
    public boolean port1Selected, port2Selected, port3Selected, port4Selected, port5Selected, port6Selected, port7Selected,
            port8Selected;

    /**
     * Starts as "on" and is overwritten with "on" or "off" in onCreate, but only when a location
     * exists; with no location all eight stay "on".
     */
    public String status1State = "on", status2State = "on", status3State = "on", status4State = "on", status5State = "on",
            status6State = "on", status7State = "on", status8State = "on";
    public TextView portName1, portName2, portName3, portName4, portName5;
    public TextView port6Name, port7Name, port8Name;
    public Toolbar toolbar;


    /**
     * Sends a command code through the transport named by the "connection" preference; it is
     * static, so callers pass the screen instance in.
     */
    public static void sendStatusCommand(OutputStatus outputStatus, String code) {
        // Nothing is sent when no location is chosen or the location has no phone number, whatever
        // transport is set.
        if (outputStatus.selectedLocation != null && outputStatus.selectedLocation.getPhoneNumber() != null) {
            // The preference is read again for each comparison; a value other than "Wifi", "SMS"
            // or "Bluetooth" matches no branch and nothing is sent.
            if (PreferenceHelper.getString(outputStatus.activity, "connection").equals("Wifi")) {
                // Wifi and Bluetooth add a one-letter transport suffix, so code "X" goes out as
                // "XW" over Wifi and "XB" over Bluetooth.
                MainActivity.doCode(code + "W");
            } else if (PreferenceHelper.getString(outputStatus.activity, "connection").equals("SMS")) {
                // SMS does not send right away: it opens a dialog, and the listener it is given
                // holds this screen and the plain code with no suffix.
                new SendDialog(
                        outputStatus.activity,
                        new OutputStatusSmsConfirmListener(outputStatus, code)
                );
            } else if (PreferenceHelper.getString(outputStatus.activity, "connection").equals("Bluetooth")) {
                MainActivity.sendMessage(code + "B",
                        outputStatus.activity);
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById call below, or those lookups find no
        // views.
        super.setContentView(R.layout.activity_output_status);
        btnBackToolbar = findViewById(R.id.btn_back_toolbar);
        btnStatus1On = findViewById(R.id.btn_status1_on);
        btnStatus1Off = findViewById(R.id.btn_status1_off);
        btnStatus1Momentary = findViewById(R.id.btn_status1_momentary);

        btnStatus2On = findViewById(R.id.btn_status2_on);
        btnStatus2Off = findViewById(R.id.btn_status2_off);
        btnStatus2Momentary = findViewById(R.id.btn_status2_momentary);

        btnStatus3On = findViewById(R.id.btn_status3_on);
        btnStatus3Off = findViewById(R.id.btn_status3_off);
        btnStatus3Momentary = findViewById(R.id.btn_status3_momentary);

        btnStatus4On = findViewById(R.id.btn_status4_on);
        btnStatus4Off = findViewById(R.id.btn_status4_off);
        btnStatus4Momentary = findViewById(R.id.btn_status4_momentary);

        btnStatus5On = findViewById(R.id.btn_status5_on);
        btnStatus5Off = findViewById(R.id.btn_status5_off);
        btnStatus5Momentary = findViewById(R.id.btn_status5_momentary);


        btnOutputStatus = findViewById(R.id.btn_output_status);


        portName1 = findViewById(R.id.port1_name);
        portName2 = findViewById(R.id.port2_name);
        portName3 = findViewById(R.id.port3_name);
        portName4 = findViewById(R.id.port4_name);
        portName5 = findViewById(R.id.port5_name);


        // Built on each create and used only to load the ports for the chosen location.
        dbHandler = new DatabaseHandler(this);
        selectedLocation = ConstantsValue.selectedLocation;
        activity = this;
        // Starts empty so the field is never left unset when no location is chosen; the early
        // return below keeps the empty list from being indexed.
        ports = new ArrayList<>();
        if (selectedLocation != null) {
            ports = dbHandler.getPorts(selectedLocation.getId());

        }


        output1 = findViewById(R.id.output1);
        output2 = findViewById(R.id.output2);
        output3 = findViewById(R.id.output3);
        output4 = findViewById(R.id.output4);
        output5 = findViewById(R.id.output5);


        toolbar = findViewById(R.id.toolbar);


        //رله ها 6, 7 و 8
        port6Name = findViewById(R.id.port6_name);


        btnStatus6On = findViewById(R.id.btn_status6_on);
        btnStatus6Off = findViewById(R.id.btn_status6_off);
        btnStatus6Momentary = findViewById(R.id.btn_status6_momentary);
        output6 = findViewById(R.id.output6);


        port7Name = findViewById(R.id.port7_name);


        btnStatus7On = findViewById(R.id.btn_status7_on);
        btnStatus7Off = findViewById(R.id.btn_status7_off);
        btnStatus7Momentary = findViewById(R.id.btn_status7_momentary);
        output7 = findViewById(R.id.output7);

        port8Name = findViewById(R.id.port8_name);


        btnStatus8On = findViewById(R.id.btn_status8_on);
        btnStatus8Off = findViewById(R.id.btn_status8_off);
        btnStatus8Momentary = findViewById(R.id.btn_status8_momentary);
        output8 = findViewById(R.id.output8);


        // The same config instance goes to every touch listener below, so changing it here changes
        // how every button reacts.
        touchConfig = new ScaleTouchListener.Config(100, .9f, .75f);


        // The back button is the only one given a click listener; the other 25 buttons get touch
        // listeners that also receive the touch config.
        btnBackToolbar.setOnClickListener(new OutputBackClickListener(this));


        // All listeners are attached before the location check, so they are in place even when the
        // method returns early with no location.
        btnOutputStatus.setOnTouchListener(new OutputResetListener(this, touchConfig));

        // Each of the 24 status buttons gets its own listener class, built from this screen and
        // the shared touch config.
        btnStatus1On.setOnTouchListener(new Status1OnClickListener(this, touchConfig));


        btnStatus1Off.setOnTouchListener(new Status1OffClickListener(this, touchConfig));


        btnStatus1Momentary.setOnTouchListener(new Status1MomentaryClickListener(this, touchConfig));

        btnStatus2On.setOnTouchListener(new Status2OnClickListener(this, touchConfig));

        btnStatus2Off.setOnTouchListener(new Status2OffClickListener(this, touchConfig));

        btnStatus2Momentary.setOnTouchListener(new Status2MomentaryClickListener(this, touchConfig));

        btnStatus3On.setOnTouchListener(new Status3OnClickListener(this, touchConfig));

        btnStatus3Off.setOnTouchListener(new Status3OffClickListener(this, touchConfig));

        btnStatus3Momentary.setOnTouchListener(new Status3MomentaryClickListener(this, touchConfig));

        btnStatus4On.setOnTouchListener(new Status4OnClickListener(this, touchConfig));

        btnStatus4Off.setOnTouchListener(new Status4OffClickListener(this, touchConfig));

        btnStatus4Momentary.setOnTouchListener(new Status4MomentaryClickListener(this, touchConfig));

        btnStatus5On.setOnTouchListener(new Status5OnClickListener(this, touchConfig));

        btnStatus5Off.setOnTouchListener(new Status5OffClickListener(this, touchConfig));

        btnStatus5Momentary.setOnTouchListener(new Status5MomentaryClickListener(this, touchConfig));


        // Buttons for outputs 6 to 8 get listeners too, although their rows are set to GONE
        // further down.
        btnStatus6On.setOnTouchListener(new Status6OnClickListener(this, touchConfig));

        btnStatus6Off.setOnTouchListener(new Status6OffClickListener(this, touchConfig));
        btnStatus6Momentary.setOnTouchListener(new Status6MomentaryClickListener(this, touchConfig));

        btnStatus7On.setOnTouchListener(new Status7OnClickListener(this, touchConfig));

        btnStatus7Off.setOnTouchListener(new Status7OffClickListener(this, touchConfig));

        btnStatus7Momentary.setOnTouchListener(new Status7MomentaryClickListener(this, touchConfig));

        btnStatus8On.setOnTouchListener(new Status8OnClickListener(this, touchConfig));

        btnStatus8Off.setOnTouchListener(new Status8OffClickListener(this, touchConfig));

        btnStatus8Momentary.setOnTouchListener(new Status8MomentaryClickListener(this, touchConfig));




        // A port count below 5 hides output rows 3, 4 and 5; for example a 4-port location shows
        // only rows 1 and 2 from the first five.
        if (selectedLocation != null) {
            if (selectedLocation.getPortCount() < 5) {
                output3.setVisibility(View.GONE);
                output4.setVisibility(View.GONE);
                output5.setVisibility(View.GONE);
            }
        } else {
            // With no location the screen keeps its layout images and the "on" defaults, and no
            // port data is read.
            Toast.makeText(activity, "لطفا یک مکان انتخاب کنید", Toast.LENGTH_SHORT).show();
            // no location means no ports to show
            return;
        }

        // Reads indexes 0 to 7 directly, so from here on the port list for the location must hold
        // at least eight entries.
        port1Selected = ports.get(0).isSelected() == 1;
        port2Selected = ports.get(1).isSelected() == 1;
        port3Selected = ports.get(2).isSelected() == 1;
        port4Selected = ports.get(3).isSelected() == 1;
        port5Selected = ports.get(4).isSelected() == 1;
        port6Selected = ports.get(5).isSelected() == 1;
        port7Selected = ports.get(6).isSelected() == 1;
        port8Selected = ports.get(7).isSelected() == 1;


        // A selected port shows active "on" and inactive "off"; an unselected one shows the
        // reverse; momentary always starts inactive, and the state string records "on" or "off" to
        // match.
        if (port1Selected) {
            btnStatus1On.setImageResource(R.mipmap.btn_active_on);
            btnStatus1Off.setImageResource(R.mipmap.btn_deactive_off);
            btnStatus1Momentary.setImageResource(R.mipmap.btn_deactive_momentary);
            status1State = "on";
        } else {
            btnStatus1On.setImageResource(R.mipmap.btn_deactive_on);
            btnStatus1Off.setImageResource(R.mipmap.btn_active_off);
            btnStatus1Momentary.setImageResource(R.mipmap.btn_deactive_momentary);
            status1State = "off";
        }


        if (port2Selected) {
            btnStatus2On.setImageResource(R.mipmap.btn_active_on);
            btnStatus2Off.setImageResource(R.mipmap.btn_deactive_off);
            btnStatus2Momentary.setImageResource(R.mipmap.btn_deactive_momentary);
            status2State = "on";
        } else {
            btnStatus2On.setImageResource(R.mipmap.btn_deactive_on);
            btnStatus2Off.setImageResource(R.mipmap.btn_active_off);
            btnStatus2Momentary.setImageResource(R.mipmap.btn_deactive_momentary);
            status2State = "off";
        }


        if (port3Selected) {
            btnStatus3On.setImageResource(R.mipmap.btn_active_on);
            btnStatus3Off.setImageResource(R.mipmap.btn_deactive_off);
            btnStatus3Momentary.setImageResource(R.mipmap.btn_deactive_momentary);
            status3State = "on";
        } else {
            btnStatus3On.setImageResource(R.mipmap.btn_deactive_on);
            btnStatus3Off.setImageResource(R.mipmap.btn_active_off);
            btnStatus3Momentary.setImageResource(R.mipmap.btn_deactive_momentary);
            status3State = "off";
        }


        if (port4Selected) {
            btnStatus4On.setImageResource(R.mipmap.btn_active_on);
            btnStatus4Off.setImageResource(R.mipmap.btn_deactive_off);
            btnStatus4Momentary.setImageResource(R.mipmap.btn_deactive_momentary);
            status4State = "on";
        } else {
            btnStatus4On.setImageResource(R.mipmap.btn_deactive_on);
            btnStatus4Off.setImageResource(R.mipmap.btn_active_off);
            btnStatus4Momentary.setImageResource(R.mipmap.btn_deactive_momentary);
            status4State = "off";
        }


        if (port5Selected) {
            btnStatus5On.setImageResource(R.mipmap.btn_active_on);
            btnStatus5Off.setImageResource(R.mipmap.btn_deactive_off);
            btnStatus5Momentary.setImageResource(R.mipmap.btn_deactive_momentary);
            status5State = "on";
        } else {
            btnStatus5On.setImageResource(R.mipmap.btn_deactive_on);
            btnStatus5Off.setImageResource(R.mipmap.btn_active_off);
            btnStatus5Momentary.setImageResource(R.mipmap.btn_deactive_momentary);
            status5State = "off";
        }


        if (port6Selected) {
            btnStatus6On.setImageResource(R.mipmap.btn_active_on);
            btnStatus6Off.setImageResource(R.mipmap.btn_deactive_off);
            btnStatus6Momentary.setImageResource(R.mipmap.btn_deactive_momentary);
            status6State = "on";
        } else {
            btnStatus6On.setImageResource(R.mipmap.btn_deactive_on);
            btnStatus6Off.setImageResource(R.mipmap.btn_active_off);
            btnStatus6Momentary.setImageResource(R.mipmap.btn_deactive_momentary);
            status6State = "off";
        }


        if (port7Selected) {
            btnStatus7On.setImageResource(R.mipmap.btn_active_on);
            btnStatus7Off.setImageResource(R.mipmap.btn_deactive_off);
            btnStatus7Momentary.setImageResource(R.mipmap.btn_deactive_momentary);
            status7State = "on";
        } else {
            btnStatus7On.setImageResource(R.mipmap.btn_deactive_on);
            btnStatus7Off.setImageResource(R.mipmap.btn_active_off);
            btnStatus7Momentary.setImageResource(R.mipmap.btn_deactive_momentary);
            status7State = "off";
        }


        if (port8Selected) {
            btnStatus8On.setImageResource(R.mipmap.btn_active_on);
            btnStatus8Off.setImageResource(R.mipmap.btn_deactive_off);
            btnStatus8Momentary.setImageResource(R.mipmap.btn_deactive_momentary);
            status8State = "on";
        } else {
            btnStatus8On.setImageResource(R.mipmap.btn_deactive_on);
            btnStatus8Off.setImageResource(R.mipmap.btn_active_off);
            btnStatus8Momentary.setImageResource(R.mipmap.btn_deactive_momentary);
            status8State = "off";
        }


        // Status values trim each row for ports 1 to 5 only; ports 6 to 8 keep all three buttons
        // here.
        if (ports != null) {
            // Status 1 leaves only the momentary button; INVISIBLE keeps the hidden buttons'
            // space, so the momentary button does not shift.
            if (ports.get(0).getStatus() == 1) {
                btnStatus1Off.setVisibility(View.INVISIBLE);
                btnStatus1On.setVisibility(View.INVISIBLE);
            }

            // Status 2 hides only momentary, leaving on and off; a status that is neither 1 nor 2
            // leaves all three buttons shown.
            if (ports.get(0).getStatus() == 2) {
                btnStatus1Momentary.setVisibility(View.INVISIBLE);
            }


            if (ports.get(1).getStatus() == 1) {
                btnStatus2Off.setVisibility(View.INVISIBLE);
                btnStatus2On.setVisibility(View.INVISIBLE);
            }

            if (ports.get(1).getStatus() == 2) {
                btnStatus2Momentary.setVisibility(View.INVISIBLE);
            }

            if (ports.get(2).getStatus() == 1) {
                btnStatus3Off.setVisibility(View.INVISIBLE);
                btnStatus3On.setVisibility(View.INVISIBLE);
            }


            if (ports.get(2).getStatus() == 2) {
                btnStatus3Momentary.setVisibility(View.INVISIBLE);
            }


            if (ports.get(3).getStatus() == 1) {
                btnStatus4Off.setVisibility(View.INVISIBLE);
                btnStatus4On.setVisibility(View.INVISIBLE);
            }
            if (ports.get(3).getStatus() == 2) {
                btnStatus4Momentary.setVisibility(View.INVISIBLE);
            }


            if (ports.get(4).getStatus() == 1) {
                btnStatus5Off.setVisibility(View.INVISIBLE);
                btnStatus5On.setVisibility(View.INVISIBLE);
            }
            if (ports.get(4).getStatus() == 2) {
                btnStatus5Momentary.setVisibility(View.INVISIBLE);
            }
        }

        // Output 5 is shown again only for a location with at least five ports, which the
        // port-count check above left visible anyway.
        output1.setVisibility(View.VISIBLE);
        if (selectedLocation.getPortCount() >= 5)
            output5.setVisibility(View.VISIBLE);

        // Rows 6 to 8 are always hidden here, whatever the port count and even though their
        // buttons and names are set up; an 8-port location shows rows 1 to 5 only.
        output6.setVisibility(View.GONE);
        output7.setVisibility(View.GONE);
        output8.setVisibility(View.GONE);


        // Names are set after the visibility changes and do not depend on them; hidden rows still
        // get their text.
        if (ports != null) {
            portName1.setText(ports.get(0).getName());
            portName2.setText(ports.get(1).getName());
            portName3.setText(ports.get(2).getName());
            portName4.setText(ports.get(3).getName());
            portName5.setText(ports.get(4).getName());

            // Names for ports 6 to 8 are also read from indexes 5 to 7 and put into rows that are
            // hidden above.
            port6Name.setText(ports.get(5).getName());
            port7Name.setText(ports.get(6).getName());
            port8Name.setText(ports.get(7).getName());
        }


    }


}
