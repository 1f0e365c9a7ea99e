/*
 * Plain data holder pairing a name with a location ID. It is built either empty or with both
 * values, and read or changed through its getters, setters or public fields.
 */
package com.norvelin.violet_paradise.Activity.Activity.model;

public class Installer {
    public String name;
    public int locationID;

    public Installer(String name, int locationID) {
        this.name = name;
        this.locationID = locationID;
    }

    public Installer() {
    }

    public int getLocationID() {
        return locationID;
    }

    public String getName() {
        return name;
    }

    public void setLocationID(int locationID) {
        this.locationID = locationID;
    }

    public void setName(String name) {
        this.name = name;
    }


}
