package app.util;

import android.widget.EditText;
import android.widget.ImageView;

import com.norvelin.violet_paradise.Activity.Activity.model.Location;

/**
 * Small string helpers for building panel commands: filling a template's password and code
 * tokens, joining a transport suffix or an index, and reading a field's text.
 */
public class CommandFormatter {

    /**
     * Replaces passToken with the location's password, then codeToken with code:
     * ("*pass*com#", "pass", "com", "62") gives "*1234*62#" for password 1234.
     */
    public static String buildCommand(Location location, String template, String passToken, String codeToken, String code) {
        return template.replace(passToken, location.getPass()).replace(codeToken, code);
    }

    public static String m(Location location, String template, String passToken, String codeToken, String code) {
        return buildCommand(location, template, passToken, codeToken, code);
    }

    public static String format(Location location, String template, String passToken, String codeToken, String code) {
        return buildCommand(location, template, passToken, codeToken, code);
    }

    public static String formatCommand(Location location, String template, String passToken, String codeToken, String code) {
        return buildCommand(location, template, passToken, codeToken, code);
    }

    public static String fillPassAndCommand(Location location, String template, String passToken, String codeToken, String code) {
        return buildCommand(location, template, passToken, codeToken, code);
    }

    public static String formatLocationCommand(Location location, String template, String passToken, String codeToken, String code) {
        return buildCommand(location, template, passToken, codeToken, code);
    }

    /**
     * The code followed by the suffix, e.g. the Bluetooth "B".
     */
    public static String concat(String code, String suffix) {
        return code + suffix;
    }

    public static String format(String code, String suffix) {
        return concat(code, suffix);
    }

    public static String join(String code, String suffix) {
        return concat(code, suffix);
    }

    public static String appendSuffix(String code, String suffix) {
        return concat(code, suffix);
    }

    /**
     * The label followed by its number, e.g. "زون " and 1 give "زون 1".
     */
    public static String concat(String label, int index) {
        return label + index;
    }

    public static String withIndex(String label, int index) {
        return concat(label, index);
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder builderOf(String start) {
        return newBuilder(start);
    }

    /**
     * The field's text as typed, not trimmed.
     */
    public static String textOf(EditText editText) {
        return editText.getText().toString();
    }

    public static String getText(EditText editText) {
        return textOf(editText);
    }

    /**
     * Marks the zone's image selected or not, and returns acc with digit appended.
     */
    public static String appendZone(ImageView zoneView, boolean on, String acc, String digit) {
        zoneView.setSelected(on);
        return acc + digit;
    }
}
