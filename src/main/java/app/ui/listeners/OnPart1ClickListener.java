/*
 * Handles a tap on a MainActivity control. It plays the icon animation, builds command 63 for the
 * selected location and sends it through MainActivity.sendActivationCode. The location comes from
 * the static MainActivity.location, so one must already be chosen elsewhere. Without one, a
 * HelpDialog with a fixed title and message is shown and nothing is sent.
 */
package app.ui.listeners;

import android.view.View;

import com.norvelin.violet_paradise.Activity.Activity.Activity.MainActivity;
import com.norvelin.violet_paradise.Activity.Activity.Dialog.HelpDialog;
import com.norvelin.violet_paradise.Activity.Activity.model.Location;
import com.norvelin.violet_paradise.Activity.Activity.utils.Utils;

import app.util.CommandFormatter;

public class OnPart1ClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public OnPart1ClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Utils.iconAnim(view);
        Location location = MainActivity.location;
        // A location whose name is null counts the same as no location, so both cases end in the
        // help dialog.
        if (location != null && location.getName() != null) {
            // CommandFormatter.buildCommand gets the location, the template, the names of the
            // template's two placeholders and the code "63", and returns the text that is sent.
            final String result_str = CommandFormatter.buildCommand(
                    MainActivity.location,
                    "*pass*com#",
                    "pass",
                    "com",
                    "63");
            MainActivity.sendActivationCode(activity, result_str);

        } else {
            new HelpDialog(activity.activity,
                    "\u0631\u0627\u0647\u0646\u0645\u0627\u06cc \u0627\u067e\u0644\u06cc\u06a9\u06cc\u0634\u0646",
                    "\u0644\u0637\u0641\u0627 \u0628\u0631\u0627\u06cc \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0627\u0632 \u062a\u0645\u0627\u0645 \u0627\u0645\u06a9\u0627\u0646\u0627\u062a \u0627\u06cc\u0646 \u0627\u067e\u0644\u06cc\u06a9\u06cc\u0634\u0646 \u0627\u0628\u062a\u062f\u0627 \u062f\u0631 \u0642\u0633\u0645\u062a \u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u0645\u062d\u0644 \u0646\u0635\u0628 \u062d\u062f\u0627\u0642\u0644 \u06cc\u06a9 \u0645\u06a9\u0627\u0646 \u062c\u062f\u06cc\u062f \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f ");
        }
    }
}
