/*
 * Runs the main screen of an app that sends text commands to a panel over one of three transports:
 * a Wi-Fi socket, SMS or Bluetooth, chosen by the saved "connection" preference. onCreate binds
 * the views and gives most buttons their own listener objects, each built with this activity. It
 * then restores the last selected location from the database, replays the saved transport by
 * tapping its toggle, and shows a password dialog. sendActivationCode routes a command by
 * transport: doCode writes it to the static socket stream, SendDialog handles SMS, and sendMessage
 * writes through the static BluetoothChatService, whose events come back through messageHandler.
 * Static fields hold the current location, the socket, its streams and the chat service, so the
 * static helpers can use them without an instance.
 */
package com.norvelin.violet_paradise.Activity.Activity.Activity;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import app.ui.listeners.TurnOnClickListener;
import app.ui.listeners.MainLocationListClickListener;
import app.ui.listeners.MainOutputClickListener;
import app.ui.listeners.MainChargeClickListener;
import app.ui.listeners.StopClickListener;
import app.ui.listeners.OffPart2ClickListener;
import app.ui.listeners.OffPart1ClickListener;
import app.ui.listeners.OnPart2ClickListener;
import app.ui.listeners.OnPart1ClickListener;
import app.ui.listeners.PartSetClickListener;
import app.ui.listeners.MainSmsConfirmListener;
import app.ui.listeners.MainBottomSheetCallback;
import app.ui.listeners.ToggleConnectionHandler;
import app.ui.listeners.MainSheetCollapseClickListener;
import app.ui.listeners.ContactUsClickListener;
import app.ui.listeners.InfoClickListener;
import app.ui.listeners.DeviceListClickListener;
import app.ui.listeners.MainSheetExpandClickListener;
import app.ui.listeners.TurnOffClickListener;

import app.util.CommandFormatter;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.savvyapps.togglebuttonlayout.ToggleButtonLayout;
import com.norvelin.violet_paradise.Activity.Activity.DBManager.DatabaseHandler;
import com.norvelin.violet_paradise.Activity.Activity.DataManager.DataManager;
import com.norvelin.violet_paradise.Activity.Activity.Dialog.BluetoothDialog;
import com.norvelin.violet_paradise.Activity.Activity.Dialog.DeleteZone;
import com.norvelin.violet_paradise.Activity.Activity.Dialog.HelpDialog;
import com.norvelin.violet_paradise.Activity.Activity.Dialog.PasswordDialog;
import com.norvelin.violet_paradise.Activity.Activity.Dialog.SendDialog;
import com.norvelin.violet_paradise.Activity.Activity.Interface.ClassLocationListener;
import com.norvelin.violet_paradise.Activity.Activity.model.Location;
import com.norvelin.violet_paradise.Activity.Activity.model.PanelSetting;
import com.norvelin.violet_paradise.Activity.Activity.utils.PreferenceHelper;
import com.norvelin.violet_paradise.Activity.Activity.utils.BluetoothChatService;
import com.norvelin.violet_paradise.Activity.Activity.utils.ConstantsValue;
import com.norvelin.violet_paradise.R;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;

import libs.mjn.scaletouchlistener.ScaleTouchListener;

