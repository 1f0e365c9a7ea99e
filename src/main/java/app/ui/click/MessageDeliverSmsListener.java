/*
 * Sends the delivery report setting of the message storage screen. One of two checkboxes picks the
 * value, which fills the "val" slot of a command built by CommandFormatter.buildCommand with code
 * "44". The result goes to MessageStorageFragment.sendActivationMessage.
 */
package app.ui.click;

import android.view.View;
import android.widget.Toast;

import com.norvelin.violet_paradise.Activity.Activity.Dialog.HelpDialog;
import com.norvelin.violet_paradise.Activity.Activity.Fragment.MessageStorageFragment;

import app.util.CommandFormatter;

/**
 * Handles option click on message storage fragment (activate/deactivate)
 */
public class MessageDeliverSmsListener implements View.OnClickListener {

    public final MessageStorageFragment fragment;

    public MessageDeliverSmsListener(MessageStorageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        String number;

        // chkDeliverAct is tested first, so if both boxes are checked the value is "1". With
        // neither checked a toast is shown and nothing is built.
        if (fragment.chkDeliverAct.isChecked()) {
            number = "1";
        } else if (fragment.chkDeliverDeact.isChecked()) {
            number = "2";
        } else {
            Toast.makeText(fragment.getActivity(), "لطفا یک مورد را انتخاب کنید", Toast.LENGTH_SHORT).show();
            return;
        }

        // Without a named location a HelpDialog is built and no command is sent.
        if (fragment.location != null && fragment.location.getName() != null) {
            String str = CommandFormatter.buildCommand(fragment.location, "*pass*com#val#", "pass", "com", "44");
            String resultStr = str.replace("val", number);
            MessageStorageFragment.sendActivationMessage(fragment, resultStr);
        } else {
            new HelpDialog(fragment.getActivity(), "راهنمای اپلیکیشن",
                    "لطفا برای استفاده از تمام امکانات این اپلیکیشن ابتدا در قسمت تنظیمات محل نصب حداقل یک مکان جدید وارد کنید ");
        }
    }

}
