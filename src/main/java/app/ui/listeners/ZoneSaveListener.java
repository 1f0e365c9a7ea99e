/*
 * Click handler on the zone status screen that saves each zone's selection and the nine isZone
 * flags to preferences, sets the nine zone buttons' selected state, and sends a zone command
 * through ZoneStatusActivity.sendActivationSms. Data flows from zoneActivity.zones and the iszone1
 * to iszone9 fields into preferences, then from those flags through CommandFormatter.appendZone
 * into text2, which becomes the end of the SMS text.
 */
package app.ui.listeners;

import android.util.Log;
import android.view.View;

import com.norvelin.violet_paradise.Activity.Activity.Activity.ZoneStatusActivity;
import com.norvelin.violet_paradise.Activity.Activity.utils.PreferenceHelper;

import java.util.Locale;

import app.util.CommandFormatter;

public class ZoneSaveListener implements View.OnClickListener {
    public final ZoneStatusActivity zoneActivity;

    public ZoneSaveListener(ZoneStatusActivity zoneActivity) {
        this.zoneActivity = zoneActivity;
    }

    @Override
    public void onClick(View view) {
        String text = "";
        // Each zone gets the location's id, so location must be non-null whenever zones is not
        // empty.
        if (zoneActivity.zones.size() > 0) {
            for (int i = 0; i < zoneActivity.zones.size(); i++) {
                zoneActivity.zones.get(i).setLocationID(zoneActivity.location.getId());
                text += zoneActivity.zones.get(i).isSelected() + " , ";
                // Zone i's selection is stored under its index as the key, so the first zone is
                // saved under "0", the second under "1".
                PreferenceHelper.setBoolean(zoneActivity.activity, "" + i, zoneActivity.zones.get(i).isSelected());
                // The nine flags are rewritten with the same values on every pass; when zones is
                // empty they are not saved at all.
                PreferenceHelper.setBoolean(zoneActivity.activity, "isZone1", zoneActivity.iszone1);
                PreferenceHelper.setBoolean(zoneActivity.activity, "isZone2", zoneActivity.iszone2);
                PreferenceHelper.setBoolean(zoneActivity.activity, "isZone3", zoneActivity.iszone3);
                PreferenceHelper.setBoolean(zoneActivity.activity, "isZone4", zoneActivity.iszone4);
                PreferenceHelper.setBoolean(zoneActivity.activity, "isZone5", zoneActivity.iszone5);
                PreferenceHelper.setBoolean(zoneActivity.activity, "isZone6", zoneActivity.iszone6);
                PreferenceHelper.setBoolean(zoneActivity.activity, "isZone7", zoneActivity.iszone7);
                PreferenceHelper.setBoolean(zoneActivity.activity, "isZone8", zoneActivity.iszone8);
                PreferenceHelper.setBoolean(zoneActivity.activity, "isZone9", zoneActivity.iszone9);
            }
        }

        // text only feeds this log line; two zones give "true , false , ".
        Log.i("ASD", text);

        // Zone 1 starts text2 as "1" or "0" and sets rbZone1 directly rather than through
        // appendZone.
        String text2 = zoneActivity.iszone1 ? "1" : "0";
        if (zoneActivity.iszone1)
            zoneActivity.rbZone1.setSelected(true);
        else
            zoneActivity.rbZone1.setSelected(false);

        // Zones 2 to 9 each pass their button, flag, the text so far and their digit, or "0" when
        // unset, to appendZone; each result feeds the next call, so order 2 to 9 matters.
        text2 = zoneActivity.iszone2 ? CommandFormatter.appendZone(zoneActivity.rbZone2, true, text2, "2") : CommandFormatter.appendZone(zoneActivity.rbZone2, false, text2, "0");
        text2 = zoneActivity.iszone3 ? CommandFormatter.appendZone(zoneActivity.rbZone3, true, text2, "3") : CommandFormatter.appendZone(zoneActivity.rbZone3, false, text2, "0");
        text2 = zoneActivity.iszone4 ? CommandFormatter.appendZone(zoneActivity.rbZone4, true, text2, "4") : CommandFormatter.appendZone(zoneActivity.rbZone4, false, text2, "0");
        text2 = zoneActivity.iszone5 ? CommandFormatter.appendZone(zoneActivity.rbZone5, true, text2, "5") : CommandFormatter.appendZone(zoneActivity.rbZone5, false, text2, "0");
        text2 = zoneActivity.iszone6 ? CommandFormatter.appendZone(zoneActivity.rbZone6, true, text2, "6") : CommandFormatter.appendZone(zoneActivity.rbZone6, false, text2, "0");
        text2 = zoneActivity.iszone7 ? CommandFormatter.appendZone(zoneActivity.rbZone7, true, text2, "7") : CommandFormatter.appendZone(zoneActivity.rbZone7, false, text2, "0");
        text2 = zoneActivity.iszone8 ? CommandFormatter.appendZone(zoneActivity.rbZone8, true, text2, "8") : CommandFormatter.appendZone(zoneActivity.rbZone8, false, text2, "0");
        text2 = zoneActivity.iszone9 ? CommandFormatter.appendZone(zoneActivity.rbZone9, true, text2, "9") : CommandFormatter.appendZone(zoneActivity.rbZone9, false, text2, "0");

        // Password "1234" and zone text Z give "*1234**041*Z"; the %d argument 1 follows "04".
        // Locale.US keeps the digit in ASCII. Without a location nothing is sent.
        if (zoneActivity.location != null) {
            String result_str = String.format(Locale.US, "*%s**04%d*%s", zoneActivity.location.getPass(), 1, text2);
            ZoneStatusActivity.sendActivationSms(zoneActivity, result_str);
        }
    }
}