/**
 * As a View.OnClickListener it serves only the settings-sheet rows passed to
 * setOnClickListener(this) in onCreate. The main buttons get separate listener objects. As
 * OnLocationStateListener it is registered with ClassLocationListener in onResume, and onResume
 * also calls LocationChange directly.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener, ClassLocationListener.OnLocationStateListener {
    public DataManager dataManager;
    public ImageView btnBlue;
    public LinearLayout btnDrawerCzoneSet;
    public LinearLayout btnDrawerExitSet;
    public LinearLayout btnDrawerInstalSet;
    public LinearLayout btnDrawerMoreSet;
    public LinearLayout btnDrawerPanelSet;
    public LinearLayout btnDrawerPermissionSet;
    public LinearLayout btnDrawerSoftSet;
    public LinearLayout btnDrawerTahritSet;
    public LinearLayout btnDrawerUserSet;
    public LinearLayout btnDrawerOtherSetting;
    public View cover;
    public ImageView divider5;
    public ImageView divider6;
    public ImageView divider7;
    public LinearLayout linearLayout;

    public LinearLayout btnPartSet;
    public LinearLayout btnOnPart1;
    public LinearLayout btnOffPart1;
    public LinearLayout btnOnPart2;
    public LinearLayout btnOffPart2;
    public ImageView btnSheetClose;
    public LinearLayout btnContactUs;
    public LinearLayout btnInfo;

    /**
     * list setting layout
     */
    public LinearLayout settingSheetLayout;
    public RelativeLayout drawerLayout;
    public BottomSheetBehavior settingSheetBehavior;

    public ImageView imgDrawerOtherSetting;
    public LinearLayout btnDrawerWifiSetting;
    /**
     * Built once in onCreate and shared by the touch listeners on the outputs button and the
     * location button.
     */
    public ScaleTouchListener.Config touchConfig;
    public DatabaseHandler databaseHandler;
    public LinearLayout btnDrawerDeleteZone;
    public TextView btnChoseLocation;

    /**
     * doCode sets this true before it checks the stream. It is set back to false once a write
     * thread has started, so it stays true whenever no stream was open.
     */
    public static boolean ispressed = false;
    public ImageView btnNavigationDrawer;
    public LinearLayout btn_Off;
    public LinearLayout btn_On;
    public LinearLayout btn_Sharj;
    public LinearLayout btn_Stopping;
    public LinearLayout btnDrawerHelpSet;
    public LinearLayout btnDrawerShareSet;
    public LinearLayout btnDrawerZoneSet;
    public RelativeLayout rootImageView;
    /**
     * Static so the static helpers and any screen can reach it. It is null until setupChat runs.
     * onStart calls setupChat only when Bluetooth is the saved transport and the adapter is on;
     * connectDevice also calls it on demand.
     */
    public static BluetoothChatService mChatService = null;
    /**
     * Fallback address for searchNetwork when no "ip_address" preference is saved. Only its part
     * up to the last dot affects the sweep.
     */
    public static final String SERVER_IP = "192.168.1.4";
    /**
     * Filled from the "port" preference each time searchNetwork runs, with 2468 when none is
     * saved.
     */
    public static int SERVER_PORT;
    /**
     * searchNetwork replaces this with a new Socket on every try. After a true return it holds the
     * connected socket; after a false return it holds the last failed attempt.
     */
    public static Socket socket = null;
    public static BufferedReader inputStream = null;
    /**
     * doCode writes only while this is non-null; otherwise it sends nothing.
     */
    public static DataOutputStream outputStream = null;
    /**
     * The address searchNetwork tried last. After a true return, it is the address that accepted
     * the connection.
     */
    public static String ip;
    /**
     * activity and context are both set to this in onCreate. Everything that goes through activity
     * needs onCreate to have run first, which is why messageHandler checks activity for null.
     */
    public Activity activity;
    public Activity context;
    /**
     * Static copy of ConstantsValue.selectedLocation, refreshed in onCreate, onStart and
     * LocationChange. sendActivationCode sends nothing while this or its phone number is null.
     */
    public static Location location;
    public PanelSetting panelSetting;
    public LinearLayout btnOutPuts;
    /**
     * setupChat creates this buffer together with mChatService, so once sendMessage gets past its
     * connection check, the buffer is set and can be cleared.
     */
    public static StringBuffer mOutStringBuffer;
    /**
     * Static, and shown or hidden by messageHandler as the Bluetooth state changes.
     */
    public static ProgressBar progressBar;
    public ImageView imageView;
    public TextView txtStatus;
    public ToggleButtonLayout toggleButtonLayout;
    /**
     * onStart reads this: when it is null, Bluetooth counts as unavailable and the SMS toggle is
     * tapped instead.
     */
    public BluetoothAdapter bluetoothAdapter = null;
    public String tag = "AAA";
    /**
     * Set from the "device_name" entry of a what-4 message and shown in a toast.
     */
    public String connectedDeviceName = null;

    /**
     * Applies ConstantsValue.selectedLocation to the screen: it copies it into location, reloads
     * its PanelSetting by id, shows its name, and adapts the menu rows and transport toggles to
     * its device model. With no selection, the button shows a prompt text and location keeps its
     * previous value.
     */
    @Override
    public void LocationChange() {

        if (ConstantsValue.selectedLocation != null) {
            location = ConstantsValue.selectedLocation;

            panelSetting = databaseHandler.getPanelSetting(location.getId());
            btnChoseLocation.setText(location.getName());

            // Model "B500" swaps the other-settings row for the delete-zone row. Every other model
            // shows other-settings and hides delete-zone. getDevoceModel() must not return null
            // here, or equals throws.
            if (location.getDevoceModel().equals("B500")) {
                btnDrawerOtherSetting.setVisibility(View.GONE);
                btnDrawerDeleteZone.setVisibility(View.VISIBLE);
            } else {
                btnDrawerOtherSetting.setVisibility(View.VISIBLE);
                btnDrawerDeleteZone.setVisibility(View.GONE);
            }

            // These two models can only use SMS. The SMS toggle is tapped so the choice takes the
            // same path as a user tap, and the Wi-Fi and Bluetooth toggles are hidden. Any other
            // model gets both back, since a previous location may have hidden them.
            if (location.getDevoceModel().equals("B500") || location.getDevoceModel().equals("B400")) {
                findViewById(R.id.toggle_sms).callOnClick();

                findViewById(R.id.toggle_wifi).setVisibility(View.GONE);
                findViewById(R.id.toggle_bluetooth).setVisibility(View.GONE);

            } else {
                findViewById(R.id.toggle_wifi).setVisibility(View.VISIBLE);
                findViewById(R.id.toggle_bluetooth).setVisibility(View.VISIBLE);
            }
        } else
            btnChoseLocation.setText("انتخاب محل نصب");
    }

    /**
     * Writes the code to the Wi-Fi socket on a background thread.
     */
    public static void doCode(final String code) {
        // The flag is raised before the null check. With no open stream, nothing is sent and the
        // flag stays up.
        ispressed = true;
        if (outputStream != null) {
            // The write runs on a new thread because Android throws NetworkOnMainThreadException
            // for socket I/O on the main thread. A failed write is only printed, and the caller is
            // never told.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // A newline ends each command, so code "X" goes out as the bytes of "X\n"
                        // in the platform's default charset.
                        outputStream.write((code + "\n").getBytes());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
            // Cleared right after start(), without waiting for the write to finish.
            ispressed = false;
        }
    }

    /**
     * Tries to open a socket to the saved port on each address of the saved server's network,
     * the saved address with its last number replaced by 1 to 255.
     */
    public static boolean searchNetwork(Activity activity) {
        // Reads the port again on every call, so a port changed in the settings applies to the
        // next sweep.
        SERVER_PORT = PreferenceHelper.getInt(activity, "port", 2468);

        String server_ip = PreferenceHelper.getString(activity, "ip_address", SERVER_IP);
        // Keeps everything up to and including the last dot. A saved address a.b.c.d gives
        // "a.b.c.", and the loop then tries a.b.c.1 up to a.b.c.255. If the saved string has no
        // dot, lastIndexOf returns -1 and the prefix is empty.
        String host = server_ip.substring(0, server_ip.lastIndexOf('.') + 1);
        // Stops at the first host that accepts. Each try overwrites the static ip and socket, and
        // exceptions from refused or timed-out hosts are swallowed so the sweep goes on.
        for (int i = 1; i <= 255; i++) {
            ip = host + i;
            try {
                socket = new Socket();
                SocketAddress sockaddr = new InetSocketAddress(ip, SERVER_PORT);
                // Uses a 10 ms connect timeout, so only hosts that answer that quickly are found.
                // connect blocks, so callers must run this method off the main thread.
                socket.connect(sockaddr, 10);
                return true;
            } catch (Exception ex) {
            }
        }
        return false;
    }

    /***************************************************************
     * For BT Connection
     *************************************************************/
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 1 and 2 come from DeviceListActivity and end in a secure or insecure
        // connectDevice. Code 3 is the Bluetooth-enable request. This class itself launches the
        // device list only with code 1, from messageHandler and sendMessage.
        switch (requestCode) {

            case 1:
                // When DeviceListActivity returns with a device to connect securely
                if (resultCode == Activity.RESULT_OK) {
                    connectDevice(data, true);
                }
                break;
            case 2:
                // When DeviceListActivity returns with a device to connect insecurely
                if (resultCode == Activity.RESULT_OK) {
                    connectDevice(data, false);
                }
                break;
            case 3:
                // When the request to enable Bluetooth returns
                if (resultCode == Activity.RESULT_OK) {
                    // Bluetooth is now enabled, so set up a session
                    setupChat();
                } else {
                    // User did not enable Bluetooth or an error occurred
                    Log.d(tag, "BT not enabled");
                    Toast.makeText(activity, R.string.bt_not_enabled_leaving, Toast.LENGTH_SHORT).show();
                    // Declining to turn Bluetooth on closes this screen entirely, right after the
                    // toast.
                    activity.finish();
                }
        }
    }

    /**
     * Receives BluetoothChatService events. The no-argument Handler constructor binds it to the
     * looper of the thread that builds the activity, normally the main thread, so the UI can be
     * touched here. msg.what 1 carries the state in arg1, 4 carries the device name, and 5 offers
     * the device list again.
     */
    @SuppressLint("HandlerLeak")
    public final Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // connection state changed
                    switch (msg.arg1) {
                        // State 3 is the connected state, the same value sendMessage checks before
                        // writing.
                        case 3:
                            // connected
                            if (activity != null) {
                                txtStatus.setText(getString(R.string.title_connected_to));
                            }
                            progressBar.setVisibility(View.GONE);
                            break;
                        case 2:
                            // connecting
                            setActionBarSubtitle(MainActivity.this, R.string.title_connecting);
                            progressBar.setVisibility(View.VISIBLE);
                            break;
                        case 1:
                            // listening
                            progressBar.setVisibility(View.GONE);
                            break;
                        case 0:
                            // not connected
                            setActionBarSubtitle(MainActivity.this, R.string.title_not_connected);

                            progressBar.setVisibility(View.GONE);
                            break;
                    }
                    break;
                case 3:
                    byte[] writeBuf = (byte[]) msg.obj;
                    // construct a string from the buffer
                    String writeMessage = new String(writeBuf);
                    break;
                case 2:
                    byte[] readBuf = (byte[]) msg.obj;
                    // construct a string from the valid bytes in the buffer
                    String readMessage = new String(readBuf, 0, msg.arg1);


                    break;
                case 4:
                    // save the connected device's name
                    connectedDeviceName = msg.getData().getString("device_name");
                    if (activity != null) {
                        Toast.makeText(activity, "Connected to " + connectedDeviceName, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 5:
                    if (activity != null) {
                        setActionBarSubtitle(MainActivity.this, R.string.title_not_connected);
                        // A positive answer opens DeviceListActivity with request code 1, which
                        // onActivityResult turns into a secure connectDevice. A negative answer
                        // only dismisses the dialog.
                        new BluetoothDialog(activity, "", "", "", "",
                                new BluetoothDialog.SetOnButtonClickListener() {
                                    @Override
                                    public void GetResponse(Dialog dialog, boolean response) {
                                        if (response) {
                                            dialog.dismiss();
                                            Intent serverIntent = new Intent(activity, DeviceListActivity.class);
                                            startActivityForResult(serverIntent, 1);
                                        } else {
                                            dialog.dismiss();
                                        }
                                    }
                                });
                    }
                    break;
            }
        }
    };

    /**
     * The Intent must carry the device address under DeviceListActivity.EXTRA_DEVICE_ADDRESS.
     * bluetoothAdapter must already be set, or this throws; a chat service that was not set up
     * yet, as when Bluetooth was off at start, is set up here.
     */
    public final void connectDevice(Intent data, boolean secure) {
        // Get the device MAC address
        String address = data.getExtras()
                .getString(DeviceListActivity.EXTRA_DEVICE_ADDRESS);
        // Get the BluetoothDevice object
        BluetoothDevice device = bluetoothAdapter.getRemoteDevice(address);
        // Attempt to connect to the device
        if (mChatService == null)
            setupChat();
        mChatService.connect(device, secure);
    }

    /**
     * Static so it can be called with any MainActivity instance. It does nothing until onCreate
     * has set activity, or when the window has no framework ActionBar.
     */
    public static void setActionBarSubtitle(MainActivity mainActivity, int subtitle) {
        if (mainActivity.activity != null) {
            ActionBar actionBar = mainActivity.activity.getActionBar();
            if (actionBar != null) {
                actionBar.setSubtitle(subtitle);

            }
        }
    }

    /**
     * Each call creates a new service bound to messageHandler and a fresh empty outgoing buffer.
     * The callers in this class first check mChatService for null, except the Bluetooth-enable
     * result in onActivityResult.
     */
    public final void setupChat() {
        Log.d(tag, "setupChat()");
        // Initialize the BluetoothChatService to perform bluetooth connections
        mChatService = new BluetoothChatService(activity, messageHandler);
        // Initialize the buffer for outgoing messages
        mOutStringBuffer = new StringBuffer("");
    }

    /**
     * Adds a transport marker to the command. For code "C", Wi-Fi sends "CW" plus a newline
     * through doCode, Bluetooth sends "CB", and SMS passes the bare "C" to MainSmsConfirmListener
     * behind a SendDialog. A null location or phone number blocks all three transports, not just
     * SMS.
     */
    public static void sendActivationCode(MainActivity mainActivity, String code) {
        if (location != null && location.getPhoneNumber() != null) {
            // getString is called without a default. If it returns null, the switch on a String
            // throws NullPointerException. A value other than the three cases sends nothing and
            // gives no message.
            switch (PreferenceHelper.getString(mainActivity.activity, "connection")) {
                case "Wifi":
                    doCode(code + "W");
                    break;
                case "SMS":
                    new SendDialog(mainActivity.activity, new MainSmsConfirmListener(mainActivity, code));
                    break;

                case "Bluetooth":
                    sendMessage(code + "B", mainActivity.activity);
                    break;
            }
        }
    }

    /**
     * Static and given an Activity, so other screens can send over the shared Bluetooth service.
     * When not connected, it offers the device list instead and drops the message rather than
     * queuing it.
     */
    public static void sendMessage(String message, Activity activity) {
        // Check that we're actually connected before trying anything; with no chat service set up
        // yet there is no connection either.
        if (mChatService == null || mChatService.getState() != 3) {
            new BluetoothDialog(activity, "", "", "", "",
                    new BluetoothDialog.SetOnButtonClickListener() {
                        @Override
                        public void GetResponse(Dialog dialog, boolean response) {
                            if (response) {
                                dialog.dismiss();
                                Intent serverIntent = new Intent(activity, DeviceListActivity.class);
                                // Launched from the Activity that was passed in, so that
                                // activity's onActivityResult receives request code 1. Only a
                                // MainActivity turns that result into connectDevice here.
                                activity.startActivityForResult(serverIntent, 1);
                            } else {
                                dialog.dismiss();
                            }
                        }
                    });
            return;
        }

        // Check that there's actually something to send
        if (message.length() > 0) {
            // Get the message bytes and tell the BluetoothChatService to write
            byte[] send = message.getBytes();
            // Sends the message's bytes in the platform's default charset. mOutStringBuffer is
            // cleared afterwards, even though this method never appends to it.
            mChatService.write(send);

            // Reset out string buffer to zero
            mOutStringBuffer.setLength(0);
        }
    }


    /**
     * Closes the static socket and clears it; a second call finds it null and does nothing. The
     * socket streams are left as they are.
     */
    public static void shutdown() {
        try {
            if (socket != null) {
                socket.close();
                socket = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    @SuppressLint("RtlHardcoded")
    @Override
    public void onBackPressed() {

        // Back first collapses an expanded settings sheet. From any other sheet state it goes to
        // PreferenceHelper.doFinish instead.
        if (settingSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            settingSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else
            PreferenceHelper.doFinish(activity);

    }

    @SuppressLint("RtlHardcoded")
    @Override
    public void onClick(final View v) {
        // Dispatches settings-sheet rows by view id. Most rows need a location with a name;
        // without one, the sheet collapses and the shared help dialog asks the user to add a
        // location first.
        if (v.getId() == R.id.btn_drawer_instal_set) {

            startActivity(new Intent(activity, InstallSettingActivity.class));
            settingSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else if (v.getId() == R.id.btn_drawer_soft_set) {

            startActivity(new Intent(activity, AppSettingActivity.class));
            settingSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else if (v.getId() == R.id.btn_drawer_permission_set) {
            if (location != null && location.getName() != null) {
                startActivity(new Intent(activity, OtherSettingActivity.class));
                settingSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            } else {
                settingSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                new HelpDialog(activity, "راهنمای اپلیکیشن", "لطفا برای استفاده از تمام امکانات این اپلیکیشن ابتدا در قسمت تنظیمات محل نصب حداقل یک مکان جدید وارد کنید ");
            }
        } else if (v.getId() == R.id.btn_drawer_zone_set) {
            if (location != null && location.getName() != null) {
                startActivity(new Intent(activity, ZoneNameActivity.class));
                settingSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            } else {
                settingSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                new HelpDialog(activity, "راهنمای اپلیکیشن", "لطفا برای استفاده از تمام امکانات این اپلیکیشن ابتدا در قسمت تنظیمات محل نصب حداقل یک مکان جدید وارد کنید ");
            }
        } else if (v.getId() == R.id.btn_drawer_czone_set) {
            if (location != null && location.getName() != null) {
                startActivity(new Intent(activity, ZoneStatusActivity.class));
                settingSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            } else {
                settingSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                new HelpDialog(activity, "راهنمای اپلیکیشن", "لطفا برای استفاده از تمام امکانات این اپلیکیشن ابتدا در قسمت تنظیمات محل نصب حداقل یک مکان جدید وارد کنید ");
            }
        } else if (v.getId() == R.id.btn_drawer_user_set) {
            if (location != null && location.getName() != null) {
                startActivity(new Intent(activity, UserNameActivity.class));
                settingSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            } else {
                settingSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                new HelpDialog(activity, "راهنمای اپلیکیشن", "لطفا برای استفاده از تمام امکانات این اپلیکیشن ابتدا در قسمت تنظیمات محل نصب حداقل یک مکان جدید وارد کنید ");
            }
        } else if (v.getId() == R.id.btn_drawer_exit_set) {
            // The outputs row and the next row also need ConstantsValue.selectedLocation. When
            // they refuse, they show the help dialog without collapsing the sheet.
            if (ConstantsValue.selectedLocation != null && location != null && location.getName() != null) {
                startActivity(new Intent(activity, OutputSettingActivity.class));
                settingSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            } else
                new HelpDialog(activity, "راهنمای اپلیکیشن", "لطفا برای استفاده از تمام امکانات این اپلیکیشن ابتدا در قسمت تنظیمات محل نصب حداقل یک مکان جدید وارد کنید ");
        } else if (v.getId() == R.id.btn_drawer_tahrit_set) {
            if (ConstantsValue.selectedLocation != null && location != null && location.getName() != null) {
                startActivity(new Intent(activity, TahrikTextActivity.class));
                settingSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            } else
                new HelpDialog(activity, "راهنمای اپلیکیشن", "لطفا برای استفاده از تمام امکانات این اپلیکیشن ابتدا در قسمت تنظیمات محل نصب حداقل یک مکان جدید وارد کنید ");
        } else if (v.getId() == R.id.btn_drawer_panel_set) {
            if (location != null && location.getName() != null) {
                startActivity(new Intent(activity, PanelSettActivity.class));
                settingSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            } else {
                settingSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                new HelpDialog(activity, "راهنمای اپلیکیشن", "لطفا برای استفاده از تمام امکانات این اپلیکیشن ابتدا در قسمت تنظیمات محل نصب حداقل یک مکان جدید وارد کنید ");
            }
        } else if (v.getId() == R.id.btn_drawer_more_set) {

            if (location != null && location.getName() != null) {
                startActivity(new Intent(activity, CreditSimcardActivity.class));
                settingSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            } else {
                settingSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                new HelpDialog(activity, "راهنمای اپلیکیشن", "لطفا برای استفاده از تمام امکانات این اپلیکیشن ابتدا در قسمت تنظیمات محل نصب حداقل یک مکان جدید وارد کنید ");
            }
        } else if (v.getId() == R.id.btn_drawer_share_set) {
            // Shares a plain-text message with an empty body through the system chooser, so the
            // user always picks the target app.
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            share.putExtra(Intent.EXTRA_SUBJECT, "Violet Paradise");
            share.putExtra(Intent.EXTRA_TEXT, "");
            startActivity(Intent.createChooser(share, "Share link!"));
        } else if (v.getId() == R.id.btn_drawer_help_set) {

            // Copies the bundled "h.pdf" asset into app storage on every tap, then opens the copy
            // in an external PDF viewer.
            AssetManager assetManager = getAssets();
            File outputFile = new File(activity.getFilesDir(), "h.pdf");
            InputStream in = null;
            OutputStream out = null;
            try {

                in = assetManager.open("h.pdf");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    out = activity.openFileOutput(outputFile.getName(), MODE_PRIVATE);
                } else
                    out = activity.openFileOutput(outputFile.getName(), MODE_WORLD_READABLE);
                byte[] buffer = new byte[1024];
                int read;
                // Copies in 1 KB chunks until read returns -1 at end of stream.
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                in.close();
                in = null;

                // write the output file
                out.flush();
                out.close();
                out = null;

            } catch (Exception e) {
                // A failed copy is only logged, and the code then goes on to build the viewer
                // Intent with whatever file exists.
                Log.e("tag", e.getMessage());
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri pdfUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The authority must match a provider declared in the manifest, or getUriForFile
                // throws IllegalArgumentException. FLAG_GRANT_READ_URI_PERMISSION lets the viewer
                // read the content Uri.
                pdfUri = FileProvider.getUriForFile(activity, "com.norvelin.paradise.provider", outputFile);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else pdfUri = Uri.parse("file://" + activity.getFilesDir() + "/" + "h.pdf");
            intent.setDataAndType(pdfUri, "application/pdf");
            // startActivity throws ActivityNotFoundException when no installed app handles
            // application/pdf.
            activity.startActivity(intent);
        } else if (v.getId() == R.id.btn_drawer_other_setting) {

            // On success this row leaves the sheet as it is, unlike most rows above.
            if (location != null && location.getName() != null) {
                startActivity(new Intent(activity, OtherSettingActivity.class));
            } else {
                settingSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                new HelpDialog(activity, "راهنمای اپلیکیشن", "لطفا برای استفاده از تمام امکانات این اپلیکیشن ابتدا در قسمت تنظیمات محل نصب حداقل یک مکان جدید وارد کنید ");
            }
        } else if (v.getId() == R.id.btn_drawer_wifi_setting) {
            // The Wi-Fi settings screen opens without any location check.
            startActivity(new Intent(activity, WifiSettingActivity.class));
        } else if (v.getId() == R.id.btn_drawer_delete_zone) {
            // Collapses the sheet, then asks for a password. The location check runs again when
            // the user confirms. CommandFormatter.buildCommand then fills its template from the
            // location and the entered password, and sendActivationCode sends the result over the
            // current transport.
            if (location != null && (location.getName() != null)) {
                settingSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                new DeleteZone(activity, new DeleteZone.setYesDialog() {
                    @Override
                    public void setOkDialog(Dialog dialog, boolean response, String password) {
                        if (response) {
                            if (location != null && (location.getName() != null)) {
                                String result_str = CommandFormatter.buildCommand(location, "*pass*com#", "pass", "com", password);
                                sendActivationCode(MainActivity.this, result_str);
                            } else
                                new HelpDialog(activity, "راهنمای اپلیکیشن", "لطفا برای استفاده از تمام امکانات این اپلیکیشن ابتدا در قسمت تنظیمات محل نصب حداقل یک مکان جدید وارد کنید ");
                        }
                    }
                });
            } else {
                settingSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                new HelpDialog(activity, "راهنمای اپلیکیشن", "لطفا برای استفاده از تمام امکانات این اپلیکیشن ابتدا در قسمت تنظیمات محل نصب حداقل یک مکان جدید وارد کنید ");

            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters here. activity must be set before DatabaseHandler and the listener objects
        // are built, and the toggle listener must be in place before the saved transport's toggle
        // is tapped.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        btnNavigationDrawer = (ImageView) findViewById(R.id.btnNavigationDrawer);
        btnChoseLocation = findViewById(R.id.btn_chose_location);
        btn_On = findViewById(R.id.btn_On);
        btn_Off = findViewById(R.id.btn_Off);
        btn_Sharj = findViewById(R.id.btn_Sharj);
        btn_Stopping = findViewById(R.id.btn_Stopping);

        btnOutPuts = findViewById(R.id.btn_out_puts);
        btnBlue = findViewById(R.id.btnBlue);
        // From here on, activity and context refer to this instance; the code above it does not
        // use them.
        activity = this;
        context = this;
        databaseHandler = new DatabaseHandler(activity);
        dataManager = new DataManager(this);
        btnDrawerInstalSet = (LinearLayout) findViewById(R.id.btn_drawer_instal_set);
        btnDrawerInstalSet.setOnClickListener(this);
        btnDrawerSoftSet = (LinearLayout) findViewById(R.id.btn_drawer_soft_set);
        btnDrawerSoftSet.setOnClickListener(this);
        btnDrawerPermissionSet = (LinearLayout) findViewById(R.id.btn_drawer_permission_set);
        btnDrawerPermissionSet.setOnClickListener(this);
        btnDrawerZoneSet = (LinearLayout) findViewById(R.id.btn_drawer_zone_set);
        btnDrawerZoneSet.setOnClickListener(this);
        btnDrawerCzoneSet = (LinearLayout) findViewById(R.id.btn_drawer_czone_set);
        btnDrawerCzoneSet.setOnClickListener(this);
        btnDrawerUserSet = (LinearLayout) findViewById(R.id.btn_drawer_user_set);
        btnDrawerUserSet.setOnClickListener(this);
        btnDrawerExitSet = (LinearLayout) findViewById(R.id.btn_drawer_exit_set);
        btnDrawerExitSet.setOnClickListener(this);
        btnDrawerTahritSet = (LinearLayout) findViewById(R.id.btn_drawer_tahrit_set);
        btnDrawerTahritSet.setOnClickListener(this);
        btnDrawerPanelSet = (LinearLayout) findViewById(R.id.btn_drawer_panel_set);
        btnDrawerPanelSet.setOnClickListener(this);
        btnDrawerMoreSet = (LinearLayout) findViewById(R.id.btn_drawer_more_set);
        btnDrawerMoreSet.setOnClickListener(this);
        btnDrawerShareSet = (LinearLayout) findViewById(R.id.btn_drawer_share_set);
        btnDrawerShareSet.setOnClickListener(this);
        btnDrawerHelpSet = (LinearLayout) findViewById(R.id.btn_drawer_help_set);
        btnDrawerHelpSet.setOnClickListener(this);
        btnDrawerOtherSetting = (LinearLayout) findViewById(R.id.btn_drawer_other_setting);
        btnDrawerOtherSetting.setOnClickListener(this);
        btnDrawerDeleteZone = findViewById(R.id.btn_drawer_delete_zone);
        btnDrawerDeleteZone.setOnClickListener(this);

        location = ConstantsValue.selectedLocation;
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        imageView = (ImageView) findViewById(R.id.imageView);
        rootImageView = (RelativeLayout) findViewById(R.id.rootImageView);
        txtStatus = (TextView) findViewById(R.id.txtStatus);
        toggleButtonLayout = (ToggleButtonLayout) findViewById(R.id.toggle_button_layout);
        linearLayout = (LinearLayout) findViewById(R.id.linearLayout);
        btnDrawerWifiSetting = (LinearLayout) findViewById(R.id.btn_drawer_wifi_setting);
        btnDrawerWifiSetting.setOnClickListener(this);
        imgDrawerOtherSetting = (ImageView) findViewById(R.id.img_drawer_other_setting);
        btnPartSet = (LinearLayout) findViewById(R.id.btn_part_set);
        btnOnPart1 = (LinearLayout) findViewById(R.id.btn_On_part_1);
        btnOffPart1 = (LinearLayout) findViewById(R.id.btn_Off_part_1);
        btnOnPart2 = (LinearLayout) findViewById(R.id.btn_On_part_2);
        btnOffPart2 = (LinearLayout) findViewById(R.id.btn_Off_part_2);
        btnSheetClose = (ImageView) findViewById(R.id.btn_sheet_close);
        settingSheetLayout = (LinearLayout) findViewById(R.id.setting_sheet_layout);
        btnContactUs = findViewById(R.id.btn_contact_us);
        drawerLayout = (RelativeLayout) findViewById(R.id.drawerLayout);
        // BottomSheetBehavior.from throws IllegalArgumentException unless the sheet layout is a
        // direct child of a CoordinatorLayout.
        settingSheetBehavior = BottomSheetBehavior.from(settingSheetLayout);
        cover = findViewById(R.id.cover);
        divider5 = (ImageView) findViewById(R.id.divider5);
        divider6 = (ImageView) findViewById(R.id.divider6);
        divider7 = (ImageView) findViewById(R.id.divider7);
        btnInfo = findViewById(R.id.btn_info);
        // Tapping the cover and tapping the close button are handled by the same collapse
        // listener, each with its own instance.
        cover.setOnClickListener(new MainSheetCollapseClickListener(this));
        btnSheetClose.setOnClickListener(new MainSheetCollapseClickListener(this));
        touchConfig = new ScaleTouchListener.Config(100, 0.9f, 0.75f);
        btnContactUs.setOnClickListener(new ContactUsClickListener(this));
        btnInfo.setOnClickListener(new InfoClickListener(this));
        btnBlue.setOnClickListener(new DeviceListClickListener(this));
        btnNavigationDrawer.setOnClickListener(new MainSheetExpandClickListener(this));
        btn_On.setOnClickListener(new TurnOnClickListener(this));
        btn_Off.setOnClickListener(new TurnOffClickListener(this));
        btnPartSet.setOnClickListener(new PartSetClickListener(this));
        btnOnPart1.setOnClickListener(new OnPart1ClickListener(this));
        btnOnPart2.setOnClickListener(new OnPart2ClickListener(this));
        btnOffPart1.setOnClickListener(new OffPart1ClickListener(this));
        btnOffPart2.setOnClickListener(new OffPart2ClickListener(this));
        btn_Stopping.setOnClickListener(new StopClickListener(this));
        btn_Sharj.setOnClickListener(new MainChargeClickListener(this));
        // These two buttons get touch listeners rather than click listeners, both using the shared
        // touchConfig.
        btnOutPuts.setOnTouchListener(new MainOutputClickListener(this, touchConfig));
        btnChoseLocation.setOnTouchListener(new MainLocationListClickListener(this, touchConfig));

        // -1 means no location has been saved as last selected. Then the help dialog is shown, and
        // location keeps whatever ConstantsValue.selectedLocation already held.
        int lastSelected = dataManager.getLastLocationSelected();

        if (lastSelected != -1) {
            location = databaseHandler.getLocation(lastSelected);
            if (location != null) {
                // The location's ports are attached before it is published as the selected
                // location, so later screens get it complete. A lookup that returns null leaves
                // the shared selection unchanged.
                location.setPorts(databaseHandler.getPorts(location.getId()));
                ConstantsValue.selectedLocation = location;
            }
        } else
            new HelpDialog(activity, "راهنمای اپلیکیشن", "لطفا برای استفاده از تمام امکانات این اپلیکیشن ابتدا در قسمت تنظیمات محل نصب حداقل یک مکان جدید وارد کنید ");
        settingSheetBehavior.addBottomSheetCallback(new MainBottomSheetCallback(this));
        // Marks that this screen has been reached at least once.
        PreferenceHelper.setBoolean(activity, "isFirstOne", false);


        // Looks up the same view as before and attaches the toggle handler that reacts to
        // transport choices.
        toggleButtonLayout = findViewById(R.id.toggle_button_layout);
        toggleButtonLayout.setOnToggledListener(new ToggleConnectionHandler(this));

        View btnClickConnection = null;
        // The saved transport is restored by simulating a tap on its toggle, so
        // ToggleConnectionHandler applies it. With none saved yet it is SMS; an unknown value taps
        // nothing.
        switch (PreferenceHelper.getString(activity, "connection", "SMS")) {
            case "SMS":
                btnClickConnection = findViewById(R.id.toggle_sms);
                break;
            case "Wifi":
                btnClickConnection = findViewById(R.id.toggle_wifi);
                break;

            case "Bluetooth":
                btnClickConnection = findViewById(R.id.toggle_bluetooth);
                break;
        }
        if (btnClickConnection != null)
            btnClickConnection.callOnClick();


        // Shown on every creation. The entry is compared with the saved "mainPass" preference or
        // its built-in default. A match dismisses the dialog; a mismatch shows a toast and keeps
        // it open; a negative answer closes the activity.
        new PasswordDialog(activity, new PasswordDialog.setYesDialog() {
            @Override
            public void setOkDialog(Dialog dialog, boolean response, String password) {
                if (response) {
                    if (password.equals(PreferenceHelper.getString(activity, "mainPass", "0000"))) {
                        dialog.dismiss();

                    } else {
                        Toast.makeText(activity, "رمز ورود نامعتبر", Toast.LENGTH_SHORT).show();
                    }
                } else
                    MainActivity.this.finish();
            }
        });


    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // The service is static, so stopping it here ends the Bluetooth link for every screen.
        // mChatService itself remains set and can be started again later.
        if (mChatService != null) mChatService.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Calls start only from state 0, not connected, so a service that is connecting or
        // connected is left alone.
        if (mChatService != null) {
            if (mChatService.getState() == 0) {
                // Start the Bluetooth chat services
                mChatService.start();
            }
        }
        // Runs on every resume, so a location chosen on another screen is shown when the user
        // returns here.
        LocationChange();
        // Registered on every resume, so this instance becomes the listener again after other
        // screens.
        ClassLocationListener.getInstance().setListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Picks up any selection made while this screen was stopped.
        location = ConstantsValue.selectedLocation;


        // Only the Bluetooth transport needs setup here. A missing adapter switches to SMS by
        // tapping its toggle. An enabled adapter gets a chat service if there is none yet; a
        // disabled one gets none, and connectDevice creates it later. getString must not return
        // null here, or equals throws.
        if (PreferenceHelper.getString(activity, "connection").equals("Bluetooth")) {

            // If the adapter is null, then Bluetooth is not supported
            if (bluetoothAdapter == null) {
                Toast.makeText(activity, "Bluetooth is not available",
                        Toast.LENGTH_LONG).show();
                findViewById(R.id.toggle_sms).callOnClick();

            } else {
                // Otherwise, setup the session
                if (bluetoothAdapter.isEnabled()) {
                    // Initialize the BluetoothChatService to perform bluetooth connections
                    if (mChatService == null)
                        setupChat();
                }
            }
        }


    }

}
