/*
 * Receives the answer from a SendDialog opened in OutputSettingActivity and acts on the message
 * prepared for it. For admin users it sends the message by SMS to the current location's phone
 * number; other users see a toast with a fixed text.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.widget.Toast;

import com.norvelin.violet_paradise.Activity.Activity.Activity.OutputSettingActivity;
import com.norvelin.violet_paradise.Activity.Activity.Dialog.SendDialog;
import com.norvelin.violet_paradise.Activity.Activity.utils.Utils;

public class SubmitSmsListener implements SendDialog.setYesDialog {

    public final OutputSettingActivity activity;
    /**
     * The text to send is fixed at construction, so later edits in the activity do not change what
     * this listener sends.
     */
    public final String message;

    public SubmitSmsListener(OutputSettingActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void setOkDialog(Dialog status, boolean bool) {
        // Only a confirmed dialog acts. Non-admin users get a toast instead of an SMS, and the
        // names are saved locally with savePortNames in both cases.
        if (bool) {
            // The check reads isAdminUser from the activity's dataManager;
            // AccountTypeTouchListener sets a flag of the same name through setIsAdminUser.
            if (activity.dataManager.isAdminUser()) {
                Utils.sendSMSMessage(activity.activity, activity.location.getPhoneNumber(), message);
            } else {
                Toast.makeText(activity.activity, "\u0634\u0645\u0627 \u0645\u062c\u0627\u0632 \u0628\u0647 \u0627\u0631\u0633\u0627\u0644 \u067e\u06cc\u0627\u0645 \u0646\u06cc\u0633\u062a\u06cc\u062f\u060c \u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u0630\u062e\u06cc\u0631\u0647 \u0634\u062f", Toast.LENGTH_SHORT).show();
            }
            activity.savePortNames();
        }
    }

}
