/*
 * Wraps the app's default SharedPreferences in static getters and setters keyed by name, each of
 * which fetches the preferences again through preferences(context) rather than holding an
 * instance. Unset keys read as "" for strings and false for booleans, while ints always take a
 * caller's default. The same class also runs a callback on the main thread after a delay, closes
 * the app's task stack and writes debug log lines.
 */
package com.norvelin.violet_paradise.Activity.Activity.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;

/**
 * The app's settings store: its default SharedPreferences.
 * Setters commit at once, so a screen may finish right after them.
 */
public class PreferenceHelper {

    /**
     * Callback for setDelay, run once on the main thread when the delay ends.
     */
    public interface OnDelay {
        void AfterOnDelay();
    }

    /**
     * Every getter and setter goes through here, so any Context of the app reads and writes the
     * same preferences file.
     */
    public static SharedPreferences preferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Never null: an unset key reads as "".
     */
    public static String getString(Context context, String key) {
        return getString(context, key, "");
    }

    public static String getString(Context context, String key, String defaultValue) {
        return preferences(context).getString(key, defaultValue);
    }

    public static void setString(Context context, String key, String value) {
        // commit() writes before it returns, unlike apply(), which is what lets a caller finish
        // its screen straight after.
        preferences(context).edit().putString(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key) {
        // An unset key reads as false.
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return preferences(context).getBoolean(key, defaultValue);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).commit();
    }

    /**
     * There is no default-less int getter, so each caller picks what an unset key means.
     */
    public static int getInt(Context context, String key, int defaultValue) {
        return preferences(context).getInt(key, defaultValue);
    }

    public static void setInt(Context context, String key, int value) {
        preferences(context).edit().putInt(key, value).commit();
    }

    /**
     * Calls onDelay.AfterOnDelay() on the main thread after the given milliseconds.
     */
    public static void setDelay(long milliseconds, final OnDelay onDelay) {
        // The Handler is bound to the main looper, so the callback runs on the UI thread even when
        // setDelay is called from another thread; a null onDelay fails only when the delay ends.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                onDelay.AfterOnDelay();
            }
        }, milliseconds);
    }

    /**
     * Leaves the app from the main screen.
     */
    public static void doFinish(Activity activity) {
        // Finishes this activity and the ones below it in its task with the same affinity.
        activity.finishAffinity();
    }

    public static void log(String message) {
        // Every one-argument log line goes under the tag "AAA" at debug level.
        log("AAA", message);
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
