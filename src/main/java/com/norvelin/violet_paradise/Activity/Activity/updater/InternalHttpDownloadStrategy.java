package com.norvelin.violet_paradise.Activity.Activity.updater;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the new APK over HTTP into the app's own files, as update.apk.
 */
public class InternalHttpDownloadStrategy {

    // An earlier update.apk is overwritten.
    File download(Context context, String url) throws IOException {
        File apk = new File(context.getFilesDir(), "update.apk");
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1)
                out.write(buffer, 0, count);
        } finally {
            connection.disconnect();
        }
        return apk;
    }
}
