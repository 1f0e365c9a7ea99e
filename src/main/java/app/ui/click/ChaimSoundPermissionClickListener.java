package app.ui.click;

import android.view.View;
import android.widget.Toast;

import com.norvelin.violet_paradise.Activity.Activity.Dialog.HelpDialog;
import com.norvelin.violet_paradise.Activity.Activity.Fragment.PermissionFragment;

import app.util.CommandFormatter;

/**
 * Sends command "50" for f.location, its value taken from the chkChaimSound pair.
 */
public class ChaimSoundPermissionClickListener implements View.OnClickListener {

    public final PermissionFragment f;

    public ChaimSoundPermissionClickListener(PermissionFragment f) {
        this.f = f;
    }

    @Override
    public void onClick(View v) {

        String status;

        // Act gives "1" and is tested first, so it wins if both are checked; Deact gives "2"; with
        // neither, only a toast shows.
        if (f.chkChaimSoundAct.isChecked()) {
            status = "1";
        } else if (f.chkChaimSoundDeact.isChecked()) {
            status = "2";
        } else {
            Toast.makeText(f.getActivity(),
                    "لطفا یک مورد را انتخاب کنید",
                    Toast.LENGTH_SHORT).show();
            return;
        }

        // A null location or name shows the help dialog, and nothing is sent.
        if (f.location != null && f.location.getName() != null) {

            String base =
                    CommandFormatter.buildCommand(
                            f.location,
                            "*pass*com#val#",
                            "pass",
                            "com",
                            "50"
                    );

            // Every "val" in base becomes the digit.
            String result = base.replace("val", status);

            PermissionFragment.sendActivationMessage(f, result);

        } else {

            new HelpDialog(
                    f.getActivity(),
                    "راهنمای اپلیکیشن",
                    "لطفا برای استفاده از تمام امکانات این اپلیکیشن ابتدا در قسمت تنظیمات محل نصب حداقل یک مکان جدید وارد کنید "
            );
        }
    }
}
