/*
 * Sends an on ("31") or off ("30") value for the zone picked in spWirelesszone3. Unlike the
 * permission listeners, it fills the "*pass*com#val#" template itself, using the location's
 * password and a command number derived from the spinner. The result goes to
 * CallStorageFragment.sendActivationRequest.
 */
package app.ui.click;

import android.view.View;
import android.widget.Toast;

import com.norvelin.violet_paradise.Activity.Activity.Dialog.HelpDialog;
import com.norvelin.violet_paradise.Activity.Activity.Fragment.CallStorageFragment;
import com.norvelin.violet_paradise.Activity.Activity.model.Location;

/** Builds and sends the on/off command ("31"/"30") for the zone chosen in the spinner. */
public class WirelessZone24ClickListener implements View.OnClickListener {

    public final CallStorageFragment fragment;

    public WirelessZone24ClickListener(CallStorageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String value;
        // When both boxes are checked, "31" is chosen. With neither checked, a toast is shown and
        // the method returns.
        if (fragment.chkWirelesszone24Act.isChecked()) {
            value = "31";
        } else if (fragment.chkWirelesszone24Deact.isChecked()) {
            value = "30";
        } else {
            Toast.makeText(fragment.getActivity(), "لطفا یک مورد را انتخاب کنید", Toast.LENGTH_SHORT).show();
            return;
        }

        Location l = fragment.location;
        String result_str;
        // Worked example: with position 0 and "31", the text is "*P*27#31#", where P is the
        // location password. Position 3 gives "210", because the sum is done before concatenation.
        // No selection (position -1) gives "26".
        if (l != null && l.getName() != null) {
            // Command number is "2" followed by the spinner position offset by 7
            result_str = "*pass*com#val#"
                    .replace("pass",    fragment.location.getPass())
                    .replace("com",     "2" + (fragment.spWirelesszone3.getSelectedItemPosition() + 7))
                    .replace("val",     value);
            CallStorageFragment.sendActivationRequest(fragment, result_str);
        } else {
            // Only a null or unnamed location leads here, and nothing is sent.
            new HelpDialog(fragment.getActivity(), "راهنمای اپلیکیشن", "لطفا برای استفاده از تمام امکانات این اپلیکیشن ابتدا در قسمت تنظیمات محل نصب حداقل یک مکان جدید وارد کنید ");
        }
    }
}
