package app.util;

import android.widget.ImageView;

import com.norvelin.violet_paradise.Activity.Activity.model.Location;

/**
 * Small string helpers for building panel commands: filling a template's password and code
 * tokens, and appending a zone's digit.
 */
public class CommandFormatter {

    /**
     * Replaces passToken with the location's password, then codeToken with code:
     * ("*pass*com#", "pass", "com", "62") gives "*1234*62#" for password 1234.
     */
    public static String buildCommand(Location location, String template, String passToken, String codeToken, String code) {
        return template.replace(passToken, location.getPass()).replace(codeToken, code);
    }

    /**
     * Marks the zone's image selected or not, and returns acc with digit appended.
     */
    public static String appendZone(ImageView zoneView, boolean on, String acc, String digit) {
        zoneView.setSelected(on);
        return acc + digit;
    }
}
