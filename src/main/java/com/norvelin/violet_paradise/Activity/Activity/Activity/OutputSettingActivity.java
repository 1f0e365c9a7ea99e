/*
 * Edits the settings of a location's output ports: eight names, plus an on/off switch and a
 * three-way status for ports 1 to 5. LocationChange takes the location held in
 * ConstantsValue.selectedLocation, reads its ports through DatabaseHandler (or builds eight
 * defaults in memory) and copies them into the views. The onClick handlers either change that
 * ports list and store it with updatePort, or build a command string from the location's password
 * and pass it to a SendDialog. In onResume the activity registers itself with the location and SMS
 * singletons, so a location change reloads the screen and a message with code 11 fills the name
 * fields and saves them. Every path shares the ports list and reads it by position, index 0 being
 * port 1, so that order must hold.
 */
package com.norvelin.violet_paradise.Activity.Activity.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.listeners.OutputChannel1CheckListener;
import app.ui.listeners.OutputChannel2CheckListener;
import app.ui.listeners.OutputChannel3CheckListener;
import app.ui.listeners.OutputChannel4CheckListener;
import app.ui.listeners.OutputChannel5CheckListener;
import app.ui.listeners.OutputSettingSmsConfirmListener;
import app.ui.listeners.SubmitSmsListener;


import com.norvelin.violet_paradise.R;
import com.norvelin.violet_paradise.Activity.Activity.DBManager.DatabaseHandler;
import com.norvelin.violet_paradise.Activity.Activity.DataManager.DataManager;
import com.norvelin.violet_paradise.Activity.Activity.Dialog.SendDialog;
import com.norvelin.violet_paradise.Activity.Activity.Interface.ClassLocationListener;
import com.norvelin.violet_paradise.Activity.Activity.Interface.ClassSMSListener;
import com.norvelin.violet_paradise.Activity.Activity.model.Location;
import com.norvelin.violet_paradise.Activity.Activity.model.Port;
import com.norvelin.violet_paradise.Activity.Activity.utils.ConstantsValue;
import com.norvelin.violet_paradise.Activity.Activity.utils.Utils;

import java.util.ArrayList;

/**
 * All views and state are public fields, and the listener objects built in onCreate and onClick
 * are given this activity as an argument.
 */
