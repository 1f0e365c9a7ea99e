/*
 * Edits the panel settings of the selected location and sends them to the device by SMS: eight
 * remote on/off switches, a single-alert mode chosen in a radio group, and an alert duration.
 * LocationChange copies the saved remotes and PanelSetting from DatabaseHandler into the widgets
 * and the remoteState flags. onCreate wires the views and runs it once, and onResume registers the
 * screen as the location listener. Each click in onClick first rebuilds panelSetting from the
 * widgets, then either flips one remote flag or formats one command for sendSettingSms. Only after
 * the user confirms the SendDialog is the SMS sent and the remote flags and panel setting written
 * back to the database.
 */
package com.norvelin.violet_paradise.Activity.Activity.Activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.listeners.PanelSettBackClickListener;
import app.ui.listeners.PanelSettHelpClickListener;

import com.norvelin.violet_paradise.Activity.Activity.DBManager.DatabaseHandler;
import com.norvelin.violet_paradise.Activity.Activity.Dialog.SendDialog;
import com.norvelin.violet_paradise.Activity.Activity.Interface.ClassLocationListener;
import com.norvelin.violet_paradise.Activity.Activity.model.Location;
import com.norvelin.violet_paradise.Activity.Activity.model.PanelSetting;
import com.norvelin.violet_paradise.Activity.Activity.model.Remote;
import com.norvelin.violet_paradise.Activity.Activity.utils.ConstantsValue;
import com.norvelin.violet_paradise.Activity.Activity.utils.InputFilterMinMax;
import com.norvelin.violet_paradise.Activity.Activity.utils.Utils;
import com.norvelin.violet_paradise.R;

import java.util.ArrayList;

