/*
 * Reports whether the active network is connected, optionally checking that it is Wi-Fi or mobile.
 * The network is read fresh from the connectivity service on each call. With no service or no
 * active network, every check returns false.
 */
package com.evmetro.znj.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.evmetro.znj.ZNJApplication;

/**
 * The device's current connection, read from the connectivity service.
 */
public class NetworkUtil {

    public static boolean isConnected() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnected() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isMobileConnected() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    private static NetworkInfo activeNetwork() {
        ConnectivityManager manager = (ConnectivityManager) ZNJApplication.getInstance().getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null service lookup is treated like having no active network.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
