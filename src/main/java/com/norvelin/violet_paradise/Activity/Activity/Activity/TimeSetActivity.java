/*
 * Lets the user set two times for the location held in ConstantsValue.selectedLocation and stores
 * each one in preferences under keys such as sh_H1/sh_M1 and sh_H2/sh_M2, together with an on/off
 * switch state, a message built from the location's pass and the location's phone number. The
 * chosen hours and minutes live in hour1/minute1 and hour2/minute2. They start at -1, are restored
 * from preferences in onCreate and are overwritten by the time picker callback. The send buttons
 * then persist them and set or cancel a reminder through NotificationScheduler (timer 1) or
 * NotificationScheduler_2 (timer 2). updateUi redraws both rows from those fields each time
 * LocationChange finds a selected location, and the activity registers with the singleton SMS and
 * location listeners in onResume and removes itself in onDestroy.
 */
package com.norvelin.violet_paradise.Activity.Activity.Activity;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.listeners.TimeSetAlways1OffClickListener;
import app.ui.listeners.TimeSetAlways1OnClickListener;
import app.ui.listeners.TimeSetSwitch1Listener;
import app.ui.listeners.TimeSetSwitch2Listener;
import app.ui.listeners.TimeSetSystemActive1Listener;
import app.ui.listeners.TimeSetAlways2OffClickListener;
import app.ui.listeners.TimeSetAlways2OnClickListener;
import app.ui.listeners.TimeSettingDeleteListener;

import com.norvelin.violet_paradise.Activity.Activity.DBManager.DatabaseHandler;
import com.norvelin.violet_paradise.Activity.Activity.Dialog.HelpDialog;
import com.norvelin.violet_paradise.Activity.Activity.Dialog.SendDialog;
import com.norvelin.violet_paradise.Activity.Activity.Interface.ClassLocationListener;
import com.norvelin.violet_paradise.Activity.Activity.Interface.ClassSMSListener;
import com.norvelin.violet_paradise.Activity.Activity.model.Location;
import com.norvelin.violet_paradise.Activity.Activity.model.SmsSender;
import com.norvelin.violet_paradise.Activity.Activity.model.TimeSetting;
import com.norvelin.violet_paradise.Activity.Activity.sendSms.OnRecived;
import com.norvelin.violet_paradise.Activity.Activity.sms.AlarmReceiver;
import com.norvelin.violet_paradise.Activity.Activity.sms.AlarmReceiver_2;
import com.norvelin.violet_paradise.Activity.Activity.sms.NotificationScheduler;
import com.norvelin.violet_paradise.Activity.Activity.sms.NotificationScheduler_2;
import com.norvelin.violet_paradise.Activity.Activity.utils.PreferenceHelper;
import com.norvelin.violet_paradise.Activity.Activity.utils.ConstantsValue;
import com.norvelin.violet_paradise.Activity.Activity.utils.Utils;
import com.norvelin.violet_paradise.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * Implements both singleton listener callbacks so that onResume can register it with
 * ClassSMSListener and ClassLocationListener. Its fields are public, and each listener object
 * created in onCreate is given this instance.
 */
