/*
 * Sends a command from the main screen over Wi-Fi and over Bluetooth, and reads what arrives at
 * the far end. In the Wi-Fi tests the saved ip_address and port preferences point at loopback; the
 * app either connects out to a test server or listens for the test to connect in. In both cases
 * the test waits for MainActivity's static outputStream before tapping btn_On and reading one
 * line. The Bluetooth tests run the device-list round trip and then read the bytes written to the
 * shadowed RFCOMM socket. MainActivity's connections live in static fields, so every test ends by
 * shutting them down.
 */
package com.norvelin.violet_paradise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;

import com.norvelin.violet_paradise.Activity.Activity.Activity.DeviceListActivity;
import com.norvelin.violet_paradise.Activity.Activity.Activity.MainActivity;
import com.norvelin.violet_paradise.Activity.Activity.utils.BluetoothChatService;
import com.norvelin.violet_paradise.Activity.Activity.utils.PreferenceHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.ConnectException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Collections;

/**
 * A command from the main screen over the other two transports: a socket of this machine stands
 * in for the panel's Wi-Fi address, Robolectric's Bluetooth shadows for a paired panel.
 */
@RunWith(RobolectricTestRunner.class)
public class TransportTest {

    @Before
    public void resetAppState() {
        Fixtures.resetAppState();
    }

    /**
     * MainActivity's connection fields are static and outlive the activity, so they are closed
     * after each test or the next test would inherit them; mChatService is null-checked because
     * only a Bluetooth connection creates one.
     */
    @After
    public void closeConnections() {
        MainActivity.shutdown();
        if (MainActivity.mChatService != null) MainActivity.mChatService.stop();
    }

