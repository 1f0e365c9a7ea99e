package com.norvelin.violet_paradise.Activity.Activity.utils;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * Keeps one RFCOMM (serial port) connection to a Bluetooth device: a connect thread opens the
 * socket, then a connected thread reads from it and write() sends through it. Everything is
 * reported to the handler: what 1 = state change (arg1: 0 none, 1 listen, 2 connecting,
 * 3 connected), 2 = read (obj bytes, arg1 length), 3 = write (obj bytes), 4 = device name under
 * "device_name", 5 = connection failed or lost.
 */
public class BluetoothChatService {
    public static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    public final Handler handler;
    public int state;
    public ConnectThread connectThread;
    public ConnectedThread connectedThread;

    public BluetoothChatService(Context context, Handler handler) {
        this.handler = handler;
        state = 0;
    }

    public synchronized void setState(int state) {
        this.state = state;
        handler.obtainMessage(1, state, -1).sendToTarget();
    }

    public synchronized int getState() {
        return state;
    }

    /**
     * Drops any connection and waits in the listen state. No server socket is opened.
     */
    public synchronized void start() {
        cancelThreads();
        setState(1);
    }

    public synchronized void connect(BluetoothDevice device, boolean secure) {
        cancelThreads();
        connectThread = new ConnectThread(device, secure);
        connectThread.start();
        setState(2);
    }

    public synchronized void connected(BluetoothSocket socket, BluetoothDevice device) {
        cancelThreads();
        connectedThread = new ConnectedThread(socket);
        connectedThread.start();

        Message msg = handler.obtainMessage(4);
        Bundle bundle = new Bundle();
        bundle.putString("device_name", device.getName());
        msg.setData(bundle);
        handler.sendMessage(msg);
        setState(3);
    }

    public synchronized void stop() {
        cancelThreads();
        setState(0);
    }

    // Closes and forgets the connect and connected threads.
    public synchronized void cancelThreads() {
        if (connectThread != null) {
            connectThread.cancel();
            connectThread = null;
        }
        if (connectedThread != null) {
            connectedThread.cancel();
            connectedThread = null;
        }
    }

    /**
     * Writes only while connected; otherwise the bytes are dropped.
     */
    public void write(byte[] out) {
        ConnectedThread r;
        synchronized (this) {
            if (state != 3) return;
            r = connectedThread;
        }
        r.write(out);
    }

    /**
     * Reports the failed or lost connection and goes back to the listen state. A thread that
     * stop(), start() or a new connect() has already replaced reports nothing.
     */
    public synchronized void connectionFailed(Thread from) {
        if (from != connectThread && from != connectedThread) return;
        handler.obtainMessage(5).sendToTarget();
        start();
    }

    public class ConnectThread extends Thread {
        public final BluetoothSocket socket;
        public final BluetoothDevice device;

        public ConnectThread(BluetoothDevice device, boolean secure) {
            this.device = device;
            BluetoothSocket tmp = null;
            try {
                if (secure) {
                    tmp = device.createRfcommSocketToServiceRecord(SPP_UUID);
                } else {
                    tmp = device.createInsecureRfcommSocketToServiceRecord(SPP_UUID);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            socket = tmp;
        }

        @Override
        public void run() {
            try {
                // Blocks until it succeeds or throws.
                socket.connect();
            } catch (IOException e) {
                cancel();
                connectionFailed(this);
                return;
            }
            synchronized (BluetoothChatService.this) {
                connectThread = null;
            }
            connected(socket, device);
        }

        public void cancel() {
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public class ConnectedThread extends Thread {
        public final BluetoothSocket socket;
        public final InputStream inStream;
        public final OutputStream outStream;

        public ConnectedThread(BluetoothSocket socket) {
            this.socket = socket;
            InputStream tmpIn = null;
            OutputStream tmpOut = null;
            try {
                tmpIn = socket.getInputStream();
                tmpOut = socket.getOutputStream();
            } catch (IOException e) {
                e.printStackTrace();
            }
            inStream = tmpIn;
            outStream = tmpOut;
        }

        @Override
        public void run() {
            byte[] buffer = new byte[1024];
            int bytes;
            try {
                while ((bytes = inStream.read(buffer)) != -1) {
                    handler.obtainMessage(2, bytes, -1, buffer).sendToTarget();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            connectionFailed(this);
        }

        public void write(byte[] buffer) {
            try {
                outStream.write(buffer);
                handler.obtainMessage(3, -1, -1, buffer).sendToTarget();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        public void cancel() {
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
