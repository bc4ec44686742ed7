/*
 * Turns each connectivity broadcast into one yes-or-no call: it asks the system
 * ConnectivityManager for the active network and tells the single static listener whether that
 * network is connected or connecting, dropping the broadcast when no listener is set.
 */
package com.meldavio.indiansweetdish.connection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Registered in the manifest for CONNECTIVITY_CHANGE; tells the listener that
 * MyApplication.setConnectivityListener set whether the device is now connected.
 */
public class ConnectivityReceiver extends BroadcastReceiver {

    /**
     * Static so that every receiver instance the system creates reaches the same listener; while
     * it is null, nobody is told.
     */
    public static ConnectivityListener connectivityListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A network that is still connecting counts as connected, as in MainActivity.
        boolean isConnected = networkInfo != null && networkInfo.isConnectedOrConnecting();
        if (connectivityListener != null) {
            connectivityListener.onConnectivityChanged(isConnected);
        }
    }

    public interface ConnectivityListener {
        void onConnectivityChanged(boolean isConnected);
    }
}
