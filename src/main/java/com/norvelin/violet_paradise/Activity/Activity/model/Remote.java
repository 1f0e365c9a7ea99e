/*
 * Data record for a remote tied to a location: id, location ID, name and a selected flag. It has
 * four constructors, so each field that a constructor leaves out keeps its default.
 */
package com.norvelin.violet_paradise.Activity.Activity.model;

public class Remote {
    public int id;
    public int locationID;
    public boolean selected;
    public String name;

    public Remote(int id, int locationID, String name, boolean selected) {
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
     * Returns 1 for a selected remote and 0 otherwise.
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

    /**
     * Name stays null with this constructor, so getName returns null until setName is called.
     */
    public Remote(int id, int locationID, boolean selected) {
        this.id = id;
        this.locationID = locationID;
        this.selected = selected;
    }

    public Remote() {
    }

    /**
     * Selected stays false with this constructor, so isSelected returns 0.
     */
    public Remote(int id, int locationID, String name) {
        this.name = name;
        this.id = id;
        this.locationID = locationID;
    }
}
