package com.norvelin.violet_paradise.Activity.Activity.sendSms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;
import android.widget.Toast;

import com.norvelin.violet_paradise.Activity.Activity.DBManager.DatabaseHandler;
import com.norvelin.violet_paradise.Activity.Activity.model.SmsSender;
import com.norvelin.violet_paradise.Activity.Activity.utils.PreferenceHelper;

/**
 * Alarm target of MyService and TimeSetActivity.setSms: sends the oldest unsent out_sender row and
 * marks it sent.
 */
public class OnRecived extends BroadcastReceiver {

    public SmsManager smsManager;
    public SmsSender lastSms;
    public DatabaseHandler databaseHandler;

    @Override
    public void onReceive(Context context, Intent intent) {
        databaseHandler = new DatabaseHandler(context);
        Toast.makeText(context, "BrodCast Start", Toast.LENGTH_SHORT).show();
        PreferenceHelper.log("TEST", "brodcast is start");
        smsManager = SmsManager.getDefault();
        lastSms = databaseHandler.getMyLastItem();
        // A missing item makes lastSms null, and the resulting exception lands in the catch as
        // "sms faild".
        try {
            // A message longer than one SMS goes out in as many parts as it needs.
            smsManager.sendMultipartTextMessage(lastSms.getMobile(), null, smsManager.divideMessage(lastSms.getMessage()), null, null);
            Toast.makeText(context, "SEND", Toast.LENGTH_SHORT).show();
            PreferenceHelper.log("TEST", " when sms is Send");

            // Reached only when sendMultipartTextMessage returned without throwing; no sent or delivery
            // confirmation is requested.
            databaseHandler.updateSendSmsStatus(lastSms.getId(), 1);
            PreferenceHelper.log("TEST", "when alarm is reSet");
        } catch (Exception ex) {
            Toast.makeText(context, "sms faild", Toast.LENGTH_LONG).show();
        }


    }
}
