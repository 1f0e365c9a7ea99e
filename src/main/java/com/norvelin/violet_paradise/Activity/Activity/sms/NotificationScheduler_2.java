package com.norvelin.violet_paradise.Activity.Activity.sms;

import android.content.Context;

/**
 * The second daily timer of TimeSetActivity. It hands on to NotificationScheduler; its receiver
 * class (AlarmReceiver_2) keeps its alarm apart from the first timer's.
 */
public class NotificationScheduler_2 {

    public static void setReminder(Context context, Class<?> receiver, int hour, int minute) {
        NotificationScheduler.setReminder(context, receiver, hour, minute);
    }

    public static void cancelReminder(Context context, Class<?> receiver) {
        NotificationScheduler.cancelReminder(context, receiver);
    }
}
