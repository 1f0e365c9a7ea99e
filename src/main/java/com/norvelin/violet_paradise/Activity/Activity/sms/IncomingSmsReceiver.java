package com.norvelin.violet_paradise.Activity.Activity.sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import com.norvelin.violet_paradise.Activity.Activity.DBManager.DatabaseHandler;
import com.norvelin.violet_paradise.Activity.Activity.Interface.ClassSMSListener;
import com.norvelin.violet_paradise.Activity.Activity.Interface.ClassSMSListener02;
import com.norvelin.violet_paradise.Activity.Activity.model.Location;

/**
 * Hands an incoming panel reply to the screens registered with ClassSMSListener and
 * ClassSMSListener02, as smsReceived(payload, code).
 *
 * Reply layout: the first two characters of the joined SMS body are the reply code ("01", "03",
 * "04", "07" to "13") and the rest is the payload. So "07A!B!C!D!E" gives code "07" and payload
 * "A!B!C!D!E", and "13101100111" gives code "13" and zone states "101100111".
 *
 * Only a message from the number of a saved location is handed on. Numbers match when their last
 * ten digits are equal, so "+98 912 123 4567", "00989121234567" and "09121234567" are one number.
 */
public class IncomingSmsReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
        if (messages == null || messages.length == 0)
            return;
        // A long reply comes in several parts; their bodies are joined in order.
        StringBuilder body = new StringBuilder();
        for (SmsMessage message : messages) {
            body.append(message.getMessageBody());
        }
        if (body.length() < 2)
            return;
        String sender = lastTenDigits(messages[0].getOriginatingAddress());

        for (Location location : new DatabaseHandler(context).getAllLocations()) {
            if (location.getPhoneNumber() != null && lastTenDigits(location.getPhoneNumber()).equals(sender)) {
                String code = body.substring(0, 2);
                String payload = body.substring(2);
                ClassSMSListener.getInstance().smsReceived(payload, code);
                ClassSMSListener02.getInstance().smsReceived(payload, code);
                return;
            }
        }
    }

    // Keeps the digits only, and of those the last ten.
    static String lastTenDigits(String phone) {
        String digits = phone == null ? "" : phone.replaceAll("[^0-9]", "");
        return digits.length() > 10 ? digits.substring(digits.length() - 10) : digits;
    }
}
