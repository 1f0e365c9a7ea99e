package com.norvelin.violet_paradise.Activity.Activity.updater;

import android.content.Context;

import org.json.JSONObject;

import javax.net.ssl.HttpsURLConnection;

import java.net.URL;
import java.util.Scanner;

/**
 * Reads the version file at url over HTTPS, a JSON object such as
 * {"versionCode": 5, "updateURL": "https://host/app.apk"}.
 */
public class SimpleHttpVersionCheckStrategy {

    final String url;

    public SimpleHttpVersionCheckStrategy(String url) {
        this.url = url;
    }

    /**
     * Returns updateURL when versionCode is newer than the installed version, else null. A failed
     * request, a url that is not https or a malformed file throws.
     */
    String getUpdateURL(Context context) throws Exception {
        HttpsURLConnection connection = (HttpsURLConnection) new URL(url).openConnection();
        try {
            JSONObject version = new JSONObject(new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next());
            int installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            return version.getInt("versionCode") > installed ? version.getString("updateURL") : null;
        } finally {
            connection.disconnect();
        }
    }
}
