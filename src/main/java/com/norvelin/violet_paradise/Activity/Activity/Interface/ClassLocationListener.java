package com.norvelin.violet_paradise.Activity.Activity.Interface;

public class ClassLocationListener{

    public ClassLocationListener() {
    }

    public static ClassLocationListener instance;

    public boolean state;

    public static ClassLocationListener getInstance() {
        if (instance == null) {
            instance = new ClassLocationListener();
        }
        return instance;

    }

    public interface OnLocationStateListener {
        void LocationChange();
    }

    public OnLocationStateListener listener;


    /**
     * With no listener set, the call is dropped and state keeps its old value.
     */
    public void changeLocation(boolean newValue) {
        if (listener != null) {
            // Set before notifying because LocationChange() takes no argument; the listener reads
            // the new value through getState().
            this.state = newValue;
            listener.LocationChange();
        }
    }

    public boolean getState(){
        return state;
    }

    public void setListener(OnLocationStateListener listener) {
        this.listener = listener;
    }

    /**
     * Lets go of listener when it is still the one set, so a screen that ends leaves no reference
     * here; a listener set after it stays.
     */
    public void removeListener(OnLocationStateListener listener) {
        if (this.listener == listener)
            this.listener = null;
    }
}
