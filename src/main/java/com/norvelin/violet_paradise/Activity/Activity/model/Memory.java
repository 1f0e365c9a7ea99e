/*
 * Data record tying an id and a phone string to a location ID, with a selected flag. It can be
 * built empty, with id, locationID and phone, or with those three plus selected.
 */
package com.norvelin.violet_paradise.Activity.Activity.model;

public class Memory {
    public String phone;
    public int id;
    public int locationID;
    public boolean selected;

    public Memory() {
    }

    /**
     * Arguments come in the order id, locationID, phone, even though phone is assigned first.
     * Selected keeps its default of false.
     */
    public Memory( int id,int locationID,String phone) {
        this.phone = phone;
        this.id = id;
        this.locationID = locationID;
    }

    public Memory( int id,int locationID,String phone,boolean selected) {
        this.phone = phone;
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

    public String getPhone() {
        return phone;
    }

    /**
     * Returns the boolean as it is, unlike the int-returning isSelected in Port and Remote.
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

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
