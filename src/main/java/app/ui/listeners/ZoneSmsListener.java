/*
 * Answer callback for SendDialog on the zone screen: when check is true, the message fixed at
 * construction is sent by SMS to the zone activity's location phone number. A false answer sends
 * nothing, and location must be non-null when the dialog is confirmed.
 */
package app.ui.listeners;

import android.app.Dialog;

import com.norvelin.violet_paradise.Activity.Activity.Activity.ZoneStatusActivity;
import com.norvelin.violet_paradise.Activity.Activity.Dialog.SendDialog;
import com.norvelin.violet_paradise.Activity.Activity.utils.Utils;

public class ZoneSmsListener implements SendDialog.setYesDialog {
    public final ZoneStatusActivity zoneActivity;
    public final String message;

    public ZoneSmsListener(ZoneStatusActivity zoneActivity, String message) {
        this.zoneActivity = zoneActivity;
        this.message = message;
    }

    @Override
    public void setOkDialog(Dialog dialog, boolean check) {
        if (check) {
            Utils.sendSMSMessage(zoneActivity.activity, zoneActivity.location.getPhoneNumber(), message);
        }
    }
}
