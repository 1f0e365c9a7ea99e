package com.norvelin.violet_paradise.Activity.Activity.Interface;

public class ClassSMSListener {
    public static ClassSMSListener instance;
    public String message;
    public String code;

    public ClassSMSListener() {
    }

    public static ClassSMSListener getInstance() {
        if (instance == null) {
            instance = new ClassSMSListener();
        }
        return instance;

    }

    public String getMessage() {
        return message;
    }


    public interface OnSMSReceiverListener {
        void smsReceived(String message, String code);
    }

    public OnSMSReceiverListener listener;


    /**
     * Fields change only when a listener is set. Otherwise the call is ignored and the previous
     * message and code stay as they were.
     */
    public void smsReceived(String message, String code) {
        if (listener != null) {
            this.message = message;
            this.code = code;
            listener.smsReceived(message, code);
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
