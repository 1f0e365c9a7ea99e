/*
 * Single-method callback interface that hands whoever implements it a Location object.
 */
package com.norvelin.violet_paradise.Activity.Activity.Interface;

import com.norvelin.violet_paradise.Activity.Activity.model.Location;

public interface ClassTitleChangeListener {
    public void titleChanged(Location location);
}
