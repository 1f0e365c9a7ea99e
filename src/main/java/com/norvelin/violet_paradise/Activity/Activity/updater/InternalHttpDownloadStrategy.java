package com.norvelin.violet_paradise.Activity.Activity.updater;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

/**
 * Downloads the new APK over HTTPS into the app's own files, as update.apk. A url that is not
 * https throws.
 */
public class InternalHttpDownloadStrategy {

    // An earlier update.apk is overwritten.
    File download(Context context, String url) throws IOException {
        File apk = new File(context.getFilesDir(), "update.apk");
        HttpsURLConnection connection = (HttpsURLConnection) new URL(url).openConnection();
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
