/*
 * Shared object that passes a received message and code to one registered listener and keeps the
 * last pair it passed on. Get it through getInstance, set the listener with setListener, then feed
 * values to smsReceived. getMessage reads back the stored message.
 */
package com.norvelin.violet_paradise.Activity.Activity.Interface;

public class ClassSMSListener03 {



    public static ClassSMSListener03 instance;
    public String message;
    public String code;

    public ClassSMSListener03() {
    }

    public static ClassSMSListener03 getInstance() {
        if (instance == null) {
            instance = new ClassSMSListener03();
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
     * Fields change only when a listener is set. With none, the pair is dropped and earlier values
     * remain.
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



}
