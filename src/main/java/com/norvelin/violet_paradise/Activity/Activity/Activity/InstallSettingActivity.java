/*
 * Edits an installation location through a form holding its name, SIM number, device password and
 * device model. The form is saved either as a new location or as an update to the one in
 * ConstantsValue.selectedLocation. onCreate binds the views, builds the model spinner from string
 * arrays and calls LocationChange to fill the form and load the ports. Touch listeners built with
 * this activity handle the other buttons through its public fields. Saving a new location inserts
 * the location row first, then keys its ports, zones, remotes, memory access rows, two time
 * settings and panel setting on the returned id. SMS messages of type 12 fill in and store the
 * installer name for the current location.
 */
package com.norvelin.violet_paradise.Activity.Activity.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.ui.listeners.InstallCommandListener;
import app.ui.listeners.InstallSettingItemSelectListener;
import app.ui.listeners.InstallSettingPassSendListener;
import app.ui.listeners.InstallerNameReportListener;
import app.ui.listeners.InstallerNameSaveListener;
import app.ui.listeners.LocationDeleteListener;
import app.ui.listeners.LocationListClickListener;
import app.ui.listeners.MciSelectListener;
import app.ui.listeners.MtnSelectListener;
import app.ui.listeners.PasswordSaveListener;
import app.ui.listeners.SaveSettingsListener;

import com.norvelin.violet_paradise.Activity.Activity.DBManager.DatabaseHandler;
import com.norvelin.violet_paradise.Activity.Activity.DataManager.DataManager;
import com.norvelin.violet_paradise.Activity.Activity.Dialog.SendDialog;
import com.norvelin.violet_paradise.Activity.Activity.Interface.ClassLocationListener;
import com.norvelin.violet_paradise.Activity.Activity.Interface.ClassSMSListener;
import com.norvelin.violet_paradise.Activity.Activity.model.Installer;
import com.norvelin.violet_paradise.Activity.Activity.model.Location;
import com.norvelin.violet_paradise.Activity.Activity.model.MemoryAccess;
import com.norvelin.violet_paradise.Activity.Activity.model.PanelSetting;
import com.norvelin.violet_paradise.Activity.Activity.model.Port;
import com.norvelin.violet_paradise.Activity.Activity.model.Remote;
import com.norvelin.violet_paradise.Activity.Activity.model.TimeSetting;
import com.norvelin.violet_paradise.Activity.Activity.model.Zone;
import com.norvelin.violet_paradise.Activity.Activity.utils.PreferenceHelper;
import com.norvelin.violet_paradise.Activity.Activity.utils.ConstantsValue;
import com.norvelin.violet_paradise.Activity.Activity.utils.Utils;
import com.norvelin.violet_paradise.R;

import java.util.ArrayList;
import java.util.Arrays;

import libs.mjn.scaletouchlistener.ScaleTouchListener;

/**
 * Implements the SMS and location callbacks so the two singletons can call smsReceived and
 * LocationChange; it registers in onStart and onResume and unregisters in onDestroy.
 */
public class InstallSettingActivity extends AppCompatActivity implements View.OnClickListener, ClassSMSListener.OnSMSReceiverListener, ClassLocationListener.OnLocationStateListener {

