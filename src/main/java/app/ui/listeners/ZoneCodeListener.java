/*
 * Click handler that formats ConstantsValue.getCodeZone with the location's password and passes
 * the result to ZoneStatusActivity.sendActivationSms.
 */
package app.ui.listeners;

import android.view.View;

import com.norvelin.violet_paradise.Activity.Activity.Activity.ZoneStatusActivity;
import com.norvelin.violet_paradise.Activity.Activity.utils.ConstantsValue;

public class ZoneCodeListener implements View.OnClickListener {
    public final ZoneStatusActivity zoneActivity;

    public ZoneCodeListener(ZoneStatusActivity zoneActivity) {
        this.zoneActivity = zoneActivity;
    }

    @Override
    public void onClick(View view) {
        // Without a location nothing is sent.
        if (zoneActivity.location != null) {
            // getCodeZone is used as a format pattern, so it must need no more than the one
            // password argument.
            String result_str = String.format(ConstantsValue.getCodeZone, zoneActivity.location.getPass());
            ZoneStatusActivity.sendActivationSms(zoneActivity, result_str);
        }
    }
}
