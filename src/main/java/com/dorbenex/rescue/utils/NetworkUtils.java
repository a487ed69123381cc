/*
 * Reduces the active network to one of four int codes through the same ConnectivityManager and
 * NetworkInfo checks as NetTypeUtils, without the mobile generation; isConnected is built on that
 * code.
 */
package com.dorbenex.rescue.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_MOBILE = 2;
    public static final int NETWORK_OTHER = 3;

    private NetworkUtils() {
    }

    /** True when any network is connected. */
    public static boolean isConnected(Context context) {
        return getNetworkState(context) != NETWORK_NONE;
    }

    /**
     * 0 when no network is connected, otherwise 1 for Wi-Fi, 2 for mobile data, 3 for any other
     * transport (ethernet, VPN, ...).
     */
    @SuppressWarnings("deprecation")
    public static int getNetworkState(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without a connectivity service the device counts as offline, so isConnected returns
        // false.
        if (cm == null) {
            return NETWORK_NONE;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        // Only Wi-Fi and mobile get their own code; every other connected type, for example
        // ethernet, returns 3.
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NETWORK_WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return NETWORK_MOBILE;
            default:
                return NETWORK_OTHER;
        }
    }
}
