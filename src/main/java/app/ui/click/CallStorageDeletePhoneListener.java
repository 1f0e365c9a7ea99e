/*
 * Builds the command that deletes one memory slot of the call storage list and passes it to
 * CallStorageFragment.sendActivationRequest. The slot text and the location are read from the
 * fragment on each click, and the listener keeps no other state.
 */
package app.ui.click;

import android.view.View;
import android.widget.Toast;

import com.norvelin.violet_paradise.Activity.Activity.Dialog.HelpDialog;
import com.norvelin.violet_paradise.Activity.Activity.Fragment.CallStorageFragment;

/**
 * Handles click on call fragment to generate message for the entered memory number
 */
public class CallStorageDeletePhoneListener implements View.OnClickListener {

    public final CallStorageFragment fragment;

    public CallStorageDeletePhoneListener(CallStorageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // An empty slot field ends the click with a toast before the location is checked.
        if (fragment.edtNumber.getText().toString().equals("")) {
            Toast.makeText(fragment.getActivity(), "لطفا شماره حافظه را وارد کنید", Toast.LENGTH_SHORT).show();
            return;
        }

        // Sending needs a location with a name; otherwise a HelpDialog is built and nothing is
        // sent.
        if (fragment.location != null && fragment.location.getName() != null) {
            // With pass "1234" and slot "3" this template gives "*1234*3##".
            String resultStr = "*pass*num##".replace("pass", fragment.location.getPass())
                    .replace("num", fragment.edtNumber.getText().toString());
            CallStorageFragment.sendActivationRequest(fragment, resultStr);
        } else {
            new HelpDialog(fragment.getActivity(), "راهنمای اپلیکیشن",
                    "لطفا برای استفاده از تمام امکانات این اپلیکیشن ابتدا در قسمت تنظیمات محل نصب حداقل یک مکان جدید وارد کنید ");
        }
    }

}
