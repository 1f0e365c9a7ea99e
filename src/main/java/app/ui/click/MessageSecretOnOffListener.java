/*
 * Sends the secret on/off setting from the message screen. The checkbox choice becomes 1 for Act
 * or 2 for Deact and fills the val token of a command built from the selected location. The
 * finished string goes to MessageStorageFragment.sendActivationMessage. With neither box ticked
 * only a toast appears and nothing is built; with no named location a HelpDialog is constructed.
 */
package app.ui.click;

import android.view.View;
import android.widget.Toast;

import app.util.CommandFormatter;

import com.norvelin.violet_paradise.Activity.Activity.Dialog.HelpDialog;
import com.norvelin.violet_paradise.Activity.Activity.Fragment.MessageStorageFragment;

public class MessageSecretOnOffListener implements View.OnClickListener {
    /**
     * Held so that each click reads the current checkbox states and location of this fragment.
     */
    public final MessageStorageFragment fragment;

    public MessageSecretOnOffListener(MessageStorageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        String string;
        // Act is tested first, so it wins if both boxes report checked.
        if (this.fragment.chkSecretOnoffAct.isChecked()) {
            string = "1";
        } else if (this.fragment.chkSecretOnoffDeact.isChecked()) {
            string = "2";
        } else {

            Toast.makeText(this.fragment.getActivity(), "لطفا یک مورد را انتخاب کنید", Toast.LENGTH_SHORT).show();

            return;
        }
        // The location test runs only after a choice exists, so the toast takes priority over the
        // help dialog.
        if (this.fragment.location != null && this.fragment.location.getName() != null) {
            String command = CommandFormatter.buildCommand(this.fragment.location, "*pass*com#val#", "pass", "com", "36");
            // Code 36 is used here; the val token takes the choice, so Deact gives a trailing #2#.
            String result_str = command.replace("val", string);
            MessageStorageFragment.sendActivationMessage(this.fragment, result_str);
        } else {

            new HelpDialog(fragment.getActivity(), "راهنمای اپلیکیشن", "لطفا برای استفاده از تمام امکانات این اپلیکیشن ابتدا در قسمت تنظیمات محل نصب حداقل یک مکان جدید وارد کنید ");

        }
    }
}
