/*
 * Record of one outgoing SMS entry: id, mobile, message, status, date-time, miltime and an int
 * once value. It has only an empty constructor, so every value comes through the setters or the
 * public fields.
 */
package com.norvelin.violet_paradise.Activity.Activity.model;

public class SmsSender {

    public int id;
    public String mobile;
    public String message;
    public String status;
    public String dateTime;
    public String miltime;
    public int once;

    public SmsSender() {
    }

    /**
     * Reads the dateTime field. The accessor names getDate_time and setDate_time differ from the
     * field name.
     */
    public String getDate_time() {
        return dateTime;
    }

    public int getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String getMiltime() {
        return miltime;
    }

    public String getMobile() {
        return mobile;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Reads the int field once. set_is_once writes it, and the value is stored without any check.
     */
    public int get_is_once() {
        return once;
    }

    public void setDate_time(String date_time) {
        this.dateTime = date_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMiltime(String miltime) {
        this.miltime = miltime;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void set_is_once(int is_once) {
        this.once = is_once;
    }

}
