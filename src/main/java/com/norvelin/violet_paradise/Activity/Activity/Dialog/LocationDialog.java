/*
 * Declares an empty class with no fields or methods.
 */
package com.norvelin.violet_paradise.Activity.Activity.Dialog;

public class LocationDialog {
}
