package com.norvelin.violet_paradise.Activity.Activity.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps a field's text a whole number from min to max: an edit whose result, read as an int, is
 * outside that range (or is not a number) is refused.
 */
public class InputFilterMinMax implements InputFilter {

    public int min, max;

    public InputFilterMinMax(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public InputFilterMinMax(String min, String max) {
        this(Integer.parseInt(min), Integer.parseInt(max));
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The text the field would hold after this edit.
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        try {
            int value = Integer.parseInt(result);
            if (value >= min && value <= max) {
                return null;
            }
        } catch (NumberFormatException e) {
        }
        // "" drops the typed text; a deletion has none, so it always goes through.
        return "";
    }
}
