/*
 * Checks the two timers of the time setting screen and the queue that sends stored messages. When
 * saved, timer 1 writes its command and target number to preferences and sets a daily repeating
 * alarm. Firing that alarm sends the command by SMS, and removing the timer cancels it. Timer 2
 * uses its own receiver and command, and removing it sends a remove command and deletes its row.
 * Times are chosen through the screen's TimePickerDialog, and alarms are read and fired through
 * ShadowAlarmManager. With no selected location, neither timer saves.
 */
package com.norvelin.violet_paradise;

import static com.norvelin.violet_paradise.Fixtures.confirmSend;
import static com.norvelin.violet_paradise.Fixtures.lastSms;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.telephony.SmsManager;
import android.widget.Switch;

import com.norvelin.violet_paradise.Activity.Activity.Activity.TimeSetActivity;
import com.norvelin.violet_paradise.Activity.Activity.DBManager.DatabaseHandler;
import com.norvelin.violet_paradise.Activity.Activity.model.SmsSender;
import com.norvelin.violet_paradise.Activity.Activity.model.TimeSetting;
import com.norvelin.violet_paradise.Activity.Activity.sendSms.OnRecived;
import com.norvelin.violet_paradise.Activity.Activity.sms.AlarmReceiver;
import com.norvelin.violet_paradise.Activity.Activity.sms.AlarmReceiver_2;
import com.norvelin.violet_paradise.Activity.Activity.utils.ConstantsValue;
import com.norvelin.violet_paradise.Activity.Activity.utils.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class TimeSetActivityTest {

    private Context app;
    private DatabaseHandler db;
    private int id;

    @Before
    public void selectLocation() {
        Fixtures.resetAppState();
        app = RuntimeEnvironment.getApplication();
        db = new DatabaseHandler(app);
        id = Fixtures.addCurrentLocation().getId();
        // Two TimeSetting rows, ids 1 and 2, start with an empty --:-- time, an action type equal
        // to the timer number and validation 1, so the screen has a stored row for each timer.
        for (int timer = 1; timer <= 2; timer++) {
            TimeSetting setting = new TimeSetting();
            setting.setId(timer);
            setting.setLocationID(id);
            setting.setTime("--:--");
            setting.setActionType(timer);
            setting.setValidation(1);
            db.addTimeSetting(setting);
        }
    }

    @Test
    public void savingTimer1SetsItsAlarmWhichSendsTheArmCommandToTheLocation() {
        saveTimer1At0730();

        // Saving stores the command and the location's number in preferences; they are the same
        // command and number the fired alarm sends below.
        assertEquals("*1234*61#", PreferenceHelper.getString(app, "sh_message1"));
        assertEquals("09121234567", PreferenceHelper.getString(app, "sh_phoneSms"));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        // The trigger time is read back in the local calendar and must match the 07:30 picked in
        // the dialog.
        assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        assertEquals(AlarmReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        // Firing delivers the saved PendingIntent to AlarmReceiver, and idling the main looper
        // lets it run before the sent SMS is read.
        alarms().fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("09121234567", lastSms().getDestinationAddress());
        assertEquals("*1234*61#", lastSms().getText());
    }

    @Test
    public void removingTimer1CancelsItsAlarm() {
        saveTimer1At0730();
        TimeSetActivity screen = Robolectric.buildActivity(TimeSetActivity.class).setup().get();
        screen.findViewById(R.id.btn_remove1).performClick();

        assertTrue(alarms().getScheduledAlarms().isEmpty());
        // The default passed here is 0, so -1 shows the hour preference was written back to -1 on
        // removal rather than just missing.
        assertEquals(-1, PreferenceHelper.getInt(app, "sh_H1", 0));
    }

    @Test
    public void timer2sAlarmSendsTheChosenCommand() {
        TimeSetActivity screen = Robolectric.buildActivity(TimeSetActivity.class).setup().get();
        pickTime(screen, R.id.time_active2, 22, 15);
        ((Switch) screen.findViewById(R.id.timerSwitch2)).setChecked(true);
        // This radio picks the command 60 for timer 2, where timer 1's active radio gave 61.
        screen.findViewById(R.id.rbtn_system_deactive2).performClick();
        screen.findViewById(R.id.btn_send2).performClick();

        ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        assertEquals(AlarmReceiver_2.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        alarms().fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("*1234*60#", lastSms().getText());
    }

    @Test
    public void removingTimer2SendsTheRemoveCommandAndDropsItsRow() {
        TimeSetActivity screen = Robolectric.buildActivity(TimeSetActivity.class).setup().get();
        screen.findViewById(R.id.btn_remove2).performClick();
        // Removing timer 2 sends an SMS, so the send is confirmed before the message is read.
        confirmSend();

        assertEquals("09121234567", lastSms().getDestinationAddress());
        assertEquals(String.format(ConstantsValue.codeRemoveTimerSetting2Send, "1234"), lastSms().getText());
        // Only timer 1's row, id 1, is left for the location.
        assertEquals(1, db.getTimerSetting(id).size());
        assertEquals(1, db.getTimerSetting(id).get(0).getId());
    }

    @Test
    public void queuedMessagesGoOutOldestFirstEachInAsManyPartsAsItNeeds() {
        // A phone with a SIM: divideMessage asks for the SMS subscription, which Robolectric has
        // no service to answer, so the default SmsManager is given subscription 1 for this test.
        SmsManager smsManager = SmsManager.getDefault();
        // Saved so the finally block can put it back, leaving the default SmsManager on its own
        // subscription even if an assertion fails.
        int subscription = ReflectionHelpers.getField(smsManager, "mSubId");
        ReflectionHelpers.setField(smsManager, "mSubId", 1);
        try {
            // 9 + 200 + 1 = 210 GSM 7-bit characters, more than the 160 a single SMS holds, so it
            // divides into two parts of at most 153 each: 153 plus 57.
            String first = "*1234*14#" + "x".repeat(200) + "#";
            // The first message gets the smaller time, 1000, so it is the oldest of the two.
            queue("09121111111", first, "1000");
            queue("09122222222", "second", "2000");
            // An explicit broadcast to OnRecived starts sending from the queue, and idling lets it
            // run.
            app.sendBroadcast(new Intent(app, OnRecived.class));
            shadowOf(Looper.getMainLooper()).idle();

            ShadowSmsManager.TextMultipartParams sent = shadowOf(smsManager).getLastSentMultipartTextMessageParams();
            assertEquals("09121111111", sent.getDestinationAddress());
            assertEquals(2, sent.getParts().size());
            // Joining the parts must give back the whole message, so nothing is lost at the split.
            assertEquals(first, String.join("", sent.getParts()));
            // The second message is what getMyLastItem returns after the send.
            assertEquals("second", db.getMyLastItem().getMessage());
        } finally {
            ReflectionHelpers.setField(smsManager, "mSubId", subscription);
        }
    }

    @Test
    public void withNoLocationNeitherTimerIsSaved() {
        ConstantsValue.selectedLocation = null;
        TimeSetActivity screen = Robolectric.buildActivity(TimeSetActivity.class).setup().get();
        pickTime(screen, R.id.time_active1, 7, 30);
        screen.findViewById(R.id.btn_send1).performClick();
        pickTime(screen, R.id.time_active2, 8, 0);
        screen.findViewById(R.id.btn_send2).performClick();

        // The default here is -1, so each check passes whether the hour was never written or was
        // written as -1; either way no time was saved.
        assertEquals(-1, PreferenceHelper.getInt(app, "sh_H1", -1));
        assertEquals(-1, PreferenceHelper.getInt(app, "sh_H2", -1));
        // The screen stays open, unlike a successful save, which saveTimer1At0730 expects to
        // finish it.
        assertFalse(screen.isFinishing());
    }

    private void saveTimer1At0730() {
        TimeSetActivity screen = Robolectric.buildActivity(TimeSetActivity.class).setup().get();
        pickTime(screen, R.id.time_active1, 7, 30);
        ((Switch) screen.findViewById(R.id.timerSwitch)).setChecked(true);
        screen.findViewById(R.id.rbtn_system_active1).performClick();
        screen.findViewById(R.id.btn_send1).performClick();
        assertTrue(screen.isFinishing());
    }

    private static void pickTime(TimeSetActivity screen, int label, int hour, int minute) {
        screen.findViewById(label).performClick();
        // The label click opens a TimePickerDialog, taken as the latest dialog. Setting the time
        // and pressing the positive button hands it to the screen, and idling runs any posted
        // work.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void queue(String mobile, String message, String milTime) {
        SmsSender sms = new SmsSender();
        sms.setMobile(mobile);
        sms.setMessage(message);
        sms.setStatus("0");
        sms.setMiltime(milTime);
        // addToOutSender must report success; the miltime values, 1000 and 2000 in the queue test,
        // set which message counts as oldest.
        assertTrue(db.addToOutSender(sms));
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }
}
