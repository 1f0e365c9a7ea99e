package com.norvelin.violet_paradise.Activity.Activity.Interface;

/**
 * Another separate copy with its own instance and listener; calls on ClassSMSListener or
 * ClassSMSListener02 never reach it.
 */
public class ClassSMSListener03 {



    public static ClassSMSListener03 instance;
    public String phone;
    public String message;

    public ClassSMSListener03() {
    }

    public static ClassSMSListener03 getInstance() {
        if (instance == null) {
            instance = new ClassSMSListener03();
        }
        return instance;

    }

    /**
     * Returns the stored phone, not a status.
     */
    public String getState() {
        return phone;
    }


    public interface OnSMSReceiverListener {
        void smsReceived(String phoneNumber, String message);
    }

    public OnSMSReceiverListener listener;


    /**
     * Fields update only when a listener is present.
     */
    public void smsReceived(String phone, String message) {
        if (listener != null) {
            this.phone = phone;
            this.message = message;
            listener.smsReceived(phone, message);
        }
    }

    public void setListener(OnSMSReceiverListener listener) {
        this.listener = listener;
    }



}