public class PanelSettActivity
    extends AppCompatActivity
        implements View.OnClickListener, ClassLocationListener.OnLocationStateListener {

    public ImageView remoteSwitch1, remoteSwitch2, remoteSwitch3, remoteSwitch4,
            remoteSwitch5, remoteSwitch6, remoteSwitch7, remoteSwitch8, btnBackToolbar,
            btnSend2, btnSend3, btnSend4, btnSendAll, dialogHelp;

    public RadioGroup radioGroupSingleAlert;
    public RadioButton rbtnActiveSingleAlert, rbtnDeactiveSingleAlert, rbtnDeactiveDouble;
    public EditText durationInput;
    public TextView userLabel1, userLabel2, userLabel3, userLabel4, userLabel5, userLabel6, userLabel7, userLabel8;

    /**
     * Holds userLabel1 to userLabel8 in that order, so index i shows the name of remotes.get(i).
     * It is filled in onCreate before LocationChange first reads it.
     */
    public ArrayList<TextView> remoteLabels;
    public ArrayList<Remote> remotes;
    public PanelSetting panelSetting;
    public DatabaseHandler dbHandler;

    public Location location;
    /**
     * The on/off state of each of the eight remotes, shown by the matching switch icon. The flags
     * start true, are overwritten from the database by LocationChange, flip on switch clicks, and
     * are saved only by a confirmed send in sendSettingSms. hasPanelSetting records whether the
     * database already holds a PanelSetting for the location, which decides between update and
     * insert when saving.
     */
    public boolean remoteState1 = true,
            remoteState2 = true,
            remoteState3 = true,
            remoteState4 = true,
            remoteState5 = true,
            remoteState6 = true,
            remoteState7 = true,
            remoteState8 = true,
            hasPanelSetting = false;

    /**
     * Reloads the whole screen from the database for ConstantsValue.selectedLocation. While that
     * is null it does nothing, and the widgets keep their previous values.
     */
    @Override
    public void LocationChange() {
        if (ConstantsValue.selectedLocation != null) {
            location = ConstantsValue.selectedLocation;
            panelSetting = dbHandler.getPanelSetting(location.getId());
            // A null result means there is no stored setting for this location yet, so the next
            // confirmed send inserts one rather than updating.
            if (panelSetting != null)
                hasPanelSetting = true;
            else
                hasPanelSetting = false;
            if (location != null) {

                // The indexed reads below expect exactly eight remotes for the location: fewer
                // makes remotes.get(7) throw, and more makes remoteLabels.get(8) throw inside this
                // loop.
                remotes = dbHandler.getRemotes(location.getId());
                for (int i = 0; i < remotes.size(); i++) {
                    remoteLabels.get(i).setText(remotes.get(i).getName());
                }
                // A stored selected value of 1 reads as on, and any other value reads as off.
                remoteState1 = remotes.get(0).isSelected() == 1;
                remoteState2 = remotes.get(1).isSelected() == 1;
                remoteState3 = remotes.get(2).isSelected() == 1;
                remoteState4 = remotes.get(3).isSelected() == 1;
                remoteState5 = remotes.get(4).isSelected() == 1;
                remoteState6 = remotes.get(5).isSelected() == 1;
                remoteState7 = remotes.get(6).isSelected() == 1;
                remoteState8 = remotes.get(7).isSelected() == 1;
                // Each switch icon is set to match its flag, so a later click flips from the state
                // that is shown.
                if (remoteState1)
                    remoteSwitch1.setImageResource(R.mipmap.on);
                else
                    remoteSwitch1.setImageResource(R.mipmap.off);

                if (remoteState2)
                    remoteSwitch2.setImageResource(R.mipmap.on);
                else
                    remoteSwitch2.setImageResource(R.mipmap.off);

                if (remoteState3)
                    remoteSwitch3.setImageResource(R.mipmap.on);
                else
                    remoteSwitch3.setImageResource(R.mipmap.off);

                if (remoteState4)
                    remoteSwitch4.setImageResource(R.mipmap.on);
                else
                    remoteSwitch4.setImageResource(R.mipmap.off);

                if (remoteState5)
                    remoteSwitch5.setImageResource(R.mipmap.on);
                else
                    remoteSwitch5.setImageResource(R.mipmap.off);

                if (remoteState6)
                    remoteSwitch6.setImageResource(R.mipmap.on);
                else
                    remoteSwitch6.setImageResource(R.mipmap.off);

                if (remoteState7)
                    remoteSwitch7.setImageResource(R.mipmap.on);
                else
                    remoteSwitch7.setImageResource(R.mipmap.off);

                if (remoteState8)
                    remoteSwitch8.setImageResource(R.mipmap.on);
                else
                    remoteSwitch8.setImageResource(R.mipmap.off);


                if (panelSetting != null) {
                    // Stored codes map to the radio buttons the same way onClick writes them: "0"
                    // checks active single alert, "2" checks deactive single alert, and any other
                    // value, such as "1", checks deactive double.
                    if (panelSetting.isSingleAlert().equals("0"))
                        rbtnActiveSingleAlert.setChecked(true);
                    else if (panelSetting.isSingleAlert().equals("2"))
                        rbtnDeactiveSingleAlert.setChecked(true);
                    else
                        rbtnDeactiveDouble.setChecked(true);

                    // Shows the duration as saved, which is the three-digit form that onClick
                    // builds, for example "045".
                    durationInput.setText(panelSetting.getDuration());
                } else {
                    // With no saved setting the form is blanked, so values from the previously
                    // selected location don't carry over.
                    durationInput.setText("");
                    radioGroupSingleAlert.clearCheck();
                }
            }
        }
    }

    /**
     * Asks for confirmation with SendDialog before sending message to the location's phone number.
     * Without a location or phone number it returns without showing anything, and declining the
     * dialog sends and saves nothing.
     */
    public final void sendSettingSms(final String message) {
        if (location != null && location.getPhoneNumber() != null) {
            new SendDialog(this, new SendDialog.setYesDialog() {
                @Override
                public void setOkDialog(Dialog d, boolean isOk) {
                    if (isOk) {
                        // A confirmed send saves all eight remote flags and the whole panel
                        // setting, whichever button built the message. So toggles made since the
                        // last send are stored even when only the duration was sent.
                        Utils.sendSMSMessage(PanelSettActivity.this, location.getPhoneNumber(), message);

                        // The first argument is the switch's 1-based position, paired in turn with
                        // remoteState1 to remoteState8.
                        dbHandler.updateRemoteActivation(new Remote(1, location.getId(), remoteState1));
                        dbHandler.updateRemoteActivation(new Remote(2, location.getId(), remoteState2));
                        dbHandler.updateRemoteActivation(new Remote(3, location.getId(), remoteState3));
                        dbHandler.updateRemoteActivation(new Remote(4, location.getId(), remoteState4));
                        dbHandler.updateRemoteActivation(new Remote(5, location.getId(), remoteState5));
                        dbHandler.updateRemoteActivation(new Remote(6, location.getId(), remoteState6));
                        dbHandler.updateRemoteActivation(new Remote(7, location.getId(), remoteState7));
                        dbHandler.updateRemoteActivation(new Remote(8, location.getId(), remoteState8));
                        // panelSetting here is the object rebuilt by the click that triggered this
                        // send, not the one loaded in LocationChange. hasPanelSetting comes from
                        // that load, or from the insert below, and picks update or insert.
                        if(hasPanelSetting)
                            dbHandler.updatePanelSetting(new PanelSetting(location.getId(),
                                    panelSetting.isAlert() == 1,
                                    panelSetting.isSingleAlert(),
                                    panelSetting.getDuration()));
                        else {
                            dbHandler.addPanelSetting(new PanelSetting(location.getId(),
                                    panelSetting.isAlert() == 1,
                                    panelSetting.isSingleAlert(),
                                    panelSetting.getDuration()));
                            // Marks the setting as present so the next confirmed send on this
                            // screen updates it instead of adding a second one.
                            hasPanelSetting = true;
                        }

                    }
                }
            });
        }
    }

    /**
     * Finishes the activity, then passes the event on to the default back handling.
     */
    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    /**
     * Handles the eight remote switches and the five send buttons. Each click plays the icon
     * animation first. When a location is selected, it then replaces panelSetting with a new
     * object built from the current radio choice, duration text and remote flags, so the object
     * loaded in LocationChange is not reused.
     */
    @Override
    public void onClick(View v) {
        Utils.iconAnim(v);
        // Without a selected location panelSetting is never assigned, either in LocationChange or
        // here. It stays null, so the check below ignores every toggle and send.
        if (location != null) {
            panelSetting = new PanelSetting();
            // This mapping is the inverse of the one in LocationChange. With no button checked,
            // the code falls back to "0", active single alert.
            switch (radioGroupSingleAlert.getCheckedRadioButtonId()) {
                case R.id.rbtn_active_single_alert:
                    panelSetting.setSingleAlert("0");
                    break;
                case R.id.rbtn_deactive_single_alert:
                    panelSetting.setSingleAlert("2");
                    break;
                case R.id.rbtn_deactive_double:
                    panelSetting.setSingleAlert("1");
                    break;
                default:
                    panelSetting.setSingleAlert("0");
                    break;
            }

            // For example "5" becomes "005", "45" becomes "045", and "400" stays as it is. An
            // empty field stays empty and is stored that way.
            String duration = durationInput.getText().toString();
            if(duration != null) {
                // pad the duration to three digits
                if (duration.length() == 1)
                    duration = "00" + duration;
                else if (duration.length() == 2)
                    duration = "0" + duration;

                panelSetting.setDuration(duration);
            }

            // one digit per remote: 1 = on, 0 = off
            String resultStr = "";
            // For example, with remotes 1 and 3 on and the rest off the string is "10100000". It
            // is built before the switch below flips any flag, which does no harm because a toggle
            // click sends nothing.
            resultStr = resultStr + (remoteState1 ? "1" : "0");
            resultStr = resultStr + (remoteState2 ? "1" : "0");
            resultStr = resultStr + (remoteState3 ? "1" : "0");
            resultStr = resultStr + (remoteState4 ? "1" : "0");
            resultStr = resultStr + (remoteState5 ? "1" : "0");
            resultStr = resultStr + (remoteState6 ? "1" : "0");
            resultStr = resultStr + (remoteState7 ? "1" : "0");
            resultStr = resultStr + (remoteState8 ? "1" : "0");
            if (!resultStr.equalsIgnoreCase(""))
                panelSetting.setRemoteConditionStr(resultStr);

        }
        if (panelSetting != null) {
            switch (v.getId()) {
                // A toggle only flips the local flag and its icon. Nothing is sent or stored until
                // a later send is confirmed.
                case R.id.swiRemote1:
                    if (remoteState1) {
                        remoteSwitch1.setImageResource(R.mipmap.off);
                        remoteState1 = false;
                    } else {
                        remoteSwitch1.setImageResource(R.mipmap.on);
                        remoteState1 = true;
                    }
                    break;
                case R.id.swiRemote2:
                    if (remoteState2) {
                        remoteSwitch2.setImageResource(R.mipmap.off);
                        remoteState2 = false;
                    } else {
                        remoteSwitch2.setImageResource(R.mipmap.on);
                        remoteState2 = true;
                    }
                    break;
                case R.id.swiRemote3:
                    if (remoteState3) {
                        remoteSwitch3.setImageResource(R.mipmap.off);
                        remoteState3 = false;
                    } else {
                        remoteSwitch3.setImageResource(R.mipmap.on);
                        remoteState3 = true;
                    }
                    break;
                case R.id.swiRemote4:
                    if (remoteState4) {
                        remoteSwitch4.setImageResource(R.mipmap.off);
                        remoteState4 = false;
                    } else {
                        remoteSwitch4.setImageResource(R.mipmap.on);
                        remoteState4 = true;
                    }
                    break;
                case R.id.swiRemote5:
                    if (remoteState5) {
                        remoteSwitch5.setImageResource(R.mipmap.off);
                        remoteState5 = false;
                    } else {
                        remoteSwitch5.setImageResource(R.mipmap.on);
                        remoteState5 = true;
                    }
                    break;
                case R.id.swiRemote6:
                    if (remoteState6) {
                        remoteSwitch6.setImageResource(R.mipmap.off);
                        remoteState6 = false;
                    } else {
                        remoteSwitch6.setImageResource(R.mipmap.on);
                        remoteState6 = true;
                    }
                    break;
                case R.id.swiRemote7:
                    if (remoteState7) {
                        remoteSwitch7.setImageResource(R.mipmap.off);
                        remoteState7 = false;
                    } else {
                        remoteSwitch7.setImageResource(R.mipmap.on);
                        remoteState7 = true;
                    }
                    break;
                case R.id.swiRemote8:
                    if (remoteState8) {
                        remoteSwitch8.setImageResource(R.mipmap.off);
                        remoteState8 = false;
                    } else {
                        remoteSwitch8.setImageResource(R.mipmap.on);
                        remoteState8 = true;
                    }
                    break;
                // Each send case fills a ConstantsValue template with the location password and
                // the matching field of the rebuilt panelSetting. Confirmation and saving are left
                // to sendSettingSms.
                case R.id.btn_send1:
                    // fill code according to alert state
                    String result_str = String.format(ConstantsValue.codePanelSettingSend1
                            , location.getPass()
                            , String.valueOf(panelSetting.isAlert()));
                    sendSettingSms(result_str);
                    break;
                case R.id.btn_send2:
                    // fill code according to single alert state
                    result_str = String.format(ConstantsValue.codePanelSettingSend2
                            , location.getPass()
                            , panelSetting.isSingleAlert());
                    sendSettingSms(result_str);
                    break;
                case R.id.btn_send3:
                    // fill code according to duration of single alert
                    result_str = String.format(ConstantsValue.codePanelSettingSend3
                            , location.getPass()
                            , panelSetting.getDuration());
                    sendSettingSms(result_str);
                    break;
                case R.id.btn_send4:
                    // fill code according to remote condition
                    result_str = String.format(ConstantsValue.codePanelSettingSend4
                            , location.getPass()
                            , panelSetting.getRemoteConditionStr());
                    sendSettingSms(result_str);
                    break;
                // The second argument joins the alert value, the single-alert code, the padded
                // duration and the remote string. With alert 1, code "0", duration "045" and
                // remotes "10100000" it is "1004510100000".
                case R.id.btn_send_all:
                    // fill code with all settings
                    result_str = String.format(ConstantsValue.codePanelSettingSendAll
                            , location.getPass()
                            , String.valueOf(panelSetting.isAlert()) +
                                    panelSetting.isSingleAlert() +
                                    panelSetting.getDuration() +
                                    panelSetting.getRemoteConditionStr());
                    sendSettingSms(result_str);
                    break;
            }
        }
    }

    /**
     * Binds every view and attaches the listeners and the duration filter. LocationChange is
     * called last because it needs dbHandler and the filled remoteLabels list.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_panel_setting);
        radioGroupSingleAlert = (RadioGroup) findViewById(R.id.radioG_single_alert);

        remoteSwitch1 = (ImageView) findViewById(R.id.swiRemote1);
        remoteSwitch3 = (ImageView) findViewById(R.id.swiRemote3);
        remoteSwitch5 = (ImageView) findViewById(R.id.swiRemote5);
        remoteSwitch7 = (ImageView) findViewById(R.id.swiRemote7);

        remoteSwitch2 = (ImageView) findViewById(R.id.swiRemote2);
        remoteSwitch4 = (ImageView) findViewById(R.id.swiRemote4);
        remoteSwitch6 = (ImageView) findViewById(R.id.swiRemote6);
        remoteSwitch8 = (ImageView) findViewById(R.id.swiRemote8);

        btnBackToolbar = (ImageView) findViewById(R.id.btn_back_toolbar);
        dialogHelp = (ImageView) findViewById(R.id.dialog_help);

        // Back and help use their own listener classes, while the switches and send buttons share
        // onClick.
        btnBackToolbar.setOnClickListener(new PanelSettBackClickListener(this));
        dialogHelp.setOnClickListener(new PanelSettHelpClickListener(this));

        remoteSwitch1 = (ImageView) findViewById(R.id.swiRemote1);
        remoteSwitch2 = (ImageView) findViewById(R.id.swiRemote2);
        remoteSwitch3 = (ImageView) findViewById(R.id.swiRemote3);
        remoteSwitch4 = (ImageView) findViewById(R.id.swiRemote4);
        remoteSwitch5 = (ImageView) findViewById(R.id.swiRemote5);
        remoteSwitch6 = (ImageView) findViewById(R.id.swiRemote6);
        remoteSwitch7 = (ImageView) findViewById(R.id.swiRemote7);
        remoteSwitch8 = (ImageView) findViewById(R.id.swiRemote8);
        remoteSwitch1.setOnClickListener(this);
        remoteSwitch2.setOnClickListener(this);
        remoteSwitch3.setOnClickListener(this);
        remoteSwitch4.setOnClickListener(this);
        remoteSwitch5.setOnClickListener(this);
        remoteSwitch6.setOnClickListener(this);
        remoteSwitch7.setOnClickListener(this);
        remoteSwitch8.setOnClickListener(this);
        userLabel1 = (TextView) findViewById(R.id.txtUser1);
        userLabel2 = (TextView) findViewById(R.id.txtUser2);
        userLabel3 = (TextView) findViewById(R.id.txtUser3);
        userLabel4 = (TextView) findViewById(R.id.txtUser4);
        userLabel5 = (TextView) findViewById(R.id.txtUser5);
        userLabel6 = (TextView) findViewById(R.id.txtUser6);
        userLabel7 = (TextView) findViewById(R.id.txtUser7);
        userLabel8 = (TextView) findViewById(R.id.txtUser8);
        ImageView btnSend1 = (ImageView) findViewById(R.id.btn_send1);
        btnSend2 = (ImageView) findViewById(R.id.btn_send2);
        btnSend3 = (ImageView) findViewById(R.id.btn_send3);
        btnSend4 = (ImageView) findViewById(R.id.btn_send4);

        btnSendAll = (ImageView) findViewById(R.id.btn_send_all);
        rbtnActiveSingleAlert = (RadioButton) findViewById(R.id.rbtn_active_single_alert);
        rbtnDeactiveSingleAlert = (RadioButton) findViewById(R.id.rbtn_deactive_single_alert);
        rbtnDeactiveDouble = (RadioButton) findViewById(R.id.rbtn_deactive_double);
        radioGroupSingleAlert = (RadioGroup) findViewById(R.id.radioG_single_alert);

        durationInput = (EditText) findViewById(R.id.edt_second);
        // The filter is built with the bounds "1" and "400", and onClick pads whatever text the
        // field holds to three digits.
        durationInput.setFilters(new InputFilter[]{ new InputFilterMinMax("1", "400")});
        btnSend1.setOnClickListener(this);
        btnSend2.setOnClickListener(this);
        btnSend3.setOnClickListener(this);
        btnSend4.setOnClickListener(this);
        btnSendAll.setOnClickListener(this);

        remoteLabels = new ArrayList<>();
        remoteLabels.add(userLabel1);
        remoteLabels.add(userLabel2);
        remoteLabels.add(userLabel3);
        remoteLabels.add(userLabel4);
        remoteLabels.add(userLabel5);
        remoteLabels.add(userLabel6);
        remoteLabels.add(userLabel7);
        remoteLabels.add(userLabel8);
        remotes = new ArrayList<>();
        dbHandler = new DatabaseHandler(this);
        LocationChange();
    }

    /**
     * Registers this screen with the ClassLocationListener singleton as its location listener each
     * time it resumes.
     */
    @Override
    public void onResume() {
        ClassLocationListener.getInstance().setListener(this);
        super.onResume();
    }
}
