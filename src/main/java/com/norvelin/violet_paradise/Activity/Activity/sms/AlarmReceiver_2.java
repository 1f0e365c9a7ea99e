package com.norvelin.violet_paradise.Activity.Activity.sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.norvelin.violet_paradise.Activity.Activity.utils.PreferenceHelper;
import com.norvelin.violet_paradise.Activity.Activity.utils.Utils;

/**
 * Timer 2 went off: sends the message TimeSetActivity stored for it ("sh_message2") to the stored
 * phone number ("sh_phoneSms").
 */
public class AlarmReceiver_2 extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Utils.sendSMSMessage(context, PreferenceHelper.getString(context, "sh_phoneSms"),
                PreferenceHelper.getString(context, "sh_message2"));
    }
}