public class TimeSetActivity extends AppCompatActivity implements View.OnClickListener,
        ClassSMSListener.OnSMSReceiverListener, ClassLocationListener.OnLocationStateListener {

    public ImageView btnRemove1, btnSend1, btnRemove2, btnSend2;
    public TextView timeActive1Text, timeActive2Text;
    public Activity context;
    public RadioGroup timeGroup1, timeGroup2;
    public RadioButton systemActive1, systemActive2, systemDeactive1, systemDeactive2;
    public ImageView btnBackToolbar, btnHelpDialog;
    public Switch switch1, switch2;
    /**
     * switch1On is loaded from isSwitch1On in onCreate. switch2On is not loaded there, so it keeps
     * its false default unless something else sets it.
     */
    public boolean switch1On, switch2On;
    /**
     * Restored from sh_message1OnSystem in onCreate and written back unchanged by btn_send1.
     */
    public boolean system1On;
    public Location location;
    public DatabaseHandler database;
    public ArrayList<TimeSetting> timerSettings;
    public TimeSetting setting1, setting2;
    /**
     * Both start true. updateUi sets the flag to false for validation 1 and to true for validation
     * 2, and btn_remove2 maps the flag back: false gives validation 1 and true gives validation 2.
     */
    public boolean always1 = true, always2 = true;
    public ImageView btnAlways1, btnOne1, btnAlways2, btnOne2;

    /**
     * setSms copies smsMessage and mobile into the SmsSender. message1 and message2 are only built
     * when a send button is pressed.
     */
    public String smsMessage= "", mobile = "", message1, message2;

    /**
     * -1 means no time chosen. updateUi shows it as "--" by text replacement, so hour1 = -1 and
     * minute1 = 5 build "-1:5", which is displayed as "--:5".
     */
    public int hour1 = -1, minute1 = -1,
            hour2 = -1, minute2 = -1;

    @Override
    public void LocationChange() {
        // A null selection does not replace the current location and skips the refresh, so the
        // screen keeps showing the previous location's data.
        Location loc = ConstantsValue.selectedLocation;
        if (loc != null) {
            location = loc;
            if (location != null) {
                updateUi();
                loadSavedTimers();
            }
        }
    }

    /**
     * Builds two TimeSetting items, with ids 1 and 2, from the in-memory hour and minute fields
     * and replaces timerSettings with them. It then applies each item to its row by id. The time
     * string is not zero-padded, so 7 and 5 give "7:5", unlike the picker's "07 : 05".
     */
    public final void updateUi() {
        if (location != null) {
            ArrayList<TimeSetting> mainItems = new ArrayList<TimeSetting>();

            String time1 = hour1 + ":" + minute1;
            String time2 = hour2+ ":" + minute2;

            TimeSetting item1 = new TimeSetting();
            item1.setTime(time1);
            item1.setId(1);

            TimeSetting item2 = new TimeSetting();
            item2.setTime(time2);
            item2.setId(2);

            mainItems.add(item1);
            mainItems.add(item2);

            timerSettings = mainItems;

            timeActive1Text.setText(hour1 + ":" + minute1);
            // Both groups are cleared first so that only the checks applied in the loop below
            // remain.
            timeGroup1.clearCheck();

            // A placeholder that the item with id 2 overwrites in the loop.
            timeActive2Text.setText("-- : --");
            timeGroup2.clearCheck();

            Log.v("timerSetting", timerSettings.size() + "");
            for (int i = 0; i < timerSettings.size(); i++) {
                if (timerSettings.get(i) != null) {
                    if (timerSettings.get(i).getId() == 1) {
                        // replace changes every "-1" in the string, so "-1:-1" becomes "--:--" and
                        // "8:-1" becomes "8:--".
                        timeActive1Text.setText(timerSettings.get(i).getTime().replace("-1", "--"));

                        // Validation 1 shows the deactive images and clears always1, and
                        // validation 2 shows the active images and sets it. Any other value leaves
                        // the images and the flag as they were.
                        if (timerSettings.get(i).getValidation() == 1) {
                            btnAlways1.setImageResource(R.mipmap.btn_always_deactive);
                            btnOne1.setImageResource(R.mipmap.btn_only_once_deactive);
                            always1 = false;
                        } else if (timerSettings.get(i).getValidation() == 2) {
                            btnAlways1.setImageResource(R.mipmap.btn_always_active);
                            btnOne1.setImageResource(R.mipmap.btn_only_once_active);
                            always1 = true;
                        }
                        // Row 1's radio choice comes from the sh_message1OnSystem preference, not
                        // from the item. Row 2's choice comes from the item's action type further
                        // down.
                        if (PreferenceHelper.getBoolean(this.context, "sh_message1OnSystem"))
                            systemActive1.setChecked(true);
                        else systemDeactive1.setChecked(true);
                    }

                    if (timerSettings.get(i) != null) {
                        if (timerSettings.get(i).getId() == 2) {
                            timeActive2Text.setText(timerSettings.get(i).getTime().replace("-1", "--"));

                            if (timerSettings.get(i).getValidation() == 1) {
                                btnAlways2.setImageResource(R.mipmap.btn_always_deactive);
                                btnOne2.setImageResource(R.mipmap.btn_only_once_deactive);
                                always2 = false;
                            } else if (timerSettings.get(i).getValidation() == 2) {
                                always2 = true;
                                btnAlways2.setImageResource(R.mipmap.btn_always_active);
                                btnOne2.setImageResource(R.mipmap.btn_only_once_active);
                            }

                            // Action type 1 checks systemActive2 and 2 checks systemDeactive2. Any
                            // other value leaves group 2 cleared from the earlier clearCheck.
                            if (timerSettings.get(i).getActionType() == 1)
                                systemActive2.setChecked(true);
                            else if (timerSettings.get(i).getActionType() == 2)
                                systemDeactive2.setChecked(true);
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads location.getId(), so location must be non-null. LocationChange only calls it after
     * assigning a non-null location.
     */
    public final void loadSavedTimers() {

        ArrayList<TimeSetting> items = database.getTimerSetting(location.getId());
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) != null && items.get(i).getId() == 1) {
            }

            if (items.get(i) != null && items.get(i).getId() == 2) {
            }
        }
    }

    /**
     * Opens a 24-hour dialog preset to the current time. The choice arrives later in onTimeSet,
     * and the returned string is always empty. Target 1 updates row 1, and any other value updates
     * row 2.
     */
    public final String showTimePicker(int target){

        Calendar mcurrentTime = Calendar.getInstance();
        int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
        int minute = mcurrentTime.get(Calendar.MINUTE);
        TimePickerDialog mTimePicker = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                String minuteText = "";
                String hourText = "";

                // Padding affects only the displayed text. Picking 9:05 shows "09 : 05", while the
                // fields store the plain ints 9 and 5.
                if (selectedHour < 10) hourText = "0" + selectedHour;
                else hourText = String.valueOf(selectedHour);
                if (selectedMinute < 10) minuteText = "0" + selectedMinute;
                else minuteText = String.valueOf(selectedMinute);

                // Only the label and the in-memory fields change here. Nothing reaches preferences
                // or the schedulers until a send button is pressed.
                if (target == 1) {
                    timeActive1Text.setText(hourText + " : " + minuteText);
                    hour1 = selectedHour;
                    minute1 = selectedMinute;
                } else {
                    timeActive2Text.setText(hourText + " : " + minuteText);
                    hour2 = selectedHour;
                    minute2 = selectedMinute;
                }
            }
        }, hour, minute, true);//Yes 24 hour time
        mTimePicker.setTitle("انتخاب زمان");
        mTimePicker.show();
        return "";
    }

    @Override
    public void onBackPressed() {
        // finish() marks the activity to close before the default back handling runs.
        finish();
        super.onBackPressed();
    }

    /**
     * Takes a month numbered from 1 and converts it to Calendar's 0-based index, so 3 becomes 2.
     * The zone is fixed to GMT+3:30 whatever the device's zone is, and the seconds are set to 0.
     */
    public long componentTimeToTimestamp(int year, int monthOfYear,int dayOfMonth, int hourOfDay, int minute) {

        Calendar c = Calendar.getInstance();
        // Month is 0 based so august is 7 instead of 8.
        // We deduct 1 from the month because callers pass
        // months starting from 1.
        monthOfYear = monthOfYear - 1;
        // Hour is Set to 24 Hour style
        c.setTimeZone(TimeZone.getTimeZone("GMT+3:30"));
        c.set(year, monthOfYear, dayOfMonth, hourOfDay, minute, 0);

        return c.getTimeInMillis();
    }

    @Override
    public void onClick(View view) {

        // Dispatches on the ids whose views receive this listener in onCreate.
        switch (view.getId()) {
            case R.id.btn_help_dialog:
                new HelpDialog(context, "راهنمای تنظیمات زمان سنج", getResources().getString(R.string.help9));
                break;
            case R.id.btn_back_toolbar: {
                onBackPressed();
            }
            break;
            case R.id.time_active1: {
                showTimePicker(1);
            }
            break;
            case R.id.time_active2: {
                showTimePicker(2);
            }
            break;
            case R.id.btn_remove1: {
                // Resets timer 1 in preferences: both times go back to -1, the system flag becomes
                // true and the switch flag becomes false. The reminder is then cancelled and the
                // screen closes, so the in-memory fields need no reset.
                PreferenceHelper.setInt(this.context, "sh_H1", -1);
                PreferenceHelper.setInt(this.context, "sh_M1", -1);
                PreferenceHelper.setBoolean(this.context, "sh_message1OnSystem", true);

                PreferenceHelper.setBoolean(this.context, "isSwitch1On", false);
                NotificationScheduler.cancelReminder(this.context, AlarmReceiver.class);
                PreferenceHelper.log("Notification1 Off");
                Toast.makeText(context, "زمان با موفقیت حذف شد", Toast.LENGTH_SHORT).show();
                finish();
            }
            break;
            case R.id.btn_remove2: {

                // Unlike btn_remove1, this changes no preferences here. It builds setting2 from
                // row 2's current controls and hands the formatted remove code to a SendDialog.
                Utils.iconAnim(view);

                if (this.location != null) {

                    setting2 = new TimeSetting();
                    setting2.setId(2);
                    // Takes the displayed text, so the stored time may be "07 : 05" from the
                    // picker or "--:--" and "7:5" from updateUi.
                    setting2.setTime(timeActive2Text.getText().toString());
                    setting2.setLocationID(this.location.getId());

                    int checkedId = 0;
                    if (!always2) {
                        setting2.setValidation(1);
                    } else if (always2) {
                        setting2.setValidation(2);
                    }

                    // If neither radio button is checked, the id is -1 and no action type is set.
                    checkedId = timeGroup2.getCheckedRadioButtonId();
                    if (checkedId == R.id.rbtn_system_active2) {
                        setting2.setActionType(1);
                    } else if (checkedId == R.id.rbtn_system_deactive2) {
                        setting2.setActionType(2);
                    }
                }

                if (setting2 != null) {

                    // The format string's placeholder is filled with the location's pass.
                    String result_str = String.format(ConstantsValue.codeRemoveTimerSetting2Send,
                            this.location.getPass());


                    // The dialog only opens when the location has a phone number. The 2 passed to
                    // the listener names timer 2.
                    if (location != null && location.getPhoneNumber() != null) {
                        Log.v("sendActivationSMS", location.getPhoneNumber());

                        new SendDialog(this.context, new TimeSettingDeleteListener(this, result_str, 2));

                    }
                }

            }
            break;
            // Saves the timer 1 fields as they are, so -1 is stored if no time was picked. Nothing
            // is saved without a location.
            case R.id.btn_send1: {
                if (location == null)
                    break;
                // The message is chosen by whichever radio button is checked. If neither is
                // checked, sh_message1 keeps its previous value.
                PreferenceHelper.setInt(this.context, "sh_H1", hour1);
                PreferenceHelper.setInt(this.context, "sh_M1", minute1);


                // Stores the system1On field rather than reading systemActive1 at this point.
                PreferenceHelper.setBoolean(this.context, "sh_message1OnSystem", system1On);
                if (systemActive1.isChecked()) {
                    // replace substitutes every occurrence of "code", so a pass of 1234 gives
                    // "*1234*61#".
                    message1 = "*code*61#".replace("code", this.location.getPass());
                    PreferenceHelper.setString(this.context, "sh_message1", message1);
                } else if (systemDeactive1.isChecked()) {
                    message1 = "*code*60#".replace("code", this.location.getPass());
                    PreferenceHelper.setString(this.context, "sh_message1", message1);
                }

                // Both timers share the sh_phoneSms key, so the most recent send from either timer
                // sets it.
                PreferenceHelper.setString(this.context, "sh_phoneSms", this.location.getPhoneNumber());

                PreferenceHelper.setBoolean(this.context, "isSwitch1On", switch1On);
                // Cancelling first ensures that only one reminder stays registered for
                // AlarmReceiver. The hour and minute passed in can still be -1 if no time was ever
                // picked or saved.
                if (switch1On) {
                    NotificationScheduler.cancelReminder(this.context, AlarmReceiver.class);
                    NotificationScheduler.setReminder(this.context, AlarmReceiver.class, hour1, minute1);
                    PreferenceHelper.log("Notification1 On");
                } else {
                    NotificationScheduler.cancelReminder(this.context, AlarmReceiver.class);
                    PreferenceHelper.log("Notification1 Off");
                }
                Toast.makeText(context, "زمان با موفقیت ثبت شد", Toast.LENGTH_SHORT).show();
                finish();
            }
            break;
            // Unlike send1, this leaves the screen open. It saves nothing without a location.
            case R.id.btn_send2: {
                if (location == null)
                    break;
                Utils.iconAnim(view);
                PreferenceHelper.setInt(this.context, "sh_H2", hour2);
                PreferenceHelper.setInt(this.context, "sh_M2", minute2);

                // Always stores false for timer 2, whichever radio button is checked.
                PreferenceHelper.setBoolean(this.context, "sh_message2OnSystem", false);
                if (systemActive2.isChecked()) {
                    message2 = "*code*61#".replace("code", this.location.getPass());
                    PreferenceHelper.setString(this.context, "sh_message2", message2);
                } else if (systemDeactive2.isChecked()) {
                    message2 = "*code*60#".replace("code", this.location.getPass());
                    PreferenceHelper.setString(this.context, "sh_message2", message2);
                }

                PreferenceHelper.setString(this.context, "sh_phoneSms", this.location.getPhoneNumber());

                PreferenceHelper.setBoolean(this.context, "isSwitch2On", switch2On);

                // Follows the same cancel-then-set pattern as timer 1, but with the separate _2
                // scheduler and receiver, so the two timers do not cancel each other.
                if (switch2On) {
                    NotificationScheduler_2.cancelReminder(this.context, AlarmReceiver_2.class);
                    NotificationScheduler_2.setReminder(this.context, AlarmReceiver_2.class, hour2, minute2);
                    PreferenceHelper.log("Notification1 On");
                } else {
                    NotificationScheduler_2.cancelReminder(this.context, AlarmReceiver_2.class);
                    PreferenceHelper.log("Notification1 Off");
                }
            }
            break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_set);
        btnRemove1 = (ImageView) findViewById(R.id.btn_remove1);
        btnSend1 = (ImageView) findViewById(R.id.btn_send1);
        btnRemove2 = (ImageView) findViewById(R.id.btn_remove2);
        btnSend2 = (ImageView) findViewById(R.id.btn_send2);
        btnHelpDialog = (ImageView) findViewById(R.id.btn_help_dialog);
        switch1 = (Switch) findViewById(R.id.timerSwitch);
        switch2 = (Switch) findViewById(R.id.timerSwitch2);
        // context must be assigned before the PreferenceHelper reads below, which all pass
        // this.context.
        context = this;

        systemActive1 = (RadioButton) findViewById(R.id.rbtn_system_active1);
        systemDeactive1 = (RadioButton) findViewById(R.id.rbtn_system_deactive1);
        systemActive2 = (RadioButton) findViewById(R.id.rbtn_system_active2);
        systemDeactive2 = (RadioButton) findViewById(R.id.rbtn_system_deactive2);

        timeActive1Text = (TextView) findViewById(R.id.time_active1);
        timeActive2Text = (TextView) findViewById(R.id.time_active2);

        timeGroup1 = (RadioGroup) findViewById(R.id.radioGroup3);
        timeGroup2 = (RadioGroup) findViewById(R.id.radioGroup4);

        btnRemove1.setOnClickListener(this);
        btnHelpDialog.setOnClickListener(this);
        btnSend1.setOnClickListener(this);
        btnRemove2.setOnClickListener(this);
        btnSend2.setOnClickListener(this);
        timeActive1Text.setOnClickListener(this);
        timeActive2Text.setOnClickListener(this);


        btnBackToolbar = (ImageView) findViewById(R.id.btn_back_toolbar);
        btnBackToolbar.setOnClickListener(this);
        btnAlways1 = (ImageView) findViewById(R.id.btn_always1);
        btnOne1 = (ImageView) findViewById(R.id.btn_one1);
        btnAlways2 = (ImageView) findViewById(R.id.btn_always2);
        btnOne2 = (ImageView) findViewById(R.id.btn_one2);
        btnAlways1.setOnClickListener(new TimeSetAlways1OnClickListener(this));
        btnOne1.setOnClickListener(new TimeSetAlways1OffClickListener(this));
        btnAlways2.setOnClickListener(new TimeSetAlways2OnClickListener(this));
        btnOne2.setOnClickListener(new TimeSetAlways2OffClickListener(this));

        // A -1 default means no time has been saved for that slot yet.
        hour1 = PreferenceHelper.getInt(this.context, "sh_H1", -1);
        minute1 = PreferenceHelper.getInt(this.context, "sh_M1", -1);
        hour2 = PreferenceHelper.getInt(this.context, "sh_H2", -1);
        minute2 = PreferenceHelper.getInt(this.context, "sh_M2", -1);
        // States are restored before the listeners are attached below, so restoring them does not
        // fire those listeners.
        switch1.setChecked(PreferenceHelper.getBoolean(this.context, "isSwitch1On"));
        switch1On = PreferenceHelper.getBoolean(this.context, "isSwitch1On");
        systemActive1.setChecked(PreferenceHelper.getBoolean(this.context, "sh_message1OnSystem"));
        system1On = PreferenceHelper.getBoolean(this.context, "sh_message1OnSystem");

        switch1.setOnCheckedChangeListener(new TimeSetSwitch1Listener(this));
        systemActive1.setOnCheckedChangeListener(new TimeSetSystemActive1Listener(this));
        switch2.setOnCheckedChangeListener(new TimeSetSwitch2Listener(this));


        // The database must exist before LocationChange runs, because loadSavedTimers queries it.
        // Moving this line below the call would give a null database there.
        this.database = new DatabaseHandler(this);

        this.timerSettings = new ArrayList<>();
        // Called directly so the screen fills from the current selection without waiting for a
        // location callback.
        this.LocationChange();

    }

    @Override
    public void onResume() {
        // Registration happens on every resume but is only removed in onDestroy, so the screen
        // stays registered while paused.
        ClassSMSListener.getInstance().setListener(this);
        ClassLocationListener.getInstance().setListener(this);
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ClassLocationListener.getInstance().removeListener(this);
        ClassSMSListener.getInstance().removeListener(this);
    }

    @Override
    public void smsReceived(String message, String code) {

    }

    /**
     * Builds an outgoing SmsSender from smsMessage and mobile with status "0" and miltime "10000".
     * Only if the database accepts it, an RTC_WAKEUP alarm is set to broadcast to OnRecived, a
     * toast is shown and the screen closes. If the add fails, nothing else happens.
     */
    public void setSms(int id) {

        final Intent intent = new Intent(context, OnRecived.class);

        SmsSender sender = new SmsSender();
        sender.setId(id);
        sender.setMessage(smsMessage);
        sender.set_is_once(0);
        sender.setMobile(mobile);
        sender.setDate_time("");
        sender.setStatus("0");
        sender.setMiltime(String.valueOf((10000)));

        if (database.addToOutSender(sender)) {

            // Long.valueOf throws NumberFormatException if the stored miltime is not numeric. If
            // the last item is the one just added, the trigger is 10000 ms after the epoch, a time
            // already past, which AlarmManager delivers at once.
            long last_created = Long.valueOf(database.getMyLastItem().getMiltime());

            // Request code 0 and an equal intent give the same PendingIntent on every call, so
            // each new set replaces the previously scheduled alarm.
            final PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
            final AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

            alarmManager.set(AlarmManager.RTC_WAKEUP, last_created, pendingIntent);

            Toast.makeText(context, "اس ام اس شما با موفقیت ثبت شد", Toast.LENGTH_SHORT).show();
            finish();
        }
    }
}
