package com.norvelin.violet_paradise.Activity.Activity.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

/**
 * Checks in the background whether the phone is connected to a Wi-Fi network, and hands the
 * answer to the listener on the main thread.
 */
public class ConnectToWIFI extends AsyncTask<Void, Void, Boolean> {
    public final Context context;
    public final ConnectToMyWIFI listener;

    public ConnectToWIFI(Context context, ConnectToMyWIFI listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return wifiInfo != null && wifiInfo.isConnected();
    }

    @Override
    protected void onPostExecute(Boolean isConnected) {
        listener.WhenConnected(isConnected);
    }

    public interface ConnectToMyWIFI {
        void WhenConnected(boolean isConnected);
    }
}
