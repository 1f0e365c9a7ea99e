/*
 * Record of two permission flags, report and control, for an id and a location ID.
 */
package com.norvelin.violet_paradise.Activity.Activity.model;

public class MemoryAccess {

    public int id;
    public int locationID;
    public boolean report;
    public boolean control;

    public MemoryAccess() {
    }

    /**
     * Takes report before control, so swapping the last two arguments silently swaps the
     * permissions.
     */
    public MemoryAccess(int id, int locationID, boolean report, boolean control) {
        this.id = id;
        this.locationID = locationID;
        this.control = control;
        this.report = report;
    }

    public int getId() {
        return id;
    }

    public int getLocationID() {
        return locationID;
    }

    /**
     * Returns 1 when control is true and 0 otherwise. isReport does the same for report, while
     * both setters take booleans.
     */
    public int isControl() {
        return control?1:0;
    }

    public int isReport() {
        return report?1:0;
    }

    public void setControl(boolean control) {
        this.control = control;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLocationID(int locationID) {
        this.locationID = locationID;
    }

    public void setReport(boolean report) {
        this.report = report;
    }
}
