/*
 * Record of a timed setting for a location: a time string, id, location ID, and validation and
 * action type as ints. It is built empty or through the five-argument constructor.
 */
package com.norvelin.violet_paradise.Activity.Activity.model;

public class TimeSetting {
    public String time;
    public int id;
    public int locationID;
    public int validation;
    public int actionType;


    public TimeSetting() {

    }

    public int getActionType() {
        return actionType;
    }

    public int getId() {
        return id;
    }

    public int getLocationID() {
        return locationID;
    }

    public String getTime() {
        return time;
    }

    public int getValidation() {
        return validation;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLocationID(int locationID) {
        this.locationID = locationID;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setValidation(int validation) {
        this.validation = validation;
    }

    /**
     * Argument order is time, id, locationID, validation, actionType. Swapping the three trailing
     * ints still compiles but stores the values in the wrong fields.
     */
    public TimeSetting(String time, int id, int locationID, int validation, int actionType) {
        this.time = time;
        this.id = id;
        this.locationID = locationID;
        this.validation = validation;
        this.actionType = actionType;
    }


}
