/*
 * Sends the open-door activate or deactivate choice as command 51. It reads the checked box and
 * the location from the PermissionFragment, builds the text with CommandFormatter, then hands it
 * to PermissionFragment.sendActivationMessage.
 */
package app.ui.click;

import android.view.View;
import android.widget.Toast;

import app.util.CommandFormatter;
import com.norvelin.violet_paradise.Activity.Activity.Dialog.HelpDialog;
import com.norvelin.violet_paradise.Activity.Activity.Fragment.PermissionFragment;
import com.norvelin.violet_paradise.Activity.Activity.model.Location;

/** Builds and sends the open-door activate/deactivate command (command 51). */
public class PermissionOpenDoorClickListener implements View.OnClickListener {

    public final PermissionFragment fragment;

    public PermissionOpenDoorClickListener(PermissionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String status;
        // The activate box wins if both are checked, giving "1"; deactivate alone gives "2". With
        // no box checked, a toast appears and the method returns early.
        if (fragment.chkOpenDoorAct.isChecked()) {
            status = "1";
        } else if (fragment.chkOpenDoorDeact.isChecked()) {
            status = "2";
        } else {
            Toast.makeText(fragment.getActivity(), "لطفا یک مورد را انتخاب کنید", Toast.LENGTH_SHORT).show();
            return;
        }

        Location l = fragment.location;
        String result_str;
        // The help dialog takes the place of sending whenever the location is null or has no name.
        if (l != null && l.getName() != null) {
            result_str = CommandFormatter.buildCommand(fragment.location, "*pass*com#val#",
                            "pass", "com", "51")
                    .replace("val", status);
            PermissionFragment.sendActivationMessage(fragment, result_str);
        } else {
            new HelpDialog(fragment.getActivity(), "راهنمای اپلیکیشن", "لطفا برای استفاده از تمام امکانات این اپلیکیشن ابتدا در قسمت تنظیمات محل نصب حداقل یک مکان جدید وارد کنید ");
        }
    }
}
