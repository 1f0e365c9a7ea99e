package com.savvyapps.togglebuttonlayout;

/**
 * Stand-in for the ToggleButtonLayout library, which no reachable registry serves; written from
 * this app's callers only.
 * One toggle of a ToggleButtonLayout: the id and title of its menu item.
 */
public class Toggle {

    public final int id;
    public final CharSequence title;

    public Toggle(int id, CharSequence title) {
        this.id = id;
        this.title = title;
    }

    public CharSequence getTitle() {
        return title;
    }
}
