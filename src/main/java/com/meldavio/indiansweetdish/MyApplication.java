/*
 * Keeps a static reference to the running Application, set in onCreate (getInstance returns null
 * before then), and writes a connectivity listener into ConnectivityReceiver's single static
 * field, where each call replaces the previous listener.
 */
package com.meldavio.indiansweetdish;

import android.app.Application;

import com.meldavio.indiansweetdish.connection.ConnectivityReceiver;

public class MyApplication extends Application {

    public static final String TAG = MyApplication.class.getSimpleName();

    private static MyApplication instance;

    public static synchronized MyApplication getInstance() {
        return instance;

    }

    public void setConnectivityListener(ConnectivityReceiver.ConnectivityListener listener) {
        ConnectivityReceiver.connectivityListener = listener;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
