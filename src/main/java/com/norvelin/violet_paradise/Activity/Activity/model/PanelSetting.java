/*
 * Settings record for one location: an alert flag, a single-alert string, a duration string and a
 * remote condition string. Its getters return the stored values, except that the alert flag comes
 * back as 1 or 0.
 */
package com.norvelin.violet_paradise.Activity.Activity.model;

public class PanelSetting {
    public  int locationID;
    public String remoteConditionStr;
    public  boolean alert;
    public String singleAlert;
    public String duration;


    public PanelSetting() {
    }

    /**
     * Leaves remoteConditionStr null. Only setRemoteConditionStr fills it.
     */
    public PanelSetting(int locationID, boolean alert, String singleAlert, String duration) {
        this.locationID = locationID;
        this.alert = alert;
        this.singleAlert = singleAlert;
        this.duration = duration;

    }

    public String getDuration() {
        return duration;
    }

    public int getLocationID() {
        return locationID;
    }

    public String getRemoteConditionStr() {
        return remoteConditionStr;
    }

    /**
     * Gives 1 for true and 0 for false.
     */
    public int isAlert() {
        return alert?1:0;
    }

    /**
     * Returns the stored String unchanged, not a boolean, and returns null if it was never set.
     */
    public String isSingleAlert() {
        return singleAlert ;
    }

    public void setAlert(boolean alert) {
        this.alert = alert;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setLocationID(int locationID) {
        this.locationID = locationID;
    }

    public void setRemoteConditionStr(String remoteConditionStr) {
        this.remoteConditionStr = remoteConditionStr;
    }

    public void setSingleAlert(String singleAlert) {
        this.singleAlert = singleAlert;
    }
}
