package com.norvelin.violet_paradise.Activity.Activity.updater;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * Offers an update of the app. The version file is checked off the main thread; only a newer
 * versionCode posts the pre-download notification. Tapping it makes UpdateReceiver download the
 * APK and post the pre-install notification, which opens the installer. LoginActivity builds it.
 */
public class UpdateRequest {

    public static class Builder {
        final Context context;
        SimpleHttpVersionCheckStrategy versionCheckStrategy;
        NotificationConfirmationStrategy preDownloadConfirmationStrategy;
        InternalHttpDownloadStrategy downloadStrategy;
        NotificationConfirmationStrategy preInstallConfirmationStrategy;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder setVersionCheckStrategy(SimpleHttpVersionCheckStrategy versionCheckStrategy) {
            this.versionCheckStrategy = versionCheckStrategy;
            return this;
        }

        public Builder setPreDownloadConfirmationStrategy(NotificationConfirmationStrategy strategy) {
            this.preDownloadConfirmationStrategy = strategy;
            return this;
        }

        public Builder setDownloadStrategy(InternalHttpDownloadStrategy downloadStrategy) {
            this.downloadStrategy = downloadStrategy;
            return this;
        }

        public Builder setPreInstallConfirmationStrategy(NotificationConfirmationStrategy strategy) {
            this.preInstallConfirmationStrategy = strategy;
            return this;
        }

        /**
         * A failed or unreachable check, or no newer version, shows nothing. The update URL and
         * the pre-install notification travel in the broadcast the pre-download notification
         * sends, so the download still works after this process has gone.
         */
        public void execute() {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String updateURL = versionCheckStrategy.getUpdateURL(context);
                        if (updateURL == null)
                            return;
                        Intent intent = new Intent(context, UpdateReceiver.class)
                                .putExtra(UpdateReceiver.EXTRA_UPDATE_URL, updateURL)
                                .putExtra(UpdateReceiver.EXTRA_INSTALL_NOTIFICATION, preInstallConfirmationStrategy.notification);
                        preDownloadConfirmationStrategy.confirm(context,
                                PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
                    } catch (Exception e) {
                        // no update is offered
                    }
                }
            }).start();
        }
    }
}
