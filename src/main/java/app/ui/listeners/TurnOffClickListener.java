/*
 * Handles the turn-off button on the main screen. After the icon animation, it checks the shared
 * static MainActivity.location. If that location exists and has a name, a command is built from
 * its pass and handed to MainActivity.sendActivationCode. Otherwise a help dialog is shown
 * instead.
 */
package app.ui.listeners;

import android.view.View;

import com.norvelin.violet_paradise.Activity.Activity.Activity.MainActivity;
import com.norvelin.violet_paradise.Activity.Activity.Dialog.HelpDialog;
import com.norvelin.violet_paradise.Activity.Activity.model.Location;
import com.norvelin.violet_paradise.Activity.Activity.utils.Utils;

public class TurnOffClickListener implements View.OnClickListener {

    public final MainActivity mainActivity;

    public TurnOffClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        Utils.iconAnim(view);

        Location location = MainActivity.location;
        // A location counts as set up only when it exists and its name is non-null; otherwise the
        // help branch runs and no command is sent.
        if (location != null && location.getName() != null) {

            // String.replace swaps every occurrence of "code" for the pass, so a pass of 1234
            // yields *1234*60#.
            String result_str = "*code*60#".replace("code", MainActivity.location.getPass());
            MainActivity.sendActivationCode(mainActivity, result_str);

        } else {

            // Fixed title and body text for the help dialog, shown instead of sending when no
            // usable location is set.
            String title = "\u0631\u0627\u0647\u0646\u0645\u0627\u06cc \u0627\u067e\u0644\u06cc\u06a9\u06cc\u0634\u0646";
            String content = "\u0644\u0637\u0641\u0627 \u0628\u0631\u0627\u06cc \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0627\u0632 \u062a\u0645\u0627\u0645 \u0627\u0645\u06a9\u0627\u0646\u0627\u062a \u0627\u06cc\u0646 \u0627\u067e\u0644\u06cc\u06a9\u06cc\u0634\u0646 \u0627\u0628\u062a\u062f\u0627 \u062f\u0631 \u0642\u0633\u0645\u062a \u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u0645\u062d\u0644 \u0646\u0635\u0628 \u062d\u062f\u0627\u0642\u0644 \u06cc\u06a9 \u0645\u06a9\u0627\u0646 \u062c\u062f\u06cc\u062f \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f ";
            new HelpDialog(mainActivity.activity, title, content);

        }
    }
}
