/*
 * Keeps one shared object that passes SMS sent and delivered result codes on to at most one
 * listener of each kind, and remembers the last code it passed on. Callers get it through
 * getInstance, register with setSentListener or setDeliveredListener, then report codes through
 * smsSent or smsDelivered. getState reads back the stored code.
 */
package com.norvelin.violet_paradise.Activity.Activity.Interface;

public class ClassDeliverListener  {

    public static ClassDeliverListener instance;
    public int state;

    public ClassDeliverListener() {
    }

    public static ClassDeliverListener getInstance() {
        if (instance == null) instance = new ClassDeliverListener();
        return instance;
    }

    public int getState() {
        return state;

    }


    public interface OnSMSDeliveredListener {
        void smsDelivered(int state);
    }

    public interface OnSMSSentListener {
        void smsSent(int state);
    }

    public OnSMSDeliveredListener deliveredListener;
    public OnSMSSentListener sentListener;

    public void setDeliveredListener(OnSMSDeliveredListener listener) {
        this.deliveredListener = listener;
    }

    public void setSentListener(OnSMSSentListener listener) {
        this.sentListener = listener;
    }

    /**
     * A code is stored and forwarded only when a delivered listener is set and the static instance
     * is non-null. Otherwise the call is dropped and state keeps its earlier value. smsSent below
     * follows the same rule.
     */
    public void smsDelivered(int resultCode) {
        if (instance != null && deliveredListener != null) {
            this.state = resultCode;
            deliveredListener.smsDelivered(resultCode);
        }
    }
    public void smsSent(int resultCode) {
        if (instance != null && sentListener != null) {
            this.state = resultCode;
            sentListener.smsSent(resultCode);
        }
    }
}
