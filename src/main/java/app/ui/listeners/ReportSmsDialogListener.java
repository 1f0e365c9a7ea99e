/*
 * Holds a report message until the send dialog is answered. It then passes the message to
 * Utils.sendSMSMessage along with the phone number of the report activity's location.
 */
package app.ui.listeners;

import android.app.Dialog;

import com.norvelin.violet_paradise.Activity.Activity.Activity.ShowReportActivity;
import com.norvelin.violet_paradise.Activity.Activity.Dialog.SendDialog;
import com.norvelin.violet_paradise.Activity.Activity.utils.Utils;

/**
 * Confirmation callback in {@link ShowReportActivity} that sends the message by SMS
 * to the location's phone number.
 */
public class ReportSmsDialogListener implements SendDialog.setYesDialog {

    private final ShowReportActivity reportActivity;

    /**
     * The text is fixed at construction, while the phone number is read only when the dialog is
     * confirmed.
     */
    private final String message;

    public ReportSmsDialogListener(ShowReportActivity reportActivity, String message) {
        this.reportActivity = reportActivity;
        this.message = message;
    }

    @Override
    public void setOkDialog(Dialog dialog, boolean status) {
        if (status) {
            // The location is read at confirmation time, so it must be non-null by then, or
            // getPhoneNumber throws.
            Utils.sendSMSMessage(reportActivity, reportActivity.location.getPhoneNumber(),
                    message);
        }
    }
}
