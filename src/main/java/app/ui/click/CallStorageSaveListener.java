/*
 * Builds the command that stores a phone number in a memory slot and passes it to
 * CallStorageFragment.sendActivationRequest. Both text fields and the location are read from the
 * fragment when the button is clicked.
 */
package app.ui.click;

import android.view.View;
import android.widget.Toast;

import com.norvelin.violet_paradise.Activity.Activity.Dialog.HelpDialog;
import com.norvelin.violet_paradise.Activity.Activity.Fragment.CallStorageFragment;

/**
 * Builds the command storing a phone number in the entered memory slot
 */
public class CallStorageSaveListener implements View.OnClickListener {

    public final CallStorageFragment fragment;

    public CallStorageSaveListener(CallStorageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        // Either field empty is enough to stop with one toast. Neither is trimmed, so a field of
        // spaces passes.
        if (fragment.edtNumber.getText().toString().equals("") || fragment.edtPhone.getText().toString().equals("")) {
            Toast.makeText(fragment.getActivity(), "لطفا شماره حافظه و شماره تلفن را وارد کنید", Toast.LENGTH_SHORT).show();
            return;
        }

        // Without a named location a HelpDialog is built and no command is sent.
        if (fragment.location != null && fragment.location.getName() != null) {
            // Placeholders are replaced in the order pass, num, phone. Pass "1234", slot "3" and
            // phone "5551234" give "*1234*3#5551234#".
            String resultStr = "*pass*num#phone#".replace("pass", fragment.location.getPass())
                    .replace("num", fragment.edtNumber.getText().toString())
                    .replace("phone", fragment.edtPhone.getText().toString());

            CallStorageFragment.sendActivationRequest(fragment, resultStr);
        } else {
            new HelpDialog(fragment.getActivity(), "راهنمای اپلیکیشن",
                    "لطفا برای استفاده از تمام امکانات این اپلیکیشن ابتدا در قسمت تنظیمات محل نصب حداقل یک مکان جدید وارد کنید ");
        }

    }

}
