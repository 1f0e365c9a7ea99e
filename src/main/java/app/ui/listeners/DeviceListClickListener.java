/*
 * Click handler that opens DeviceListActivity from the held MainActivity, starting it for a result
 * instead of a plain start.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.norvelin.violet_paradise.Activity.Activity.Activity.DeviceListActivity;
import com.norvelin.violet_paradise.Activity.Activity.Activity.MainActivity;

public class DeviceListClickListener implements View.OnClickListener {
    public final MainActivity mainActivity;

    public DeviceListClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        Intent serverIntent = new Intent(mainActivity.activity, DeviceListActivity.class);
        // Request code 1 comes back to MainActivity's onActivityResult, which is how the result of
        // this launch is told apart from others.
        mainActivity.startActivityForResult(serverIntent, 1);
    }
}
