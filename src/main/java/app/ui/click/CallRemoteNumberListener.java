/*
 * Sends a remote-number command from the call screen. A click reads the text in edtRemoteNum and
 * refuses an empty entry with a toast. When a named location is selected, it builds the command
 * from that location with code 57 and passes it to CallStorageFragment.sendActivationRequest;
 * otherwise it constructs a HelpDialog.
 */
package app.ui.click;

import android.view.View;
import android.widget.Toast;

import app.util.CommandFormatter;

import com.norvelin.violet_paradise.Activity.Activity.Dialog.HelpDialog;
import com.norvelin.violet_paradise.Activity.Activity.Fragment.CallStorageFragment;

public class CallRemoteNumberListener implements View.OnClickListener {
    /**
     * onClick reads the fragment's widgets and location at click time, not when the listener is
     * constructed.
     */
    public final CallStorageFragment fragment;

    public CallRemoteNumberListener(CallStorageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Only an exactly empty entry is refused; a run of spaces passes straight into the
        // command.
        if (this.fragment.edtRemoteNum.getText().toString().equals("")) {

            Toast.makeText(this.fragment.getActivity(), "لطفا شماره ریموت را وارد کنید", Toast.LENGTH_SHORT).show();

            return;
        }
        if (this.fragment.location != null && this.fragment.location.getName() != null) {
            // Every val left in the string that buildCommand returns is replaced by the typed
            // number.
            String str = CommandFormatter.buildCommand(this.fragment.location, "*pass*com#val#", "pass", "com", "57").replace("val", this.fragment.edtRemoteNum.getText().toString());
            CallStorageFragment.sendActivationRequest(this.fragment, str);
        } else {

            new HelpDialog(fragment.getActivity(), "راهنمای اپلیکیشن", "لطفا برای استفاده از تمام امکانات این اپلیکیشن ابتدا در قسمت تنظیمات محل نصب حداقل یک مکان جدید وارد کنید ");

        }
    }
}
