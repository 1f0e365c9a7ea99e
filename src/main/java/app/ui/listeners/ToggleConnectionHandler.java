/*
 * Callback for the connection toggle group, where the changed toggle's title picks the transport.
 * "Wifi" hides the Bluetooth button and starts the Wi-Fi connection work, "Bluetooth" shuts the
 * current session down and then acts on the adapter's state, and any other title hides the button
 * and shuts down. In all three cases the chosen title is saved under the "connection" preference
 * afterwards.
 */
package app.ui.listeners;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.savvyapps.togglebuttonlayout.Toggle;
import com.savvyapps.togglebuttonlayout.ToggleButtonLayout;
import com.norvelin.s.g.s.R;
import com.norvelin.violet_paradise.Activity.Activity.Activity.DeviceListActivity;
import com.norvelin.violet_paradise.Activity.Activity.Activity.MainActivity;
import com.norvelin.violet_paradise.Activity.Activity.utils.PreferenceHelper;
import com.norvelin.violet_paradise.Activity.Activity.utils.ConnectToWIFI;

import kotlin.jvm.functions.Function3;

public class ToggleConnectionHandler implements Function3<ToggleButtonLayout, Toggle, Boolean, Object> {
    public final MainActivity activity;

    public ToggleConnectionHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object invoke(ToggleButtonLayout toggle_buttons, Toggle toggle, Boolean newValue) {
        if (toggle.getTitle().equals("Wifi")) {
            activity.btnBlue.setVisibility(View.GONE);
            activity.txtStatus.setText("");
            // Two separate jobs start here: a plain thread running WifiConnectTask, and the
            // ConnectToWIFI execution. WifiConnectListener receives this handler so it can reach
            // the activity when the result arrives.
            new Thread(new WifiConnectTask(activity)).start();
            Toast.makeText(activity, "Connecting...", Toast.LENGTH_SHORT).show();
            new ConnectToWIFI(activity.context, new WifiConnectListener(this)).execute();
        } else {
            if (toggle.getTitle().equals("Bluetooth")) {
                MainActivity.shutdown();
                activity.btnBlue.setVisibility(View.VISIBLE);
                activity.txtStatus.setText(R.string.title_not_connected);
                activity.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                // With no Bluetooth adapter on the device, a long toast is shown and a click is
                // simulated on the toggle_sms view.
                if (activity.bluetoothAdapter == null) {
                    Toast.makeText(activity.context, "Bluetooth is not available", Toast.LENGTH_LONG).show();
                    activity.findViewById(R.id.toggle_sms).callOnClick();
                } else if (activity.bluetoothAdapter.isEnabled()) {
                    // With a null chat service, setupChat runs. Otherwise the device list opens
                    // with request code 1. A disabled adapter is asked to be enabled (request code 3).
                    if (MainActivity.mChatService == null) {
                        activity.setupChat();
                    } else {
                        Intent serverIntent = new Intent(activity.context, DeviceListActivity.class);
                        activity.startActivityForResult(serverIntent, 1);
                    }
                } else {
                    activity.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 3);
                }
            } else {
                activity.btnBlue.setVisibility(View.GONE);
                activity.txtStatus.setText("");
                MainActivity.shutdown();
            }
        }

        // This runs after whichever branch was taken, whatever the outcome of the connection
        // attempt. The returned Object carries no value.
        PreferenceHelper.setString(activity.context, "connection", toggle.getTitle().toString());
        return null;
    }
}
