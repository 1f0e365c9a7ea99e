/*
 * Answer callback for SendDialog on the output status screen: when check is true, the message
 * fixed at construction is sent by SMS to the selected location's phone number. A false answer
 * sends nothing.
 */
package app.ui.listeners;

import android.app.Dialog;

import com.norvelin.violet_paradise.Activity.Activity.Activity.OutputStatus;
import com.norvelin.violet_paradise.Activity.Activity.Dialog.SendDialog;
import com.norvelin.violet_paradise.Activity.Activity.utils.Utils;

public class OutputStatusSmsConfirmListener implements SendDialog.setYesDialog {
    public final OutputStatus outputStatus;
    public final String message;

    public OutputStatusSmsConfirmListener(OutputStatus outputStatus, String message) {
        this.outputStatus = outputStatus;
        this.message = message;
    }

    @Override
    public void setOkDialog(Dialog dialog, boolean check) {
        if (check) {
            Utils.sendSMSMessage(outputStatus.activity, outputStatus.selectedLocation.getPhoneNumber(), message);
        }
    }
}
