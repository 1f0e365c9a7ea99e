/*
 * Sends queued text messages from a started service. Each start command runs sendRunnable on a
 * worker thread, which sends the item getMyLastItem returns, marks it sent with status 1 and then
 * looks for the next pending item. When one exists, it sets a wake-up alarm at that item's time
 * that broadcasts to OnRecived, so later sends no longer need the service. onCreate has to run
 * first, because it builds the worker thread and the database handler.
 */
package com.norvelin.violet_paradise.Activity.Activity.sendSms;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.telephony.SmsManager;

import com.norvelin.violet_paradise.Activity.Activity.DBManager.DatabaseHandler;
import com.norvelin.violet_paradise.Activity.Activity.model.SmsSender;
import com.norvelin.violet_paradise.Activity.Activity.utils.PreferenceHelper;

import java.util.ArrayList;

public class MyService extends Service {
    public Context context;
    public Thread workerThread;
    public DatabaseHandler databaseHandler;
    public SmsSender smsSender;



    /**
     * Runs on workerThread, off the main thread, so the database and send calls do not block the
     * UI. Every worker runs this one Runnable, one at a time, so two start commands do not both
     * send the item still pending.
     */
    public Runnable sendRunnable = new Runnable() {
        @Override
        public synchronized void run() {
            PreferenceHelper.log("TEST", "Runable");
            smsSender = databaseHandler.getMyLastItem();
            // With no pending item, nothing is sent and no alarm is set.
            if (smsSender != null) {
                String number = smsSender.getMobile();
                String message = smsSender.getMessage();
                sendMultipartSms(number, message);

                //now set smsRecivied =1 in DB
                databaseHandler.updateSendSmsStatus(smsSender.getId(), 1);

                //after sending a message, schedule the alarm for the next one
                smsSender = databaseHandler.getMyLastItem();


                if (smsSender != null) {
                    Long milliSeconds = Long.valueOf(smsSender.getMiltime());

                    Intent intent = new Intent(context, OnRecived.class);
                    PendingIntent alarmIntent;
                    // Request code 0 with no flags gives every call the same PendingIntent, so
                    // set() replaces any earlier alarm and at most one is pending at a time.
                    alarmIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
                    AlarmManager manager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

                    // RTC_WAKEUP compares milliSeconds with wall-clock epoch milliseconds and
                    // wakes the device when the time comes.
                    manager.set(AlarmManager.RTC_WAKEUP, milliSeconds, alarmIntent);
                }
            }


        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        PreferenceHelper.log("Receiver", "OnBind");
        // Returning null means clients cannot bind; the service only works through start commands.
        return null;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        // Built here so the first onStartCommand has an unstarted thread ready.
        workerThread = new Thread(sendRunnable);
        databaseHandler = new DatabaseHandler(context);
        PreferenceHelper.log("TEST", "OnCreate");

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A Thread can be started only once, so after starting this one a fresh thread is prepared
        // for the next start command.
        workerThread.start();
        workerThread = new Thread(sendRunnable);
        PreferenceHelper.log("TEST", "onStart command 2");
        // START_STICKY has the system recreate the service after it is killed and call
        // onStartCommand again, which starts another send run.
        return START_STICKY;

    }


    @Override
    public void onDestroy() {
    }

    /**
     * divideMessage splits the text into parts that each fit one SMS, and each part gets its own
     * sent and delivered broadcast. Request code j keeps the PendingIntents distinct; for example,
     * a two-part message uses codes 0 and 1, with msg_part set to 0 and 1.
     */
    private void sendMultipartSms(String number, String msg) {

        SmsManager smsManager = SmsManager.getDefault();
        ArrayList<String> parts = smsManager.divideMessage(msg);
        //sms SENTIntents
        int messageCount = parts.size();
        ArrayList<PendingIntent> sentIntents = new ArrayList<>(messageCount);
        ArrayList<PendingIntent> deliveryIntents = new ArrayList<>(messageCount);
        for (int j = 0; j < messageCount; j++) {
            sentIntents.add(PendingIntent.getBroadcast(this,
                    j, new Intent("SMS_SENT").putExtra("msg_part", j),
                    PendingIntent.FLAG_ONE_SHOT));
            deliveryIntents.add(PendingIntent.getBroadcast(this, j,
                    new Intent("SMS_DELIVERED").putExtra("msg_part", j),
                    PendingIntent.FLAG_ONE_SHOT));
        }

        smsManager.sendMultipartTextMessage(number, null, parts, sentIntents, deliveryIntents);
    }

}