    public ImageView btnSave, btnNew, btnDelete, btnChangePassword, btnBackToolbar;
    public EditText edtInstallName, edtSimNumber, edtDevicePassword, edtPassword;
    public TextView btnChoseLocation, edtInstallerName;
    public Spinner spDeviceModel;
    /**
     * Set to this activity in onCreate and used as the context for toasts and the send dialog; it
     * is null before onCreate runs.
     */
    public Activity hostActivity;
    /**
     * Filled from three resource string arrays in onCreate; deviceModels backs the spinner and is
     * searched by LocationChange to select the stored model.
     */
    public ArrayList<String> deviceModels,portCountOptions,zoneCountOptions;
    public Location currentLocation;
    /**
     * Id of the location being edited, 1 until a location is loaded or saved; default ports built
     * by the New button are keyed on it.
     */
    public int selectedLocationId = 1;
    public String defaultDeviceModel = "B600", selectedDeviceModel = "B600";
    public ArrayList<Port> ports;
    public DatabaseHandler databaseHandler;
    /**
     * Chooses the save path: true inserts a new location with all its default child rows, false
     * updates the row at selectedLocationId. Saving a new location or loading a selected one
     * clears it; the New button and an empty selection set it.
     */
    public boolean isNewLocation = true;
    public boolean isNewInstaller = false;
    public DataManager dataManager;
    public ScaleTouchListener.Config touchConfig;
    public PanelSetting panelSetting;
    /**
     * Copied onto the location on every save; LocationChange sets portCount from the selected
     * location, or to 8 when none is selected.
     */
    public int portCount;
    public int zoneCount;
    /**
     * Derived from the location's SIM type in onCreate: 1 sets it true, 0 sets it false.
     */
    public boolean isMtnSim;
    public RadioButton rdFull, rdLimit;
    public ImageView btnMtn, btnMci,reportSave,reportSaveSend,btnSaveInstallerName,btnRegiserInstallerName;
    public Toolbar toolbar;
    /**
     * Replaced with fresh objects and stored when a new location is saved.
     */
    public TimeSetting firstTimeSetting, secondTimeSetting;
    public RadioGroup radioG;
    /**
     * Handles back, save and new; every click first runs the icon animation on the pressed view.
     */
    @Override
    public void onClick(View v) {
        Utils.iconAnim(v);
        if (v.getId() == R.id.btn_back_toolbar) {
            onBackPressed();
        } else if (v.getId() == R.id.btn_save) {
            if (isNewLocation) {

                String locationName = edtInstallName.getText().toString();
                String phoneNumber = edtSimNumber.getText().toString();
                String password = edtDevicePassword.getText().toString();

                // equalsIgnoreCase("") matches only empty text, so a field holding spaces passes;
                // if any of the three is empty a toast is shown and nothing is written.
                if (!locationName.equalsIgnoreCase("") && !phoneNumber.equalsIgnoreCase("") && !password.equalsIgnoreCase("")) {

                    currentLocation.setName(locationName);
                    currentLocation.setPhoneNumber(phoneNumber);
                    currentLocation.setPass(password);
                    currentLocation.setDevoceModel(selectedDeviceModel);
                    currentLocation.setPortCount(portCount);
                    currentLocation.setZoneCount(zoneCount);
                    // New locations start with report 1 and SIM type 0, which onCreate shows as
                    // the full radio button and the active btnMci icon.
                    currentLocation.setReport(1);
                    currentLocation.setSimType(0);

                    // The insert returns the new row id, which every child row below is keyed on,
                    // so it must run before them.
                    selectedLocationId = databaseHandler.AddtoLocation(currentLocation);
                    currentLocation.setId(selectedLocationId);


                    // Ports from the list are first inserted under the new id; the second pass
                    // then sets each one's status to 3 and updates its row.
                    if (ports.size() > 0) {
                        for (int i = 0; i < ports.size(); i++) {
                            ports.get(i).setLocationID(selectedLocationId);
                            databaseHandler.AddPort(ports.get(i));
                        }
                    }
                    if (ports.size() > 0) {
                        for (int j = 0; j < ports.size(); j++) {
                            ports.get(j).setLocationID(currentLocation.getId());
                            ports.get(j).setStatus(3);
                            databaseHandler.updatePort(ports.get(j));
                        }
                    }

                    currentLocation.setPorts(ports);
                    // Start add zones

                    Zone zone;

                    // Nine zones (1 to 9) and eight remotes (1 to 8) get numbered default names;
                    // zones pass false and remotes true as the last argument.
                    for (int i = 1; i <= 9; i++) {
                        zone = new Zone(i, selectedLocationId, "زون " + i, false);
                        databaseHandler.addZone(zone);
                    }
                    // End add zones

                    // Start add remotes
                    Remote remote;

                    for (int i = 1; i <= 8; i++) {
                        remote = new Remote(i, selectedLocationId, "کاربر " + i, true);
                        databaseHandler.addRemotes(remote);
                    }
                    // End add remotes

                    // Start creating Ports
                    if (ports.size() == 0) {
                        for (int i = 1; i <= 8; i++) {
                            Port port = new Port(i, selectedLocationId, "خروجی" + i, true,0);
                            ports.add(port);
                        }
                    }
                    // End creating Ports

                    databaseHandler.AddMemoryAccess(new MemoryAccess(1, currentLocation.getId(), true, true));
                    databaseHandler.AddMemoryAccess(new MemoryAccess(2, currentLocation.getId(), true, true));
                    databaseHandler.AddMemoryAccess(new MemoryAccess(3, currentLocation.getId(), true, true));
                    databaseHandler.AddMemoryAccess(new MemoryAccess(4, currentLocation.getId(), true, true));
                    databaseHandler.AddMemoryAccess(new MemoryAccess(5, currentLocation.getId(), true, true));


                    // Start creating time settings
                    firstTimeSetting = new TimeSetting();
                    firstTimeSetting.setLocationID(currentLocation.getId());
                    firstTimeSetting.setId(1);
                    firstTimeSetting.setTime("--:--");
                    firstTimeSetting.setActionType(1);
                    firstTimeSetting.setValidation(1);

                    databaseHandler.addTimeSetting(firstTimeSetting);

                    secondTimeSetting = new TimeSetting();
                    secondTimeSetting.setLocationID(currentLocation.getId());
                    secondTimeSetting.setId(2);
                    secondTimeSetting.setTime("--:--");
                    secondTimeSetting.setActionType(2);
                    secondTimeSetting.setValidation(1);

                    databaseHandler.addTimeSetting(secondTimeSetting);
                    // End time settings

                    // Start creating panel settings
                    panelSetting = new PanelSetting();
                    panelSetting.setSingleAlert("0");
                    panelSetting.setDuration("400");


                    databaseHandler.addPanelSetting(new PanelSetting(currentLocation.getId(), panelSetting.isAlert() == 1, panelSetting.isSingleAlert(), panelSetting.getDuration()));

                    // End panel settings

                    currentLocation.setPorts(ports);
                    // Making the new location the selected one and recording its id through
                    // dataManager makes it the loaded location; clearing isNewLocation sends the
                    // next save down the update path.
                    ConstantsValue.selectedLocation = currentLocation;

                    dataManager.setLastLocationSelected(ConstantsValue.selectedLocation.getId());

                    isNewLocation = false;
                    btnChoseLocation.setText(currentLocation.getName());
                    Toast.makeText(this, "محل جدید ذخیره شد.", Toast.LENGTH_LONG).show();

                } else
                    Toast.makeText(hostActivity, "وارد کردن تمام فیلد ها اجباری است", Toast.LENGTH_LONG).show();

            } else {
                // Same validation as the insert path, but report and SIM type keep their stored
                // values and no child rows are touched; the row is matched by selectedLocationId.
                String locationName = edtInstallName.getText().toString();
                String phoneNumber = edtSimNumber.getText().toString();
                String password = edtDevicePassword.getText().toString();

                if (!locationName.equalsIgnoreCase("") && !phoneNumber.equalsIgnoreCase("") && !password.equalsIgnoreCase("")) {

                    currentLocation.setName(locationName);
                    currentLocation.setPhoneNumber(phoneNumber);
                    currentLocation.setPass(password);
                    currentLocation.setDevoceModel(selectedDeviceModel);
                    currentLocation.setPortCount(portCount);
                    currentLocation.setZoneCount(zoneCount);

                    currentLocation.setId(selectedLocationId);
                    databaseHandler.updateLocation(currentLocation);

                    ConstantsValue.selectedLocation = currentLocation;
                    btnChoseLocation.setText(ConstantsValue.selectedLocation.getName());
                    Toast.makeText(this, "محل شما به روز رسانی شد.", Toast.LENGTH_LONG).show();

                } else
                    Toast.makeText(hostActivity, "وارد کردن تمام فیلد ها اجباری است", Toast.LENGTH_LONG).show();

            }
        } else if (v.getId() == R.id.btn_new) {

            // Only the form and the flag are reset; currentLocation is still the same object, so
            // the next save writes the new fields onto it and gives it the new id.
            isNewLocation = true;
            edtInstallName.setText("");
            edtSimNumber.setText("");
            edtDevicePassword.setText("");
            edtInstallerName.setText("");
            spDeviceModel.setSelection(0);

            // The report text in dataManager is blanked and eight default ports with status 3 are
            // built under the previous selectedLocationId; the save loop later reassigns them to
            // the new id.
            ports.clear();
            dataManager.setReport("");
            // Start creating Ports
            for (int i = 1; i <= 8; i++) {
                Port port = new Port(i, selectedLocationId, "خروجی" + i, true,3);
                ports.add(port);
            }
            // End creating Ports

        }



    }

