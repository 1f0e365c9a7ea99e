/*
 * Sends a call storage setting chosen from the spSmsOrCall spinner. The command text comes from
 * CommandFormatter.buildCommand with code "32", and the spinner choice fills its "val" slot before
 * the message goes to CallStorageFragment.sendActivationRequest.
 */
package app.ui.click;

import android.view.View;

import com.norvelin.violet_paradise.Activity.Activity.Dialog.HelpDialog;
import com.norvelin.violet_paradise.Activity.Activity.Fragment.CallStorageFragment;

import app.util.CommandFormatter;

/**
 * Handles click on call storage fragment to generate message from the selected item
 */
public class CallStorageSelectListener implements View.OnClickListener {

    public final CallStorageFragment fragment;

    public CallStorageSelectListener(CallStorageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.location != null && fragment.location.getName() != null) {
            String str = CommandFormatter.buildCommand(fragment.location, "*pass*com#val#", "pass", "com", "32");
            // Spinner positions start at 0, so the first item gives "1" and the second "2". A
            // spinner with no items returns -1, which gives "0".
            String resultStr = str.replace("val", "" + (fragment.spSmsOrCall.getSelectedItemPosition() + 1));

            CallStorageFragment.sendActivationRequest(fragment, resultStr);
        } else {
            new HelpDialog(fragment.getActivity(), "راهنمای اپلیکیشن",
                    "لطفا برای استفاده از تمام امکانات این اپلیکیشن ابتدا در قسمت تنظیمات محل نصب حداقل یک مکان جدید وارد کنید ");
        }
    }

}
