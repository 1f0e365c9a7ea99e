/*
 * Data record for a zone of a location: id, location ID, name and a selected flag. It is built
 * empty, with all four values, or without selected.
 */
package com.norvelin.violet_paradise.Activity.Activity.model;

public class Zone {

    public int id;
    public int locationID;
    public boolean selected;
    public String name;


    public Zone(int id, int locationID, String name, boolean selected) {
        this.name = name;
        this.id = id;
        this.locationID = locationID;
        this.selected = selected;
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

    /**
     * Returns a boolean, while Port and Remote return 1 or 0 from their isSelected.
     */
    public boolean isSelected() {
        return selected;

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

    public Zone() {
    }

    /**
     * Selected keeps its default of false with this constructor.
     */
    public Zone(int id, int locationID, String name) {
        this.name = name;
        this.id = id;
        this.locationID = locationID;
    }
}
