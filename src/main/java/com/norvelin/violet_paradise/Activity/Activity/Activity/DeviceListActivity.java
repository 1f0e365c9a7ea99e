/*
 * Builds its list view in code rather than from a layout, backs it with a string adapter and
 * registers the activity itself as the row click listener. The rows are added only after the
 * adapter is attached, so each add shows up in the list. A tap recovers the address from the row
 * text, so the row format set here and the parsing in onItemClick must stay in step.
 */
package com.norvelin.violet_paradise.Activity.Activity.Activity;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Lists the paired Bluetooth devices as "name\naddress". A tap returns RESULT_OK with the device
 * address under EXTRA_DEVICE_ADDRESS and finishes.
 */
public class DeviceListActivity extends Activity implements AdapterView.OnItemClickListener {
    public static final String EXTRA_DEVICE_ADDRESS = "device_address";

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // The MAC address is the last 17 characters of the row.
        String info = ((TextView) v).getText().toString();
        // For the row "Panel\n00:11:22:33:44:55" the length is 23, so substring(6) gives
        // "00:11:22:33:44:55".
        String address = info.substring(info.length() - 17);

        Intent intent = new Intent();
        intent.putExtra(EXTRA_DEVICE_ADDRESS, address);
        // The caller reads the address from the returned intent in its result callback.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayAdapter<String> pairedDevicesArrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ListView pairedListView = new ListView(this);
        pairedListView.setAdapter(pairedDevicesArrayAdapter);
        pairedListView.setOnItemClickListener(this);
        setContentView(pairedListView);

        // With no bonded devices the list stays empty, and leaving with back sets no result.
        for (BluetoothDevice device : BluetoothAdapter.getDefaultAdapter().getBondedDevices()) {
            pairedDevicesArrayAdapter.add(device.getName() + "\n" + device.getAddress());
        }
    }
}
