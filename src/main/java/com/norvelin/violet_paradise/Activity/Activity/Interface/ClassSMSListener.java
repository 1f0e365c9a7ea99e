package com.norvelin.violet_paradise.Activity.Activity.Interface;

public class ClassSMSListener {
    public static ClassSMSListener instance;
    public String phone;
    public String message;

    public ClassSMSListener() {
    }

    public static ClassSMSListener getInstance() {
        if (instance == null) {
            instance = new ClassSMSListener();
        }
        return instance;

    }

    /**
     * Despite its name, this returns the phone number last passed to smsReceived.
     */
    public String getState() {
        return phone;
    }


    public interface OnSMSReceiverListener {
        void smsReceived(String phoneNumber, String message);
    }

    public OnSMSReceiverListener listener;


    /**
     * Fields change only when a listener is set. Otherwise the call is ignored and the previous
     * phone and message stay as they were.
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

    /**
     * Lets go of listener when it is still the one set, so a screen that ends leaves no reference
     * here; a listener set after it stays.
     */
    public void removeListener(OnSMSReceiverListener listener) {
        if (this.listener == listener)
            this.listener = null;
    }


}