public class OutputSettingActivity extends AppCompatActivity implements
        View.OnClickListener
        , ClassLocationListener.OnLocationStateListener
        , ClassSMSListener.OnSMSReceiverListener{
    // Edit Texts
    public EditText portNameEdit1, portNameEdit2,portNameEdit3,portNameEdit4,portNameEdit5,portNameEdit6,portNameEdit7,portNameEdit8;
    // Text Views
    public TextView portLabel1,portLabel2,portLabel3,portLabel4,portLabel5;
    // Linear Layout
    public LinearLayout portTable1, portTable5, portTable6,portTable7,portTable8;
    public ImageView portSwitch1, portSwitch2, portSwitch3, portSwitch4, portSwitch5;
    public RadioGroup portGroup1, portGroup2 ,portGroup3, portGroup4,portGroup5;
    public RadioButton port1Option3, port1Option2,port1Option1;
    public RadioButton port2Option3, port2Option2,port2Option1;
    public RadioButton port3Option3, port3Option2,port3Option1;
    public RadioButton port4Option3, port4Option2,port4Option1;
    public RadioButton port5Option3, port5Option2,port5Option1;
    /**
     * One status per port 1 to 5, by index; all five start at 3, btn_set writes them into the
     * stored ports, and LocationChange gives them to new default ports.
     */
    public int defaultStatuses[] = {3,3,3,3,3};
    /**
     * Each flag mirrors the on or off image of its switch; LocationChange reloads them from the
     * ports, and a tap on a switch flips one.
     */
    public boolean portSelected1 = true;
    public boolean portSelected2 = true;
    public boolean portSelected3 = true;
    public boolean portSelected4 = true;
    public boolean portSelected5 = true;
    /**
     * Copied from ConstantsValue.selectedLocation in onCreate and LocationChange; while it is
     * null, save, set, submit and report do nothing.
     */
    public Location location;
    // Image View
    public ImageView submitButton, saveButton, reportButton,setButton,btnBackToolbar;
    // ArrayList; empty until a location's ports are loaded
    public ArrayList<Port> ports = new ArrayList<>();
    public DataManager dataManager;
    public DatabaseHandler databaseHandler;
    /**
     * The same object as this, passed to each SendDialog.
     */
    public Activity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_output_setting);
        // init variables
        port1Option3 = findViewById(R.id.che_1_3);
        port1Option2 = findViewById(R.id.che_1_2);
        port1Option1 = findViewById(R.id.che_1_1);
        port2Option3 = findViewById(R.id.che_2_3);
        port2Option2 = findViewById(R.id.che_2_2);
        port2Option1 = findViewById(R.id.che_2_1);
        port3Option3 = findViewById(R.id.che_3_3);
        port3Option2 = findViewById(R.id.che_3_2);
        port3Option1 = findViewById(R.id.che_3_1);
        port4Option3 = findViewById(R.id.che_4_3);
        port4Option2 = findViewById(R.id.che_4_2);
        port4Option1 = findViewById(R.id.che_4_1);
        port5Option3 = findViewById(R.id.che_5_3);
        port5Option2 = findViewById(R.id.che_5_2);
        port5Option1 = findViewById(R.id.che_5_1);
        portLabel1 = findViewById(R.id.txtPort1);
        portLabel2 = findViewById(R.id.txtPort2);
        portLabel3 = findViewById(R.id.txtPort3);
        portLabel4 = findViewById(R.id.txtPort4);
        portLabel5 = findViewById(R.id.txtPort5);
        portSwitch1 = findViewById(R.id.swiPort1);
        portSwitch2 = findViewById(R.id.swiPort2);
        portSwitch3 = findViewById(R.id.swiPort3);
        portSwitch4 = findViewById(R.id.swiPort4);
        portSwitch5 = findViewById(R.id.swiPort5);
        portGroup1 = findViewById(R.id.group1);
        portGroup2 = findViewById(R.id.group2);
        portGroup3 = findViewById(R.id.group3);
        portGroup4 = findViewById(R.id.group4);
        portGroup5 = findViewById(R.id.group5);
        portNameEdit1 = findViewById(R.id.edt_port1);
        portNameEdit2 = findViewById(R.id.edt_port2);
        portNameEdit3 = findViewById(R.id.edt_port3);
        portNameEdit4 = findViewById(R.id.edt_port4);
        portNameEdit5 = findViewById(R.id.edt_port5);
        portNameEdit6 = findViewById(R.id.edt_port6);
        portNameEdit7 = findViewById(R.id.edt_port7);
        portNameEdit8 = findViewById(R.id.edt_port8);
        this.activity = this;
        submitButton = findViewById(R.id.btn_submit);
        saveButton = findViewById(R.id.btn_save_output);
        reportButton = findViewById(R.id.btn_report);
        setButton = findViewById(R.id.btn_set);
        //initialize linearLayout Table
        portTable1 = findViewById(R.id.tblr_port1);
        portTable5 = findViewById(R.id.tblr_port5);
        portTable6 = findViewById(R.id.tblr_port6);
        portTable7 = findViewById(R.id.tblr_port7);
        portTable8 = findViewById(R.id.tblr_port8);
        // set on click listeners
        portNameEdit1.setOnClickListener(this);
        portNameEdit2.setOnClickListener(this);
        portNameEdit3.setOnClickListener(this);
        portNameEdit4.setOnClickListener(this);
        portNameEdit5.setOnClickListener(this);
        portSwitch1.setOnClickListener(this);
        portSwitch2.setOnClickListener(this);
        portSwitch3.setOnClickListener(this);
        portSwitch4.setOnClickListener(this);
        portSwitch5.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        reportButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        setButton.setOnClickListener(this);
        btnBackToolbar = (ImageView) findViewById(R.id.btn_back_toolbar);
        btnBackToolbar.setOnClickListener(OutputSettingActivity.this);
        // The value read here is read again in LocationChange below, which reassigns location
        // whenever a selected location exists.
        location = ConstantsValue.selectedLocation;
        databaseHandler = new DatabaseHandler(this);
        dataManager = new DataManager(this);
        // The check listeners are attached before LocationChange runs, so the setChecked calls
        // made while loading statuses already reach these listeners.
        portGroup1.setOnCheckedChangeListener(new OutputChannel1CheckListener(OutputSettingActivity.this));
        portGroup2.setOnCheckedChangeListener(new OutputChannel2CheckListener(OutputSettingActivity.this));
        portGroup3.setOnCheckedChangeListener(new OutputChannel3CheckListener(OutputSettingActivity.this));
        portGroup4.setOnCheckedChangeListener(new OutputChannel4CheckListener(OutputSettingActivity.this));
        portGroup5.setOnCheckedChangeListener(new OutputChannel5CheckListener(OutputSettingActivity.this));
        // First fill of the screen; with no selected location the fields stay as the layout
        // defines them and ports stays an empty list.
        LocationChange();
    }
    // save port names
    public final void savePortNames() {
        // Precondition: ports holds at least eight entries, in port order, since fields 1 to 8 are
        // written to indexes 0 to 7.
        if (location != null) {
            // Names are trimmed before storing, so "  Pump " is saved as "Pump".
            ports.get(0).setName(portNameEdit1.getText().toString().trim());
            ports.get(1).setName(portNameEdit2.getText().toString().trim());
            ports.get(2).setName(portNameEdit3.getText().toString().trim());
            ports.get(3).setName(portNameEdit4.getText().toString().trim());
            ports.get(4).setName(portNameEdit5.getText().toString().trim());
            ports.get(5).setName(portNameEdit6.getText().toString().trim());
            ports.get(6).setName(portNameEdit7.getText().toString().trim());
            ports.get(7).setName(portNameEdit8.getText().toString().trim());

            // Every port in the list is written back, not only the eight renamed ones, and each
            // write is logged with name, location id and port id.
            for (int i = 0; i < ports.size(); i++) {
                Log.i("btn_submit_portname", ports.get(i).getName() + " "+ports.get(i).getLocationID()+" "+ports.get(i).getId());
                databaseHandler.updatePort(ports.get(i));
            }
            // The selected location gets the same list object, so later reads of its ports see
            // these names without another database read.
            ConstantsValue.selectedLocation.setPorts(ports);
        }
    }
    @Override
    public void onClick(View v) {
        // focus animation
        Utils.iconAnim(v);
        switch (v.getId()) {
            case R.id.btn_save_output: {
                savePortNames();
                break;
            }
            case R.id.btn_set: {
                // Ports 1 to 5 take the status held in defaultStatuses (the radio choices), are
                // rebound to the current location and stored. Ports 6 to 8 have no status entry
                // and are left as they are. The radio buttons are not refreshed here. Without a
                // location nothing is stored.
                if (location == null)
                    break;
                if (ports.size() > 0) {
                    for (int i = 0; i < ports.size() && i < defaultStatuses.length; i++) {
                        ports.get(i).setLocationID(location.getId());
                        ports.get(i).setStatus(defaultStatuses[i]);
                        databaseHandler.updatePort(ports.get(i));
                    }
                }
                // Runs even when ports is empty, so the location then holds the empty list.
                location.setPorts(ports);
                break;
            }
            case R.id.btn_submit: {
                if (location == null)
                    break;
                // The format string receives the password first and then the first five name
                // fields, as typed, without the trimming savePortNames applies; names 6 to 8 are
                // not sent.
                String result_str = String.format(ConstantsValue.codeSendPort
                        , location.getPass(),
                        portNameEdit1.getText().toString(),
                        portNameEdit2.getText().toString(),
                        portNameEdit3.getText().toString(),
                        portNameEdit4.getText().toString(),
                        portNameEdit5.getText().toString());
                // Without a phone number no dialog opens and nothing is sent.
                if (location != null && location.getPhoneNumber() != null) {
                    if (dataManager.isAdminUser()) {
                        new SendDialog(activity, new SubmitSmsListener(this,result_str));
                    } else {
                        new SendDialog(activity, new SubmitSmsListener(this,result_str));
                    }
                }
                break;
            }

            // Tapping flips the flag and the image together; for example an on switch becomes off,
            // and the flag turns false.
            case R.id.swiPort5: {
                if (portSelected5) {
                    portSwitch5.setImageResource(R.mipmap.off);
                    portSelected5 = false;
                } else {
                    portSwitch5.setImageResource(R.mipmap.on);
                    portSelected5 = true;
                }
                // The port is found by its id, not by position; with the default list, id 5 sits
                // at index 4. If no port has id 5, only the flag and image change. This case calls
                // no database method.
                for (int i = 0; i < ports.size(); i++) {
                    if (ports.get(i).getId() == 5)
                        ports.get(i).setSelected(portSelected5);
                }
                break;
            }
            // Same toggle as port 5, for the port with id 4; the cases for ports 3, 2 and 1 below
            // follow it, each matching its own id.
            case R.id.swiPort4: {
                if (portSelected4) {
                    portSwitch4.setImageResource(R.mipmap.off);
                    portSelected4 = false;
                } else {
                    portSwitch4.setImageResource(R.mipmap.on);
                    portSelected4 = true;
                }
                for (int i = 0; i < ports.size(); i++) {
                    if (ports.get(i).getId() == 4)
                        ports.get(i).setSelected(portSelected4);
                }
                break;
            }
            case R.id.swiPort3: {
                if (portSelected3) {
                    portSwitch3.setImageResource(R.mipmap.off);
                    portSelected3 = false;
                } else {
                    portSwitch3.setImageResource(R.mipmap.on);
                    portSelected3 = true;
                }
                for (int i = 0; i < ports.size(); i++) {
                    if (ports.get(i).getId() == 3)
                        ports.get(i).setSelected(portSelected3);
                }
                break;
            }
            case R.id.swiPort2: {
                if (portSelected2) {
                    portSwitch2.setImageResource(R.mipmap.off);
                    portSelected2 = false;
                } else {
                    portSwitch2.setImageResource(R.mipmap.on);
                    portSelected2 = true;
                }
                for (int i = 0; i < ports.size(); i++) {
                    if (ports.get(i).getId() == 2)
                        ports.get(i).setSelected(portSelected2);
                }
                break;
            }
            case R.id.swiPort1: {
                if (portSelected1) {
                    portSwitch1.setImageResource(R.mipmap.off);
                    portSelected1 = false;
                } else {
                    portSwitch1.setImageResource(R.mipmap.on);
                    portSelected1 = true;
                }
                for (int i = 0; i < ports.size(); i++) {
                    if (ports.get(i).getId() == 1)
                        ports.get(i).setSelected(portSelected1);
                }
                break;
            }
            case R.id.btn_report: {
                if (location == null)
                    break;
                // The report command carries only the location's password.
                String result_str = String.format(ConstantsValue.codeReportPort,location.getPass());
                if (location != null && location.getPhoneNumber() != null) {
                    // The phone number is logged before the confirm dialog opens; a null number
                    // skips both.
                    Log.v("sendActivationSMS", location.getPhoneNumber());
                    new SendDialog(activity, new OutputSettingSmsConfirmListener(this,result_str));
                }
                break;
            }

            case R.id.btn_back_toolbar:
                onBackPressed();
                break;
        }
    }
    @Override
    public void LocationChange() {
        // Without a selected location nothing is changed, and the views keep what they showed
        // before.
        if (ConstantsValue.selectedLocation != null) {
            location = ConstantsValue.selectedLocation;
            // get local ports array list
            ports = databaseHandler.getPorts(location.getId());
            // Visibility
            portTable1.setVisibility(View.VISIBLE);
            portTable5.setVisibility(View.VISIBLE);
            portTable6.setVisibility(View.GONE);
            portTable7.setVisibility(View.GONE);
            portTable8.setVisibility(View.GONE);
            // set port name to fields; a location with no stored ports gets defaults below
            if (ports.size() > 0) {
                // A non-empty stored list must have at least eight entries, since eight fields are
                // filled from indexes 0 to 7.
                portNameEdit1.setText(ports.get(0).getName());
                portNameEdit2.setText(ports.get(1).getName());
                portNameEdit3.setText(ports.get(2).getName());
                portNameEdit4.setText(ports.get(3).getName());
                portNameEdit5.setText(ports.get(4).getName());
                portNameEdit6.setText(ports.get(5).getName());
                portNameEdit7.setText(ports.get(6).getName());
                portNameEdit8.setText(ports.get(7).getName());
            }
            // Only counts 2 and 5 change visibility; any other count leaves switches and groups 3
            // to 5 as they were, and the rows for ports 1 and 2 are never hidden here.
            if (location.getPortCount() == 2) {
                portSwitch3.setVisibility(View.GONE);
                portSwitch4.setVisibility(View.GONE);
                portSwitch5.setVisibility(View.GONE);
                portGroup3.setVisibility(View.GONE);
                portGroup4.setVisibility(View.GONE);
                portGroup5.setVisibility(View.GONE);
            } else if (location.getPortCount() == 5) {
                portSwitch3.setVisibility(View.VISIBLE);
                portSwitch4.setVisibility(View.VISIBLE);
                portSwitch5.setVisibility(View.VISIBLE);
                portGroup3.setVisibility(View.VISIBLE);
                portGroup4.setVisibility(View.VISIBLE);
                portGroup5.setVisibility(View.VISIBLE);
            }
            // get local ports array list
            if (location != null)
                ports = databaseHandler.getPorts(location.getId());
            // if is not ports initialize it
            if (ports.size() == 0) {
                // When no ports are stored for this location, eight defaults with ids 1 to 8 are
                // built in memory. Each one is selected and named by the label and its number;
                // ports 6 to 8, which have no defaultStatuses entry, take status 3. Nothing here
                // writes them to the database; that only happens on save or set.
                for (int i = 1; i <= 8; i++) {
                    // Ids start at 1, so the status index is shifted: for i = 2 the status is
                    // defaultStatuses[1], and for i = 6, past the five entries, it is 3.
                    Port port = new Port(i, location.getId(),
                            "خروجی" + i,
                            true, i <= defaultStatuses.length ? defaultStatuses[i - 1] : 3);
                    ports.add(port);
                }
            }
            // set name of ports
            portLabel1.setText(ports.get(0).getName());
            portLabel2.setText(ports.get(1).getName());
            portLabel3.setText(ports.get(2).getName());
            portLabel4.setText(ports.get(3).getName());
            portLabel5.setText(ports.get(4).getName());
            // read the on/off state of ports 1 to 5

            portSelected1 = ports.get(0).isSelected() == 1;
            portSelected2 = ports.get(1).isSelected() == 1;
            portSelected3 = ports.get(2).isSelected() == 1;
            portSelected4 = ports.get(3).isSelected() == 1;
            portSelected5 = ports.get(4).isSelected() == 1;


            // The images follow the loaded flags, so the next tap on a switch flips from the
            // stored state and not from the last one shown.
            if (portSelected1)
                portSwitch1.setImageResource(R.mipmap.on);
            else
                portSwitch1.setImageResource(R.mipmap.off);

            if (portSelected2)
                portSwitch2.setImageResource(R.mipmap.on);
            else
                portSwitch2.setImageResource(R.mipmap.off);


            if (portSelected3)
                portSwitch3.setImageResource(R.mipmap.on);
            else
                portSwitch3.setImageResource(R.mipmap.off);

            if (portSelected4)
                portSwitch4.setImageResource(R.mipmap.on);
            else
                portSwitch4.setImageResource(R.mipmap.off);

            if (portSelected5)
                portSwitch5.setImageResource(R.mipmap.on);
            else
                portSwitch5.setImageResource(R.mipmap.off);

            // set status
            port1Option3.setChecked(ports.get(0).getStatus() == 3);
            port1Option2.setChecked(ports.get(0).getStatus() == 2);
            port1Option1.setChecked(ports.get(0).getStatus() == 1);

            port2Option3.setChecked(ports.get(1).getStatus() == 3);
            port2Option2.setChecked(ports.get(1).getStatus() == 2);
            port2Option1.setChecked(ports.get(1).getStatus() == 1);

            port3Option3.setChecked(ports.get(2).getStatus() == 3);
            port3Option2.setChecked(ports.get(2).getStatus() == 2);
            port3Option1.setChecked(ports.get(2).getStatus() == 1);

            port4Option3.setChecked(ports.get(3).getStatus() == 3);
            port4Option2.setChecked(ports.get(3).getStatus() == 2);
            port4Option1.setChecked(ports.get(3).getStatus() == 1);

            port5Option3.setChecked(ports.get(4).getStatus() == 3);
            port5Option2.setChecked(ports.get(4).getStatus() == 2);
            port5Option1.setChecked(ports.get(4).getStatus() == 1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration repeats on every resume, so location changes and incoming messages reach
        // this activity whenever it comes back to the front.
        ClassLocationListener.getInstance().setListener(this);
        ClassSMSListener.getInstance().setListener(this);
    }
    @Override
    public void smsReceived(String message, final String code) {
        Log.v("smsReceived", message);
        // The view updates and the save are run on the main thread, whatever thread delivers the
        // message.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // String.split drops trailing empty parts: "A!B!C!D!" gives four parts and is
                // ignored by the length check below, while "A!!C!D!E" gives five.
                String[] strings = message.split("!");
                // Only code "11", in any letter case, with exactly five parts is applied; any
                // other message is only logged.
                if(code.equalsIgnoreCase("11") && strings.length==5) {
                    // An empty part keeps the current text of its field; with "A!!C!D!E", field 2
                    // is left unchanged.
                    if (!strings[0].equalsIgnoreCase(""))
                        portNameEdit1.setText(strings[0]);
                    if (!strings[1].equalsIgnoreCase(""))
                        portNameEdit2.setText(strings[1]);
                    if (!strings[2].equalsIgnoreCase(""))
                        portNameEdit3.setText(strings[2]);
                    if (!strings[3].equalsIgnoreCase(""))
                        portNameEdit4.setText(strings[3]);
                    if (!strings[4].equalsIgnoreCase(""))
                        portNameEdit5.setText(strings[4]);
                    // Saving stores all eight name fields, not only the five filled from the
                    // message, and needs the ports list to hold at least eight entries.
                    savePortNames();
                }
            }
        });
    }
}
