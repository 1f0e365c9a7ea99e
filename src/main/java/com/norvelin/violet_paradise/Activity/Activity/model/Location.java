/*
 * Plain data record for a location: id, name, phone number, pass, SIM type, device model, port and
 * zone counts, a report value and a list of Port objects. Only the ports list starts with a value.
 * Every other field stays 0 or null until it is set.
 */
package com.norvelin.violet_paradise.Activity.Activity.model;

import java.util.ArrayList;

public class Location {

    public int id;
    public String name;
    public String phoneNumber;
    public String pass;
    public int simType;
    public String devoceModel;
    public int portCount;
    public int zoneCount;
    public int report;


    public Location() {
    }

    /**
     * Starts as an empty list so addPort works on a new instance. addPort appends without checking
     * for duplicates. portCount is a separate field, and neither addPort nor setPorts updates it.
     */
    public ArrayList<Port> ports = new ArrayList<>();

    public void addPort(Port port) {
        this.ports.add(port);
    }

    public String getDevoceModel() {
        return devoceModel;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPass() {
        return pass;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public int getPortCount() {
        return portCount;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this object.
     */
    public ArrayList<Port> getPorts() {
        return ports;
    }

    public int getReport() {
        return report;
    }

    public int getSimType() {
        return simType;
    }

    public int getZoneCount() {
        return zoneCount;
    }

    public void setDevoceModel(String devoceModel) {
        this.devoceModel = devoceModel;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPortCount(int portCount) {
        this.portCount = portCount;
    }

    /**
     * Replaces the list reference. Passing null makes later addPort calls throw
     * NullPointerException.
     */
    public void setPorts(ArrayList<Port> ports) {
        this.ports = ports;
    }

    public void setReport(int report) {
        this.report = report;
    }

    public void setSimType(int simType) {
        this.simType = simType;
    }

    public void setZoneCount(int zoneCount) {
        this.zoneCount = zoneCount;
    }
}
