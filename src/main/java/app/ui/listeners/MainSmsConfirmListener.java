/*
 * Sends the message given at construction to the phone number of the static MainActivity.location
 * when a SendDialog reports a positive result.
 */
package app.ui.listeners;

import android.app.Dialog;

import com.norvelin.violet_paradise.Activity.Activity.Activity.MainActivity;
import com.norvelin.violet_paradise.Activity.Activity.Dialog.SendDialog;
import com.norvelin.violet_paradise.Activity.Activity.utils.Utils;

public class MainSmsConfirmListener  implements SendDialog.setYesDialog {

        public final MainActivity activity;
        public final String message;

        public MainSmsConfirmListener(MainActivity activity, String message) {
                this.activity = activity;
                this.message = message;
        }

        @Override
        public void setOkDialog(Dialog dialog, boolean dialogResult) {
                if (dialogResult) {
                        // The number is read from the static field when the user confirms, not
                        // when the listener is built, so a location changed in between is the one
                        // used.
                        Utils.sendSMSMessage(activity,MainActivity.location.getPhoneNumber(),message);
                }
        }
}
