/*
 * Confirmation callback for deleting a timer. On a yes answer it texts the message to the
 * location's phone, removes the stored setting for timer 1 or timer 2 from the database, then
 * reloads the timers and refreshes the screen.
 */
package app.ui.listeners;

import android.app.Dialog;

import com.norvelin.violet_paradise.Activity.Activity.Activity.TimeSetActivity;
import com.norvelin.violet_paradise.Activity.Activity.Dialog.SendDialog;
import com.norvelin.violet_paradise.Activity.Activity.model.TimeSetting;
import com.norvelin.violet_paradise.Activity.Activity.utils.Utils;

public class TimeSettingDeleteListener implements SendDialog.setYesDialog {
    public final TimeSetActivity activity;
    public final String message;
    public final int timerType;

    public TimeSettingDeleteListener(TimeSetActivity activity, String message, int timerType) {
        this.activity = activity;
        this.message = message;
        this.timerType = timerType;
    }

    @Override
    public void setOkDialog(Dialog dialog, boolean isYes) {
        if (isYes) {
            Utils.sendSMSMessage(activity.context, activity.location.getPhoneNumber(), message);
            // Only timerType 1 and 2 remove anything, and a null setting is skipped. In those
            // cases the SMS has still been sent, and the reload and refresh still run.
            if (timerType == 2) {
                TimeSetting setting2 = activity.setting2;
                if (setting2 != null)
                    activity.database.removeTimerSetting(setting2);
            } else if (timerType == 1) {
                TimeSetting setting1 = activity.setting1;
                if (setting1 != null)
                    activity.database.removeTimerSetting(setting1);
            }
            // The reload comes before updateUi so the screen is drawn from what the database holds
            // after the removal.
            activity.loadSavedTimers();
            activity.updateUi();
        }
    }
}
