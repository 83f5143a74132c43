package com.example.it.bhojpurivideo2.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered in the manifest for connectivity changes; tells the screen that AppController
 * handed it.
 */
public class ConnectivityReceiver extends BroadcastReceiver {

    /**
     * Holds one listener at a time. Setting it replaces the previous screen, and a null listener
     * drops every broadcast.
     */
    public static ConnectivityReceiverListener connectivityReceiverListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts that arrive while no screen is listening are ignored.
        if (connectivityReceiverListener != null) {
            connectivityReceiverListener.onNetworkConnectionChanged(SD.isInternetAvailable(context));
        }
    }

    public interface ConnectivityReceiverListener {
        void onNetworkConnectionChanged(boolean isConnected);
    }
}
