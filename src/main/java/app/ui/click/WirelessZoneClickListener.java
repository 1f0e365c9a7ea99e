/*
 * Sends a delete ("51") or enable ("52") value for the zone picked in spWirelesszone4. It fills
 * the "*pass*com#val#" template directly from the location password and the spinner position.
 * CallStorageFragment.sendActivationRequest then sends the result.
 */
package app.ui.click;

import android.view.View;
import android.widget.Toast;

import com.norvelin.violet_paradise.Activity.Activity.Dialog.HelpDialog;
import com.norvelin.violet_paradise.Activity.Activity.Fragment.CallStorageFragment;
import com.norvelin.violet_paradise.Activity.Activity.model.Location;

/** Builds and sends the wireless-zone delete/enable command for the zone chosen in the spinner. */
public class WirelessZoneClickListener implements View.OnClickListener {

    public final CallStorageFragment fragment;

    public WirelessZoneClickListener(CallStorageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String value;
        // Delete is tested first, so it wins if both boxes are checked. If neither is checked, a
        // toast replaces the send.
        if (fragment.chkWirelesszoneDelete.isChecked()) {
            value = "51";
        } else if (fragment.chkWirelesszoneEnable.isChecked()) {
            value = "52";
        } else {
            Toast.makeText(fragment.getActivity(), "لطفا یک مورد را انتخاب کنید", Toast.LENGTH_SHORT).show();
            return;
        }

        Location l = fragment.location;
        String result_str;
        // Worked example: for position 1 with delete checked, the text is "*P*28#51#", where P is
        // the password. An unselected spinner returns -1, which makes the command "26".
        if (l != null && l.getName() != null) {
            // Command number is "2" followed by the spinner position offset by 7
            result_str = "*pass*com#val#"
                    .replace("pass",    fragment.location.getPass())
                    .replace("com",     "2" + (fragment.spWirelesszone4.getSelectedItemPosition() + 7))
                    .replace("val",     value);
            CallStorageFragment.sendActivationRequest(fragment, result_str);
        } else {
            // The help dialog appears in place of the request when the location is missing or
            // unnamed.
            new HelpDialog(fragment.getActivity(), "راهنمای اپلیکیشن", "لطفا برای استفاده از تمام امکانات این اپلیکیشن ابتدا در قسمت تنظیمات محل نصب حداقل یک مکان جدید وارد کنید ");
        }
    }
}
