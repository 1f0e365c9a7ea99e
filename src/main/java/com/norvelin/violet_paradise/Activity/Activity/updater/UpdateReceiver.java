package com.norvelin.violet_paradise.Activity.Activity.updater;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Runs when the user taps UpdateRequest's pre-download notification: downloads the APK on its own
 * thread, then posts the pre-install notification, whose tap opens the installer. A failed
 * download shows nothing.
 */
public class UpdateReceiver extends BroadcastReceiver {

    static final String EXTRA_UPDATE_URL = "updateURL";
    static final String EXTRA_INSTALL_NOTIFICATION = "installNotification";

    @Override
    public void onReceive(final Context context, final Intent intent) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The download strategy holds no state, so a new one does the same work as the
                    // one given to the builder.
                    File apk = new InternalHttpDownloadStrategy().download(context, intent.getStringExtra(EXTRA_UPDATE_URL));
                    Notification notification = intent.getParcelableExtra(EXTRA_INSTALL_NOTIFICATION);
                    new NotificationConfirmationStrategy(notification).confirm(context, installIntent(context, apk));
                } catch (Exception e) {
                    // nothing to install
                }
            }
        }).start();
    }

    // From Android 7 the file goes out through the app's FileProvider, as MainActivity shares
    // the manual; before that the installer reads the world-readable file itself.
    static PendingIntent installIntent(Context context, File apk) {
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, "com.norvelin.paradise.provider", apk);
        } else {
            apk.setReadable(true, false);
            uri = Uri.fromFile(apk);
        }
        Intent install = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return PendingIntent.getActivity(context, 0, install, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
