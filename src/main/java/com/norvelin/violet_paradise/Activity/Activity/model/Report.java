/*
 * Record of one report entry: a description, a number, and a date and time both kept as strings.
 * It is built empty or with all four values.
 */
package com.norvelin.violet_paradise.Activity.Activity.model;

public class Report {
    public String description;
    public int number;
    public String date;
    public String time;

    public Report() {
    }

    public String getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public int getNumber() {
        return number;
    }

    public String getTime() {
        return time;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Argument order is description, number, date, time. The empty constructor instead leaves
     * number at 0 and the strings null.
     */
    public Report(String description, int number, String date, String time) {
        this.description = description;
        this.number = number;
        this.date = date;
        this.time = time;
    }


}
