/*
 * Sends the start-secret-listen command from the message screen. When a named location is
 * selected, a command is built from it with code 72 and passed to
 * MessageStorageFragment.sendActivationMessage; otherwise a HelpDialog is constructed.
 */
package app.ui.click;

import android.view.View;

import app.util.CommandFormatter;

import com.norvelin.violet_paradise.Activity.Activity.Dialog.HelpDialog;
import com.norvelin.violet_paradise.Activity.Activity.Fragment.MessageStorageFragment;

public class MessageSecretListenStartListener implements View.OnClickListener {
    public final MessageStorageFragment fragment;

    public MessageSecretListenStartListener(MessageStorageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (this.fragment.location != null && this.fragment.location.getName() != null) {
            // The template has no val token, so no user choice is read and nothing is replaced
            // after building.
            String result_str = CommandFormatter.buildCommand(this.fragment.location, "*pass*com#", "pass", "com", "72");
            MessageStorageFragment.sendActivationMessage(this.fragment, result_str);

        } else {

            new HelpDialog(fragment.getActivity(), "راهنمای اپلیکیشن", "لطفا برای استفاده از تمام امکانات این اپلیکیشن ابتدا در قسمت تنظیمات محل نصب حداقل یک مکان جدید وارد کنید ");
        }
    }
}