    /**
     * Polls up to 500 times with 10 ms sleeps, about 5 s in all, then asserts once more, so a
     * condition that never becomes true fails the test instead of hanging it.
     */
    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) Thread.sleep(10);
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void armOverWifiArrivesOnThePanelSocket() throws Exception {
        Fixtures.addLocation("Home", "09120000001", "B600");
        // Port 0 lets the OS pick a free port, and the 5 s accept timeout turns a connection that
        // never comes into a failure.
        try (ServerSocket panel = new ServerSocket(0)) {
            panel.setSoTimeout(5000);
            PreferenceHelper.setString(RuntimeEnvironment.getApplication(), "ip_address", "127.0.0.1");
            PreferenceHelper.setInt(RuntimeEnvironment.getApplication(), "port", panel.getLocalPort());
            MainActivity main = Fixtures.startMainScreen();
            // The phone's Wi-Fi check (an AsyncTask) runs at once, so its answer stays in this test.
            ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

            // Choosing Wi-Fi makes the app connect to the saved address, which the accept below
            // waits for; the outputStream it writes through is set off the test thread, hence the
            // wait.
            main.findViewById(R.id.toggle_wifi).performClick();
            try (Socket link = panel.accept()) {
                waitFor(() -> MainActivity.outputStream != null);
                main.findViewById(R.id.btn_On).performClick();
                link.setSoTimeout(5000);
                BufferedReader in = new BufferedReader(new InputStreamReader(link.getInputStream()));
                // readLine only returns once a line break follows, so this checks both the command
                // text and that it ends the line.
                assertEquals("*1234*61#W", in.readLine());
            }
        }
    }

    @Test
    public void withNoPanelFoundTheAppTakesThePanelsCallAndFreesTheListeningPort() throws Exception {
        Fixtures.addLocation("Home", "09120000001", "B600");
        // Opening and closing a probe socket yields a port that is free, so at first nothing
        // answers on the saved address.
        int port;
        try (ServerSocket probe = new ServerSocket(0)) {
            port = probe.getLocalPort();
        }
        PreferenceHelper.setString(RuntimeEnvironment.getApplication(), "ip_address", "127.0.0.1");
        PreferenceHelper.setInt(RuntimeEnvironment.getApplication(), "port", port);
        MainActivity main = Fixtures.startMainScreen();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

        main.findViewById(R.id.toggle_wifi).performClick();
        Socket panel = null;
        // The app starts listening some time after the toggle; each refused connect is retried
        // every 10 ms, up to 500 times.
        for (int i = 0; i < 500 && panel == null; i++) {
            try {
                panel = new Socket("127.0.0.1", port);
            } catch (ConnectException notListeningYet) {
                Thread.sleep(10);
            }
        }
        try (Socket link = panel) {
            waitFor(() -> MainActivity.outputStream != null);
            // Binding the same port again succeeds only if the app has closed its listening socket
            // once the call arrived; if it still held the port this would throw and fail the test.
            new ServerSocket(port).close();
            main.findViewById(R.id.btn_On).performClick();
            link.setSoTimeout(5000);
            assertEquals("*1234*61#W", new BufferedReader(new InputStreamReader(link.getInputStream())).readLine());
        }
    }

    @Test
    public void armOverBluetoothIsWrittenToThePairedDevicePickedInTheList() throws Exception {
        Fixtures.addLocation("Home", "09120000001", "B600");
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The shadow adapter is switched on with a single bonded device, so the device list has
        // exactly one row.
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice panel = ShadowBluetoothDevice.newInstance("00:11:22:33:AA:BB");
        shadowOf(panel).setName("Panel");
        shadowOf(adapter).setBondedDevices(Collections.singleton(panel));

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        Fixtures.enterPassword("0000");
        main.findViewById(R.id.toggle_bluetooth).performClick();

        // The device list covers the main screen, which comes back when a device is picked.
        main.findViewById(R.id.btnBlue).performClick();
        // The tap on btnBlue starts the device list for a result; the test takes that request and
        // runs the list by hand with its intent.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        // Pausing and stopping the main screen mirrors the device list covering it.
        controller.pause().stop();
        DeviceListActivity list = Robolectric.buildActivity(DeviceListActivity.class, request.intent).setup().get();
        // The list is taken to be the first child of the list activity's content view.
        ListView rows = (ListView) ((ViewGroup) list.findViewById(android.R.id.content)).getChildAt(0);
        // Clicking row 0 picks the only bonded device, after which the list must be finishing.
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        assertTrue(list.isFinishing());
        // Restart, then deliver the result, then resume: the same order in which a returning
        // activity gets its result before it resumes.
        controller.restart();
        shadowOf(main).receiveResult(request.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        controller.resume();
        // No second request proves that the picked address was accepted, not answered by opening
        // the list again.
        assertNull(shadowOf(main).getNextStartedActivityForResult());

        // The connection runs on the chat service's own thread, so the test waits for state 3,
        // then idles the main looper to run what that thread posted.
        waitFor(() -> MainActivity.mChatService.getState() == 3);
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.btn_On).performClick();

        // Reads what the app wrote to the device's SPP socket; available() sizes the buffer so a
        // single read takes every byte written so far.
        BluetoothSocket socket = panel.createRfcommSocketToServiceRecord(BluetoothChatService.SPP_UUID);
        InputStream sink = shadowOf(socket).getOutputStreamSink();
        byte[] sent = new byte[sink.available()];
        sink.read(sent);
        assertEquals("*1234*61#B", new String(sent));
    }

    @Test
    public void withBluetoothOffAtStartACommandOffersTheDeviceListAndThePickedOneIsConnected() {
        Fixtures.addLocation("Home", "09120000001", "B600");
        // Bluetooth is the saved connection and the adapter is only enabled after start, so no
        // device has been chosen yet when the command is tapped.
        PreferenceHelper.setString(RuntimeEnvironment.getApplication(), "connection", "Bluetooth");
        MainActivity main = Fixtures.startMainScreen();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        main.findViewById(R.id.btn_On).performClick();
        // Confirming the dialog that the command brings up must start DeviceListActivity, whose
        // result, an address, leads to a chat service.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();

        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(DeviceListActivity.class.getName(), request.intent.getComponent().getClassName());
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().putExtra(DeviceListActivity.EXTRA_DEVICE_ADDRESS, "00:11:22:33:AA:BB"));
        assertNotNull(MainActivity.mChatService);
    }

    @Test
    public void bluetoothChosenWhileOffAsksToTurnItOnThenACommandOffersTheDeviceList() {
        Fixtures.addLocation("Home", "09120000001", "B600");
        MainActivity main = Fixtures.startMainScreen();
        // With the adapter off, choosing Bluetooth must first ask the system to enable it, using
        // request code 3.
        main.findViewById(R.id.toggle_bluetooth).performClick();
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, request.intent.getAction());
        assertEquals(3, request.requestCode);

        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, null);
        main.findViewById(R.id.btn_On).performClick();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btnOk));
    }
}
