package app.ui.listeners;

import com.norvelin.violet_paradise.Activity.Activity.Activity.MainActivity;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;

/**
 * Connects to a peer and opens the shared static streams. accept() blocks and Android forbids
 * network I/O on the UI thread, so this must run on a background thread.
 */
public class WifiConnectTask implements Runnable {

    public final MainActivity activity;

    public WifiConnectTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // search network for finding server
        if (!MainActivity.searchNetwork(activity.activity)) {
            // if not found
            // This path is reached only when searchNetwork finds nothing. It listens on
            // SERVER_PORT and waits for one incoming connection; the listening socket is then
            // closed, which leaves the accepted one open.
            try (ServerSocket serverSocket = new ServerSocket(MainActivity.SERVER_PORT)) {
                MainActivity.socket = serverSocket.accept();

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // On IOException the streams are not set up and MainActivity.shutdown() is called.
        try {
            MainActivity.outputStream = new
                    DataOutputStream(MainActivity.socket.getOutputStream());
            MainActivity.inputStream = new BufferedReader(new InputStreamReader(MainActivity.socket.getInputStream()));
        } catch (IOException e) {
            // if error occurred
            MainActivity.shutdown();
        }
    }
}
