/*
 * Runs the app's reset once the confirmation dialog answers yes. It sets the stored main password
 * back to its starting value, calls removeAllTables on the database handler, clears the shared
 * selected location, sets the stored last-location index to -1 and turns admin mode back on. It
 * then relaunches the main screen.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.content.Intent;

import com.norvelin.violet_paradise.Activity.Activity.Activity.AppSettingActivity;
import com.norvelin.violet_paradise.Activity.Activity.Activity.MainActivity;
import com.norvelin.violet_paradise.Activity.Activity.Dialog.CustomDialog;
import com.norvelin.violet_paradise.Activity.Activity.utils.ConstantsValue;
import com.norvelin.violet_paradise.Activity.Activity.utils.PreferenceHelper;

/**
 * Confirmation callback on {@link AppSettingActivity} that resets the stored data and
 * restarts {@link MainActivity} in a new task.
 */
public class AppSettingResetDialogListener implements CustomDialog.setYesDialog {

    private final AppSettingActivity activity;

    public AppSettingResetDialogListener(AppSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setOkDialog(Dialog dialog, boolean status) {
        // A false status is the negative answer and leaves every stored value untouched.
        if (status) {
            PreferenceHelper.setString(activity, "mainPass", "0000");
            activity.databaseHandler.removeAllTables();
            // Clearing the static selection together with storing index -1 means neither the
            // shared field nor the stored index refers to a location.
            ConstantsValue.selectedLocation=null;
            activity.dataManager.setLastLocationSelected(-1);
            activity.dataManager.setIsAdminUser(true);

            Intent mStartActivity = new Intent(activity.activity, MainActivity.class);
            // NEW_TASK together with CLEAR_TASK discards the existing back stack, so Back from the
            // relaunched main screen cannot return to the settings screen.
            mStartActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(mStartActivity);
        }
    }
}