    /**
     * Order matters: databaseHandler and deviceModels must exist before LocationChange, which
     * reads ports from the database and searches the model list. currentLocation must also be set
     * before the report, SIM and installer checks below.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_install_setting);

        btnBackToolbar = (ImageView) findViewById(R.id.btn_back_toolbar);
        btnBackToolbar.setOnClickListener(this);
        btnChoseLocation = (TextView) findViewById(R.id.btn_chose_location);
        edtInstallName = (EditText) findViewById(R.id.edt_install_name);
        spDeviceModel = (Spinner) findViewById(R.id.sp_device_model);
        edtSimNumber = (EditText) findViewById(R.id.edt_sim_number);
        edtDevicePassword = (EditText) findViewById(R.id.edt_device_password);
        btnSave = (ImageView) findViewById(R.id.btn_save);
        btnSave.setOnClickListener(this);
        btnNew = (ImageView) findViewById(R.id.btn_new);
        btnNew.setOnClickListener(this);
        btnDelete = (ImageView) findViewById(R.id.btn_delete);
        hostActivity = InstallSettingActivity.this;

        edtPassword = (EditText) findViewById(R.id.edt_password);
        btnChangePassword = (ImageView) findViewById(R.id.btn_change_password);

        databaseHandler = new DatabaseHandler(InstallSettingActivity.this);
        dataManager = new DataManager(InstallSettingActivity.this);


        // This blank Location stays in place when no location is selected, so the code below still
        // has an object to read.
        currentLocation = new Location();
        ports = new ArrayList<>();

        btnMtn = (ImageView) findViewById(R.id.btn_mtn);
        btnMci = (ImageView) findViewById(R.id.btn_mci);
        rdFull = (RadioButton) findViewById(R.id.rd_full);
        rdLimit = (RadioButton) findViewById(R.id.rd_limit);
        reportSave = (ImageView) findViewById(R.id.report_save);
        reportSaveSend = (ImageView) findViewById(R.id.report_save_send);
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        edtInstallerName = (EditText) findViewById(R.id.edt_installer_name);
        btnSaveInstallerName = (ImageView) findViewById(R.id.btn_save_installer_name);
        btnRegiserInstallerName = (ImageView) findViewById(R.id.btn_regiser_installer_name);
        radioG = (RadioGroup) findViewById(R.id.radioG);

        firstTimeSetting = new TimeSetting();
        secondTimeSetting = new TimeSetting();


        deviceModels = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.device_models_name)));
        portCountOptions = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.device_models_port_number)));
        zoneCountOptions = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.device_models_zone_number)));
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinnet_text, deviceModels);
        spDeviceModel.setAdapter(adapter);

        // The selection listener receives this activity so it can act on its fields when the model
        // changes.
        spDeviceModel.setOnItemSelectedListener(new InstallSettingItemSelectListener(this));


        LocationChange();

        if (currentLocation != null) {
            // A report value of 0 checks the limit button; any other value checks full.
            if (currentLocation.getReport() == 0) {
                rdLimit.setChecked(true);
            } else {
                rdFull.setChecked(true);
            }

            // SIM types other than 0 and 1 leave isMtnSim false and both icons as laid out.
            if (currentLocation.getSimType() == 0) {
                isMtnSim = false;
                btnMci.setImageResource(R.mipmap.tci_active_icon);
                btnMtn.setImageResource(R.mipmap.mtn_deactive_icon);
            } else if (currentLocation.getSimType() == 1) {
                isMtnSim = true;
                btnMci.setImageResource(R.mipmap.tci_deactive_icon);
                btnMtn.setImageResource(R.mipmap.mtn_active_icon);
            }

            // isNewInstaller records whether this location had an installer row when the screen
            // loaded; the name field is filled only when a row exists.
            Installer installer = databaseHandler.getInstaller(currentLocation.getId());
            if(installer==null)
                isNewInstaller=true;
            else
                isNewInstaller=false;

            if(installer!=null){
                edtInstallerName.setText(installer.getName());
            }
        }

        // Falls back to "0000" when no main password is stored under "mainPass".
        edtPassword.setText(PreferenceHelper.getString(hostActivity, "mainPass", "0000"));
        // One scale-touch config is shared by all the touch listeners below, and each listener is
        // built with this activity.
        touchConfig = new ScaleTouchListener.Config(100, 0.9f, 0.75f);
        btnChangePassword.setOnTouchListener(new PasswordSaveListener(this, touchConfig));
        btnDelete.setOnTouchListener(new LocationDeleteListener(this, touchConfig));

        btnMtn.setOnTouchListener(new MtnSelectListener(this, touchConfig));
        btnMci.setOnTouchListener(new MciSelectListener(this, touchConfig));

        // The report, installer-name and location-list buttons get their listeners only when a
        // location object exists at this point.
        if (currentLocation != null) {
            reportSaveSend.setOnTouchListener(new InstallCommandListener(this, touchConfig));
            reportSave.setOnTouchListener(new SaveSettingsListener(this, touchConfig));
            btnSaveInstallerName.setOnTouchListener(new InstallerNameSaveListener(this, touchConfig));
            btnRegiserInstallerName.setOnTouchListener(new InstallerNameReportListener(this, touchConfig));
            btnChoseLocation.setOnTouchListener(new LocationListClickListener(this, touchConfig));

        }

    }

    /**
     * Both onResume and onStart register this activity with the SMS and location singletons; the
     * matching removeListener calls are only in onDestroy.
     */
    @Override
    public void onResume() {
        super.onResume();
        ClassSMSListener.getInstance().setListener(this);
        ClassLocationListener.getInstance().setListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        ClassLocationListener.getInstance().setListener(this);
        ClassSMSListener.getInstance().setListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ClassLocationListener.getInstance().removeListener(this);
        ClassSMSListener.getInstance().removeListener(this);
    }

