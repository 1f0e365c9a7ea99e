package com.norvelin.violet_paradise.Activity.Activity.updater;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;

/**
 * Asks the user to go on with an update step by posting the given notification; tapping it
 * confirms. Both steps use one notification id, so the second replaces the first.
 */
public class NotificationConfirmationStrategy {

    static final int NOTIFICATION_ID = 1001;

    final Notification notification;

    public NotificationConfirmationStrategy(Notification notification) {
        this.notification = notification;
    }

    // contentIntent is what tapping the notification fires.
    void confirm(Context context, PendingIntent contentIntent) {
        notification.contentIntent = contentIntent;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(NOTIFICATION_ID, notification);
    }
}
