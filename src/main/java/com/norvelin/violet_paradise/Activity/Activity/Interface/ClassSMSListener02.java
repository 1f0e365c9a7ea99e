package com.norvelin.violet_paradise.Activity.Activity.Interface;

/**
 * Same shape as ClassSMSListener but with its own static instance, so listeners set here never get
 * calls made on the other classes.
 */
public class ClassSMSListener02 {
    public static ClassSMSListener02 instance;
    public String message;
    public String code;

    public ClassSMSListener02() {
    }

    public static ClassSMSListener02 getInstance() {
        if (instance == null) {
            instance = new ClassSMSListener02();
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
     * Ignored, with the fields left unchanged, while no listener is set.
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
