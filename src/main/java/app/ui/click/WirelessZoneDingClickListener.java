/*
 * Sends an on ("21") or off ("20") value for the zone picked in spWirelesszone2. The template is
 * filled here without CommandFormatter: password, then the spinner-based command number, then the
 * value. The result goes to CallStorageFragment.sendActivationRequest.
 */
package app.ui.click;

import android.view.View;
import android.widget.Toast;

import com.norvelin.violet_paradise.Activity.Activity.Dialog.HelpDialog;
import com.norvelin.violet_paradise.Activity.Activity.Fragment.CallStorageFragment;
import com.norvelin.violet_paradise.Activity.Activity.model.Location;

/** Builds and sends the on/off command ("21"/"20") for the zone chosen in the spinner. */
public class WirelessZoneDingClickListener implements View.OnClickListener {

    public final CallStorageFragment fragment;

    public WirelessZoneDingClickListener(CallStorageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String value;
        // The activate box has priority, so both checked yields "21". No choice shows a toast and
        // sends nothing.
        if (fragment.chkWirelesszoneDingAct.isChecked()) {
            value = "21";
        } else if (fragment.chkWirelesszoneDingDeact.isChecked()) {
            value = "20";
        } else {
            Toast.makeText(fragment.getActivity(), "لطفا یک مورد را انتخاب کنید", Toast.LENGTH_SHORT).show();
            return;
        }

        Location l = fragment.location;
        String result_str;
        // Worked example: for position 2 with "20", the text is "*P*29#20#", where P is the
        // location password. Position 5 yields command "212", since 5 + 7 is added before being
        // appended to "2".
        if (l != null && l.getName() != null) {
            // Command number is "2" followed by the spinner position offset by 7
            result_str = "*pass*com#val#"
                    .replace("pass",    fragment.location.getPass())
                    .replace("com",     "2" + (fragment.spWirelesszone2.getSelectedItemPosition() + 7))
                    .replace("val",     value);
            CallStorageFragment.sendActivationRequest(fragment, result_str);
        } else {
            // Reached only when the location is null or has no name; no request is made.
            new HelpDialog(fragment.getActivity(), "راهنمای اپلیکیشن", "لطفا برای استفاده از تمام امکانات این اپلیکیشن ابتدا در قسمت تنظیمات محل نصب حداقل یک مکان جدید وارد کنید ");
        }
    }
}
