/*
 * Wraps one private SharedPreferences file holding the last chosen location id, an admin flag, a
 * device password and a report string. The constructor creates a single editor that all setters
 * share, and each setter queues its write with apply. Getters read the preferences directly and
 * return fixed defaults for keys never written.
 */
package com.norvelin.violet_paradise.Activity.Activity.DataManager;

import android.content.Context;
import android.content.SharedPreferences;

public class DataManager {


    public static final String PREF_NAME = "master_data";
    public static final String PREF_LAST_LOCATION = "last_location";
    public static final String PREF_USER_TYPE = "user_type";
    public static final String PREF_DEVICE_PASS = "device_pass";
    public static final String PREF_DEVICE_REPORT = "device_report";



    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;
    public Context context;
    // shared pref mode
    public static int PRIVATE_MODE = Context.MODE_PRIVATE;

    public DataManager(Context context) {
        this.context = context;
        preferences =  this.context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        // Because apply is asynchronous, a stored value is visible to getters at once, but it
        // reaches disk later.
        editor = preferences.edit();
    }

    public void setLastLocationSelected(int locationId) {
        editor.putInt(PREF_LAST_LOCATION, locationId);
        editor.apply();
    }

    public int getLastLocationSelected() {
        // Returns -1 when no location has ever been stored.
        return preferences.getInt(PREF_LAST_LOCATION, -1);

    }
    public void setIsAdminUser(boolean adminUser){
        editor.putBoolean(PREF_USER_TYPE,adminUser);
        editor.apply();
    }
    public boolean isAdminUser(){
      // Reports true until setIsAdminUser has stored a value.
      return  preferences.getBoolean(PREF_USER_TYPE,true);

    }
    public void setPass(String pass){
        editor.putString(PREF_DEVICE_PASS,pass);
        editor.apply();
    }
    public String getPass(){
        // Falls back to a fixed default when no password has been saved.
        return preferences.getString(PREF_DEVICE_PASS,"0000");
    }

    public void setReport(String report){
        editor.putString(PREF_DEVICE_REPORT,report);
        editor.apply();
    }
    public String getReport(){
        return preferences.getString(PREF_DEVICE_REPORT,"");
    }

}