    @Override
    public void smsReceived(final String message, final String type) {
        // Every message is logged and shown as a short toast whatever its type; only the field
        // update and the save are posted to the UI thread, where Android requires view changes.
        Log.i("smsReceived", message);
        Toast.makeText(hostActivity, "" + message, Toast.LENGTH_SHORT).show();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only type "12" is handled. For example, "abc!x" gives values[0] = "abc", which
                // fills the installer field and is saved, while "!x" gives an empty first field and
                // nothing is saved.
                // Splitting an empty message still yields one element, so the length check always
                // passes.
                if (type.equalsIgnoreCase("12")) {

                    String[] values = message.split("!");

                    if (values.length >= 1) {

                        if (!values[0].equalsIgnoreCase("")) {
                            edtInstallerName.setText(values[0]);
                            saveInstaller(InstallSettingActivity.this);
                        }
                    }


                }

            }
        });
    }

    /**
     * Called from onCreate and as the location callback; it loads the selected location into the
     * form and fields, or switches to new-location mode when none is selected.
     */
    @Override
    public void LocationChange() {

        if (ConstantsValue.selectedLocation != null) {
            currentLocation = ConstantsValue.selectedLocation;
            ports = databaseHandler.getPorts(currentLocation.getId());
            portCount = currentLocation.getPortCount();
            selectedLocationId = currentLocation.getId();
            isNewLocation = false;
            btnChoseLocation.setText(currentLocation.getName());
            edtInstallName.setText(currentLocation.getName());
            edtSimNumber.setText(currentLocation.getPhoneNumber());
            edtDevicePassword.setText(currentLocation.getPass());

            // selectedDeviceModel is reset to the default here. The loop only moves the spinner to
            // the entry whose trimmed text matches the stored model, ignoring case; if several
            // match the last one wins, and if none matches the spinner keeps its position.
            selectedDeviceModel = defaultDeviceModel;
            for (int i = 0; i < deviceModels.size(); i++) {
                Log.v("loadLocation", deviceModels.get(i) + " " + currentLocation.getDevoceModel());
                if (deviceModels.get(i).trim().equalsIgnoreCase(currentLocation.getDevoceModel().trim())) {
                    spDeviceModel.setSelection(i);
                }
            }
        } else {
            // With no selection only the counters, the flag and the location label are reset; the
            // text fields keep whatever they held.
            portCount = 8;
            selectedLocationId = 1;
            isNewLocation = true;
            btnChoseLocation.setText("انتخاب محل نصب");

        }

        // ports is reloaded for whatever currentLocation now is, so in the no-selection case the
        // blank or previous location's id decides which rows come back.
        if (currentLocation != null)
            ports = databaseHandler.getPorts(currentLocation.getId());

        // An empty result is replaced with eight in-memory default ports with status 0 under
        // selectedLocationId; they are not written to the database here.
        if (ports.size() == 0) {
            for (int i = 1; i <= 8; i++) {
                Port port = new Port(i, selectedLocationId, "خروجی" + i, true,0);
                ports.add(port);
            }
        }
    }

    /**
     * The installer name is trimmed and stored under the current location id. It is added when
     * that location has no installer row yet, and updated otherwise.
     */
    public static void saveInstaller(InstallSettingActivity activity){
        // The database is queried again here instead of reading isNewInstaller, which is set only
        // in onCreate, so a second save after the first insert correctly updates.
        if(activity.databaseHandler.getInstaller(activity.currentLocation.getId())==null){
            activity.databaseHandler.addInstallerName(new Installer(activity.edtInstallerName.getText().toString().trim(),activity.currentLocation.getId()));
        }else{
            activity.databaseHandler.updateInstaller(new Installer(activity.edtInstallerName.getText().toString().trim(),activity.currentLocation.getId()));
        }
    }
    /**
     * Does nothing unless a current location with a non-null phone number exists; the message goes
     * to the InstallSettingPassSendListener passed to the SendDialog, which uses hostActivity as
     * its context.
     */
    public static void showSendDialog(InstallSettingActivity activity, String message) {
        Location location = activity.currentLocation;
        if (location != null) {
            if (location.getPhoneNumber() != null) {
                new SendDialog(activity.hostActivity, new InstallSettingPassSendListener(activity, message));
            }
        }
    }

}
