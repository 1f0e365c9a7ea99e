/*
 * Sends the power activate or deactivate choice of the message storage screen as command 47. It
 * follows the same checkbox-to-status and location checks as the permission listeners. The built
 * text goes to MessageStorageFragment.sendActivationMessage.
 */
package app.ui.click;

import android.view.View;
import android.widget.Toast;

import app.util.CommandFormatter;
import com.norvelin.violet_paradise.Activity.Activity.Dialog.HelpDialog;
import com.norvelin.violet_paradise.Activity.Activity.Fragment.MessageStorageFragment;
import com.norvelin.violet_paradise.Activity.Activity.model.Location;

/** Builds and sends the activate/deactivate command of the message storage screen (command 47). */
public class PowerCutClickListener implements View.OnClickListener {

    public final MessageStorageFragment fragment;

    public PowerCutClickListener(MessageStorageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String status;
        // The activate box is tested first, so both checked gives "1". None checked shows a toast
        // and sends nothing.
        if (fragment.chkPowerAct.isChecked()) {
            status = "1";
        } else if (fragment.chkPowerDeact.isChecked()) {
            status = "2";
        } else {
            Toast.makeText(fragment.getActivity(), "لطفا یک مورد را انتخاب کنید", Toast.LENGTH_SHORT).show();
            return;
        }

        Location l = fragment.location;
        String result_str;
        // A null location or a location without a name opens the help dialog instead of building
        // command 47.
        if (l != null && l.getName() != null) {
            result_str = CommandFormatter.buildCommand(fragment.location, "*pass*com#val#",
                            "pass", "com", "47")
                    .replace("val", status);
            MessageStorageFragment.sendActivationMessage(fragment, result_str);
        } else {
            new HelpDialog(fragment.getActivity(), "راهنمای اپلیکیشن", "لطفا برای استفاده از تمام امکانات این اپلیکیشن ابتدا در قسمت تنظیمات محل نصب حداقل یک مکان جدید وارد کنید ");
        }
    }
}
