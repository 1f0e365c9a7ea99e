package com.norvelin.violet_paradise.Activity.Activity.utils;

import android.content.Context;

/**
 * The short name of {@link PreferenceHelper}: each call hands on to the same store.
 */
public class A {

    public interface OnDelay {
        void AfterOnDelay();
    }

    public static void A() { }

    public static void L(String tag, String message) {
        PreferenceHelper.log(tag, message);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return PreferenceHelper.getString(context, key, defaultValue);
    }

    public static void setString(Context context, String key, String value) {
        PreferenceHelper.setString(context, key, value);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return PreferenceHelper.getBoolean(context, key, defaultValue);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        PreferenceHelper.setBoolean(context, key, value);
    }
}
