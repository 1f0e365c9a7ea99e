/*
 * Data record for one port of a location: id, location ID, name, a selected flag and an int
 * status. Getters and setters read and write the public fields.
 */
package com.norvelin.violet_paradise.Activity.Activity.model;

public class Port {

    public int id;
    public int locationID;
    public boolean selected;
    public String name;
    public int status;


    /**
     * Argument order is id, locationID, name, selected, status. Status is stored as given without
     * any range check.
     */
    public Port(int id, int locationID, String name, boolean selected, int status) {
        this.name = name;
        this.id = id;
        this.locationID = locationID;
        this.selected = selected;
        this.status = status;
    }

    public int getId() {
        return id;
    }

    public int getLocationID() {
        return locationID;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Returns 1 when selected is true and 0 when it is false.
     */
    public int isSelected() {
        return selected?1:0;

    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLocationID(int locationID) {
        this.locationID = locationID;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Leaves the numbers 0, selected false and name null until the setters run.
     */
    public Port() {
    }
}
