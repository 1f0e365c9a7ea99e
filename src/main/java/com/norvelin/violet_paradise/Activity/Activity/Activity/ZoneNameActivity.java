/*
 * Lets the user view, edit, store and exchange over SMS the names of nine zones of the currently
 * selected location. The nine fields are filled from the database on location change. They are
 * saved in two groups, zones 1-5 and 6-9, from the save buttons or after a confirmed send. Report
 * buttons request names from the device by SMS, and replies reach smsReceived, which fills the
 * matching fields and stores that group. The sent and delivered SMS callbacks only log their
 * state.
 */
package com.norvelin.violet_paradise.Activity.Activity.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.norvelin.violet_paradise.Activity.Activity.DBManager.DatabaseHandler;
import com.norvelin.violet_paradise.Activity.Activity.DataManager.DataManager;
import com.norvelin.violet_paradise.Activity.Activity.Dialog.HelpDialog;
import com.norvelin.violet_paradise.Activity.Activity.Dialog.SendDialog;
import com.norvelin.violet_paradise.Activity.Activity.Interface.ClassDeliverListener;
import com.norvelin.violet_paradise.Activity.Activity.Interface.ClassLocationListener;
import com.norvelin.violet_paradise.Activity.Activity.Interface.ClassSMSListener;
import com.norvelin.violet_paradise.Activity.Activity.model.Location;
import com.norvelin.violet_paradise.Activity.Activity.model.Zone;
import com.norvelin.violet_paradise.Activity.Activity.utils.ConstantsValue;
import com.norvelin.violet_paradise.Activity.Activity.utils.Utils;
import com.norvelin.violet_paradise.R;

import java.util.ArrayList;

