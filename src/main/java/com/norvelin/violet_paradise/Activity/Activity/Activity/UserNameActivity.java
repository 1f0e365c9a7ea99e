/*
 * Lets the user view, edit, store and exchange over SMS the names of eight remotes that belong to
 * the currently selected location. Eight EditText fields are filled from the database whenever the
 * location changes. They are saved back in two groups of four (remotes 1-4 and 5-8), either from a
 * save button or after a confirmed send. Report buttons ask the device by SMS for the names it
 * holds, and the reply arrives through smsReceived, which writes the names into the fields and
 * stores that group. No save or send acts while the location field is null.
 */
package com.norvelin.violet_paradise.Activity.Activity.Activity;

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
import com.norvelin.violet_paradise.Activity.Activity.Interface.ClassLocationListener;
import com.norvelin.violet_paradise.Activity.Activity.Interface.ClassSMSListener;
import com.norvelin.violet_paradise.Activity.Activity.model.Location;
import com.norvelin.violet_paradise.Activity.Activity.model.Remote;
import com.norvelin.violet_paradise.Activity.Activity.utils.ConstantsValue;
import com.norvelin.violet_paradise.Activity.Activity.utils.Utils;
import com.norvelin.violet_paradise.R;

import java.util.ArrayList;

public class UserNameActivity extends AppCompatActivity implements View.OnClickListener, ClassSMSListener.OnSMSReceiverListener, ClassLocationListener.OnLocationStateListener {
    public ImageView btnSaveRemote1, btnReport1, btnSaveSendRemotes1;
    public ImageView btnSaveRemote2, btnReport2, btnSaveSendRemotes2;
    public ImageView btnHelpDialog, btnBackToolbar;
    public DatabaseHandler databaseHandler;
    public DataManager dataManager;

    /**
     * Declared in reverse order, but remoteEdits holds them in order 1 to 8, so index i of that
     * list is remote number i+1.
     */
    public EditText edtRemote8, edtRemote7, edtRemote6, edtRemote5, edtRemote4, edtRemote3, edtRemote2, edtRemote1;

