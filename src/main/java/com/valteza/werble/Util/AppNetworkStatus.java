/*
 * Reports whether the device has a connected active network, through one shared instance that
 * keeps the most recent application context it was given.
 */
package com.valteza.werble.Util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network.
 */
public class AppNetworkStatus {

    private static AppNetworkStatus instance = new AppNetworkStatus();
    private Context context;

    public static AppNetworkStatus getInstance(Context ctx) {
        // The application context is kept instead of ctx, so the static instance never holds on to
        // an Activity.
        instance.context = ctx.getApplicationContext();
        return instance;
    }

    public boolean isOnline() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, as in airplane mode,
        // and that case counts as offline.
        return networkInfo != null && networkInfo.isConnected();
    }
}