public class ZoneNameActivity extends AppCompatActivity implements View.OnClickListener, ClassSMSListener.OnSMSReceiverListener, ClassLocationListener.OnLocationStateListener, ClassDeliverListener.OnSMSDeliveredListener, ClassDeliverListener.OnSMSSentListener {
    /**
     * Field n is stored as zone number n of the current location.
     */
    public EditText edtZone1, edtZone2, edtZone3, edtZone4, edtZone5, edtZone6, edtZone7, edtZone8,edtZone9;
    public ImageView btnSaveZones1, btnReport1, btnSaveSendZones1;
    public ImageView btnSaveZones2, btnReport2, btnSaveSendZones2;
    public ImageView btnHelpDialog, btnBackToolbar;
    public DatabaseHandler databaseHandler;
    public DataManager dataManager;
    /**
     * Set to this in onCreate and used as the Context for dialogs, help and SMS sending.
     */
    public Activity activity;
    public Location location;
    /**
     * Zones last loaded for the location; LocationChange reads the first nine by position.
     */
    public ArrayList<Zone> zones;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_zone_name);

        btnBackToolbar = (ImageView) findViewById(R.id.btn_back_toolbar);
        btnBackToolbar.setOnClickListener(this);

        edtZone1 = (EditText) findViewById(R.id.edt_zoon1);
        edtZone2 = (EditText) findViewById(R.id.edt_zoon2);
        edtZone3 = (EditText) findViewById(R.id.edt_zoon3);
        edtZone4 = (EditText) findViewById(R.id.edt_zoon4);
        edtZone5 = (EditText) findViewById(R.id.edt_zoon5);
        edtZone6 = (EditText) findViewById(R.id.edt_zoon6);
        edtZone7 = (EditText) findViewById(R.id.edt_zoon7);
        edtZone8 = (EditText) findViewById(R.id.edt_zoon8);
        edtZone9 = (EditText) findViewById(R.id.edt_zoon9);
        btnSaveZones1 = (ImageView) findViewById(R.id.btn_save_zones1);
        btnReport1 = (ImageView) findViewById(R.id.btn_report1);
        btnSaveSendZones1 = (ImageView) findViewById(R.id.btn_save_send_zones1);
        btnHelpDialog = (ImageView) findViewById(R.id.btn_help_dialog);

        btnSaveZones2 = (ImageView) findViewById(R.id.btn_save_zones2);
        btnReport2 = (ImageView) findViewById(R.id.btn_report2);
        btnSaveSendZones2 = (ImageView) findViewById(R.id.btn_save_send_zones2);


        btnSaveZones1.setOnClickListener(this);
        btnReport1.setOnClickListener(this);
        btnHelpDialog.setOnClickListener(this);
        btnSaveSendZones1.setOnClickListener(this);

        btnSaveZones2.setOnClickListener(this);
        btnReport2.setOnClickListener(this);
        btnSaveSendZones2.setOnClickListener(this);


        // The helpers and the activity field are set before LocationChange, which queries the
        // database at once and relies on them.
        databaseHandler = new DatabaseHandler(this);
        dataManager = new DataManager(this);
        location = ConstantsValue.selectedLocation;
        zones = new ArrayList<>();
        activity = this;
        LocationChange();
    }

    @Override
    public void onResume() {
        // Registers this activity for incoming SMS and location changes each time it comes to the
        // foreground, so smsReceived and LocationChange are called on it.
        ClassSMSListener.getInstance().setListener(this);
        ClassLocationListener.getInstance().setListener(this);
        super.onResume();
    }

    /**
     * Reloads zone names for ConstantsValue.selectedLocation, and a null selection changes
     * nothing. Nine or more stored zones fill the nine fields in order. None clears them all. One
     * to eight leave the fields as they were.
     */
    @Override
    public void LocationChange() {
        Location newLocation = ConstantsValue.selectedLocation;
        if (newLocation != null) {
            location = newLocation;
            if (location != null) {
                if (location != null) {
                    zones = databaseHandler.getZones(location.getId());
                }
                if (zones.size() >= 9) {
                    edtZone1.setText(zones.get(0).getName());
                    edtZone2.setText(zones.get(1).getName());
                    edtZone3.setText(zones.get(2).getName());
                    edtZone4.setText(zones.get(3).getName());
                    edtZone5.setText(zones.get(4).getName());

                    edtZone6.setText(zones.get(5).getName());
                    edtZone7.setText(zones.get(6).getName());
                    edtZone8.setText(zones.get(7).getName());
                    edtZone9.setText(zones.get(8).getName());
                } else if (zones.size() == 0) {
                    edtZone1.setText("");
                    edtZone2.setText("");
                    edtZone3.setText("");
                    edtZone4.setText("");
                    edtZone5.setText("");

                    edtZone6.setText("");
                    edtZone7.setText("");
                    edtZone8.setText("");
                    edtZone9.setText("");
                }
            }
        }
    }

    /**
     * Stores fields 1 to 5 as zone numbers 1 to 5 of the current location; with no location it
     * does nothing.
     */
    public final void saveZones1to5() {
        if (location != null) {
            String name1 = edtZone1.getText().toString();
            databaseHandler.updateZone(new Zone(1, location.getId(), name1));
            String name2 = edtZone2.getText().toString();
            databaseHandler.updateZone(new Zone(2, location.getId(), name2));
            String name3 = edtZone3.getText().toString();
            databaseHandler.updateZone(new Zone(3, location.getId(), name3));
            String name4 = edtZone4.getText().toString();
            databaseHandler.updateZone(new Zone(4, location.getId(), name4));
            String name5 = edtZone5.getText().toString();
            databaseHandler.updateZone(new Zone(5, location.getId(), name5));
        }
    }

    /**
     * Forwards to saveZones1to5 on the given activity; smsReceived calls it after filling fields
     * from a report.
     */
    public static void saveZones1to5FromSms(ZoneNameActivity activity) {
        activity.saveZones1to5();
    }

    /**
     * The group-2 message built in onClick carries only fields 6 to 8, but this save also stores
     * field 9 with its current text.
     */
    public final void saveZones6to9() {
        if (location != null) {

            String name6 = edtZone6.getText().toString();
            databaseHandler.updateZone(new Zone(6, location.getId(), name6));
            String name7 = edtZone7.getText().toString();
            databaseHandler.updateZone(new Zone(7, location.getId(), name7));
            String name8 = edtZone8.getText().toString();
            databaseHandler.updateZone(new Zone(8, location.getId(), name8));
            String name9 = edtZone9.getText().toString();
            databaseHandler.updateZone(new Zone(9, location.getId(), name9));
        }
    }

    public static void saveZones6to9FromSms(ZoneNameActivity activity) {
        activity.saveZones6to9();
    }

    /**
     * Sends smsText to the location's phone number and stores the group once the SendDialog
     * callback reports isChoose as true. The SMS goes out only for an admin user, while the local
     * save happens for any user. Group 1 stores zones 1-5, group 2 stores zones 6-9, and other
     * values store nothing. Without a location or phone number, nothing happens.
     */
    public final void sendZoneNames(final String smsText, final int group) {
        if (location != null && location.getPhoneNumber() != null) {
            new SendDialog(activity, new SendDialog.setYesDialog() {
                @Override
                public void setOkDialog(Dialog dialog, boolean isChoose) {
                    if (isChoose) {
                        if (dataManager.isAdminUser()) {
                            Utils.sendSMSMessage(activity, location.getPhoneNumber(), smsText);
                        }
                        if (group == 1) {
                            saveZones1to5();
                        } else if (group == 2) {
                            saveZones6to9();
                        }
                    }
                }
            });
        }
    }


    /**
     * Sends a report request after confirmation, with no admin check and no local save; the reply
     * is handled in smsReceived.
     */
    public final void sendActivationSms(final String smsText) {
        if (location != null && location.getPhoneNumber() != null) {
            Log.v("sendActivationSMS", location.getPhoneNumber());
            new SendDialog(activity, new SendDialog.setYesDialog() {
                @Override
                public void setOkDialog(Dialog dialog, boolean isChoose) {
                    if (isChoose) {
                        Utils.sendSMSMessage(activity, location.getPhoneNumber(), smsText);
                    }
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Only the two save cases animate the tapped icon. Send and report cases stop when no
        // location is selected, since the message needs location.getPass(). Group 1 formats the
        // password with fields 1 to 5, and group 2 formats it with fields 6 to 8.
        switch (v.getId()) {
            case R.id.btn_back_toolbar:
                onBackPressed();
                break;
            case R.id.btn_save_send_zones1:
                if (location == null)
                    break;
                String str_zon1_5 = String.format(ConstantsValue.codeZonesNameSend1to5, location.getPass(), edtZone1.getText(), edtZone2.getText(), edtZone3.getText(), edtZone4.getText(), edtZone5.getText());
                sendZoneNames(str_zon1_5, 1);
                break;
            case R.id.btn_save_send_zones2:
                if (location == null)
                    break;
                String str_zon6_8 = String.format(ConstantsValue.codeZonesNameSend6to8, location.getPass(), edtZone6.getText(), edtZone7.getText(), edtZone8.getText());
                sendZoneNames(str_zon6_8, 2);
                break;
            case R.id.btn_save_zones1:
                Utils.iconAnim(v);
                saveZones1to5();
                break;
            case R.id.btn_save_zones2:
                Utils.iconAnim(v);
                saveZones6to9();
                break;
            case R.id.btn_report1:
                if (location == null)
                    break;
                String report1_5 = String.format(ConstantsValue.codeZonesReport1to5, location.getPass());
                sendActivationSms(report1_5);
                break;
            case R.id.btn_report2:
                if (location == null)
                    break;
                String report6_8 = String.format(ConstantsValue.codeZonesReport6to8, location.getPass());
                sendActivationSms(report6_8);
                break;
            case R.id.btn_help_dialog:
                new HelpDialog(activity, "راهنمای تنظیمات نام زون ها", getResources().getString(R.string.help4));
                break;
        }
    }

    /**
     * Only logs the sent state; nothing on screen changes.
     */
    @Override
    public void smsSent(int sms_state) {
        Log.v("smsSent", "" + sms_state);
    }

    /**
     * Only logs the delivery state; nothing on screen changes.
     */
    @Override
    public void smsDelivered(int sms_state) {
        Log.v("smsDelivered", "" + sms_state);
    }

    /**
     * Runs on the UI thread because it sets field text. The content is split on '!', and an empty
     * part leaves its field unchanged. Code 07 needs exactly five parts for zones 1-5, and code 08
     * exactly three for zones 6-8; any other count or code is ignored. After filling, the whole
     * group is stored, so for 08 zone 9 is saved with whatever its field already held.
     */
    @Override
    public void smsReceived(final String smsContent, final String code) {
        Log.v("smsReceived", smsContent);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String[] zoneNames = smsContent.split("!");
                // "07" answers the report of zones 1-5, "08" the report of zones 6-9
                if (code.equalsIgnoreCase("07")) {
                    // For 07 with 'Door!!Hall!Yard!Roof' there are five parts, so zone 2 keeps its
                    // text and zones 1, 3, 4 and 5 are replaced. Split drops trailing empty parts,
                    // so 'A!B!C!D!' gives four parts and is ignored.
                    if (zoneNames.length == 5) {
                        if (!zoneNames[0].equalsIgnoreCase("")) edtZone1.setText(zoneNames[0]);
                        if (!zoneNames[1].equalsIgnoreCase("")) edtZone2.setText(zoneNames[1]);
                        if (!zoneNames[2].equalsIgnoreCase("")) edtZone3.setText(zoneNames[2]);
                        if (!zoneNames[3].equalsIgnoreCase("")) edtZone4.setText(zoneNames[3]);
                        if (!zoneNames[4].equalsIgnoreCase("")) edtZone5.setText(zoneNames[4]);
                        saveZones1to5FromSms(ZoneNameActivity.this);
                    }
                } else if (code.equalsIgnoreCase("08")) {
                    if (zoneNames.length == 3) {
                        if (!zoneNames[0].equalsIgnoreCase("")) edtZone6.setText(zoneNames[0]);
                        if (!zoneNames[1].equalsIgnoreCase("")) edtZone7.setText(zoneNames[1]);
                        if (!zoneNames[2].equalsIgnoreCase("")) edtZone8.setText(zoneNames[2]);
                        if (zoneNames.length > 3 && !zoneNames[3].equalsIgnoreCase("")) edtZone9.setText(zoneNames[3]);
                        saveZones6to9FromSms(ZoneNameActivity.this);
                    }
                }
            }
        });
    }
}