    public Location location;
    /**
     * Remotes last loaded for the current location; LocationChange replaces this list and reads
     * names from it by position.
     */
    public ArrayList<Remote> remotes;
    /**
     * The eight name fields in order, shared by LocationChange, both save methods and smsReceived,
     * which all address fields by index.
     */
    public ArrayList<EditText> remoteEdits;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_user_name);
        edtRemote1 = (EditText) findViewById(R.id.edt_remote1);
        edtRemote2 = (EditText) findViewById(R.id.edt_remote2);
        edtRemote3 = (EditText) findViewById(R.id.edt_remote3);
        edtRemote4 = (EditText) findViewById(R.id.edt_remote4);
        edtRemote5 = (EditText) findViewById(R.id.edt_remote5);
        edtRemote6 = (EditText) findViewById(R.id.edt_remote6);
        edtRemote7 = (EditText) findViewById(R.id.edt_remote7);
        edtRemote8 = (EditText) findViewById(R.id.edt_remote8);
        // The list must be built before LocationChange runs below, since that method walks it by
        // index.
        remoteEdits = new ArrayList<>();
        remoteEdits.add(edtRemote1);
        remoteEdits.add(edtRemote2);
        remoteEdits.add(edtRemote3);
        remoteEdits.add(edtRemote4);
        remoteEdits.add(edtRemote5);
        remoteEdits.add(edtRemote6);
        remoteEdits.add(edtRemote7);
        remoteEdits.add(edtRemote8);
        btnSaveRemote1 = (ImageView) findViewById(R.id.btn_save_remote1);
        btnReport1 = (ImageView) findViewById(R.id.btn_report1);
        btnSaveSendRemotes1 = (ImageView) findViewById(R.id.btn_save_send_remotes1);

        btnSaveRemote2 = (ImageView) findViewById(R.id.btn_save_remote2);
        btnReport2 = (ImageView) findViewById(R.id.btn_report2);
        btnSaveSendRemotes2 = (ImageView) findViewById(R.id.btn_save_send_remotes2);
        btnHelpDialog = (ImageView) findViewById(R.id.btn_help_dialog);

        btnSaveRemote1.setOnClickListener(this);
        btnReport1.setOnClickListener(this);
        btnSaveSendRemotes1.setOnClickListener(this);

        btnSaveRemote2.setOnClickListener(this);
        btnReport2.setOnClickListener(this);
        btnSaveSendRemotes2.setOnClickListener(this);

        btnHelpDialog.setOnClickListener(this);
        // Both helpers must exist before LocationChange, which queries the database at once.
        databaseHandler = new DatabaseHandler(this);
        dataManager = new DataManager(this);
        remotes = new ArrayList<>();
        // Fills the fields for the location already selected when the screen opens.
        LocationChange();
        btnBackToolbar = (ImageView) findViewById(R.id.btn_back_toolbar);
        btnBackToolbar.setOnClickListener(this);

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
     * Reloads names for the location held in ConstantsValue.selectedLocation, and a null selection
     * leaves the location and fields unchanged. With eight or more stored remotes, the first eight
     * names fill the fields. With none, every field is cleared. With one to seven, the fields keep
     * whatever text they had.
     */
    @Override
    public void LocationChange() {
        Location newLocation = ConstantsValue.selectedLocation;
        if (newLocation != null) {
            location = newLocation;
            if (location != null) {
                remotes = databaseHandler.getRemotes(location.getId());
            }

            if (remotes.size() >= 8) {
                for (int i = 0; i < remoteEdits.size(); i++) {
                    Log.v("saveRemotes2", remotes.get(i).getName());
                    remoteEdits.get(i).setText(remotes.get(i).getName());
                }
            } else if (remotes.size() == 0) {
                for (int i = 0; i < remoteEdits.size(); i++) {
                    Log.v("saveRemotes3", "-----");
                    remoteEdits.get(i).setText("");
                }
            }
        }
    }

    /**
     * Writes list indexes 0 to 3 as remote numbers 1 to 4 of the current location, so the text of
     * the third field becomes remote 3. Without a location it does nothing.
     */
    public final void saveRemotes1to4() {
        if (location != null) {
            for (int i = 0; i < 4; i++) {
                databaseHandler.updateRemoteName(new Remote(i + 1, location.getId(), remoteEdits.get(i).getText().toString()));
            }
        }
    }

    /**
     * Forwards to saveRemotes1to4 on the given activity; smsReceived calls it after filling fields
     * from a report.
     */
    public static void saveRemotes1to4FromSms(UserNameActivity activity) {
        activity.saveRemotes1to4();
    }

    /**
     * Same as saveRemotes1to4 for list indexes 4 to 7, stored as remote numbers 5 to 8.
     */
    public final void saveRemotes5to8() {
        if (location != null) {
            for (int i = 4; i < 8; i++) {
                databaseHandler.updateRemoteName(new Remote(i + 1, location.getId(), remoteEdits.get(i).getText().toString()));
            }
        }
    }

    public static void saveRemotes5to8FromSms(UserNameActivity activity) {
        activity.saveRemotes5to8();
    }

    /**
     * Sends smsText to the location's phone number and stores the group's names once the
     * SendDialog callback reports isChoose as true. The SMS goes out only for an admin user, but
     * the local save happens on confirmation for any user. Group 1 stores remotes 1-4, group 2
     * stores remotes 5-8, and any other value stores nothing. Without a location or phone number,
     * nothing happens.
     */
    public final void sendRemoteNames(final String smsText, final int group) {
        if (location != null && location.getPhoneNumber() != null) {
            new SendDialog(this, new SendDialog.setYesDialog() {
                @Override
                public void setOkDialog(Dialog dialog, boolean isChoose) {
                    if (isChoose) {
                        if (dataManager.isAdminUser()) {
                            Utils.sendSMSMessage(UserNameActivity.this, location.getPhoneNumber(), smsText);
                        }
                        if (group == 1) {
                            saveRemotes1to4();
                        } else if (group == 2) {
                            saveRemotes5to8();
                        }
                    }
                }
            });
        }
    }

    /**
     * Sends a report request after confirmation, with no admin check and no local save; the
     * device's answer is handled in smsReceived.
     */
    public final void sendActivationSms(final String smsText) {
        if (location != null && location.getPhoneNumber() != null) {
            Log.v("sendActivationSMS", location.getPhoneNumber());
            new SendDialog(this, new SendDialog.setYesDialog() {
                @Override
                public void setOkDialog(Dialog dialog, boolean isChoose) {
                    if (isChoose) {
                        Utils.sendSMSMessage(UserNameActivity.this, location.getPhoneNumber(), smsText);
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

    /**
     * Animates the tapped icon, then dispatches on its view id. Send and report cases stop when no
     * location is selected, since building the message reads location.getPass(). A send message is
     * built from the ConstantsValue format with the password followed by the four field texts of
     * that group.
     */
    @Override
    public void onClick(View v) {
        Utils.iconAnim(v);
        switch (v.getId()) {
            case R.id.btn_back_toolbar:
                onBackPressed();
                break;
            case R.id.btn_save_send_remotes1:
                if (location == null)
                    break;
                String str_name1_4 = String.format(ConstantsValue.codeRemoteNameSend1to4, location.getPass(), edtRemote1.getText(), edtRemote2.getText(), edtRemote3.getText(), edtRemote4.getText());
                sendRemoteNames(str_name1_4, 1);
                break;
            case R.id.btn_save_send_remotes2:
                if (location == null)
                    break;
                String str_name5_8 = String.format(ConstantsValue.codeRemoteNameSend5to8, location.getPass(), edtRemote5.getText(), edtRemote6.getText(), edtRemote7.getText(), edtRemote8.getText());
                sendRemoteNames(str_name5_8, 2);
                break;
            case R.id.btn_save_remote1:
                saveRemotes1to4();
                break;
            case R.id.btn_save_remote2:
                saveRemotes5to8();
                break;
            case R.id.btn_report1:
                if (location == null)
                    break;
                String report1_4 = String.format(ConstantsValue.codeRemoteReport1to4, location.getPass());
                sendActivationSms(report1_4);
                break;
            case R.id.btn_report2:
                if (location == null)
                    break;
                String report5_8 = String.format(ConstantsValue.codeRemoteReport5to8, location.getPass());
                sendActivationSms(report5_8);
                break;
            case R.id.btn_help_dialog:
                new HelpDialog(UserNameActivity.this, "راهنمای تنظیمات کاربران", getResources().getString(R.string.help5));
                break;
        }
    }

    /**
     * Handles a device reply whose content holds names separated by '!'. The work runs on the UI
     * thread because it sets EditText text. Replies with fewer than four parts are ignored.
     * String.split drops trailing empty parts, so 'a!!c!' yields three parts and is discarded.
     * 'a!!c!d' yields four, and its empty second part leaves field 2 unchanged.
     */
    @Override
    public void smsReceived(String smsContent, String code) {
        Log.v("smsReceived", smsContent + " " + code);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String[] remoteNames = smsContent.split("!");
                if (remoteNames.length >= 4) {
                    // "09" answers the report of remotes 1-4, "10" the report of remotes 5-8
                    if (code.equalsIgnoreCase("09")) {
                        // For code 09, parts fill fields from the first one, up to eight. A reply
                        // of more than four parts therefore also overwrites fields 5 onward,
                        // though only remotes 1-4 are then saved.
                        for (int i = 0; i < remoteNames.length && i < remoteEdits.size(); i++) {
                            if (!remoteNames[i].equalsIgnoreCase("")) {
                                remoteEdits.get(i).setText(remoteNames[i]);
                            }
                        }
                        saveRemotes1to4FromSms(UserNameActivity.this);
                    } else if (code.equalsIgnoreCase("10")) {
                        // For code 10, part i goes to list index i+4 (remote i+5), and the bound
                        // stops the loop after four names.
                        for (int i = 0; i < remoteNames.length && i + 4 < remoteEdits.size(); i++) {
                            if (!remoteNames[i].equalsIgnoreCase("")) {
                                remoteEdits.get(i + 4).setText(remoteNames[i]);
                            }
                        }
                        saveRemotes5to8FromSms(UserNameActivity.this);
                    }
                }
            }
        });


    }
}
