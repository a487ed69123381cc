package com.dorbenex.rescue.locationservicedemo;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** The network state the location services look at after each fix. */
public class ContactInfo {

    private static final ContactInfo INSTANCE = new ContactInfo();

    private ContactInfo() {
    }

    public static ContactInfo getInstance() {
        return INSTANCE;
    }

    /** Whether any network is connected (reported with a successful fix). */
    public boolean getLocationInfo(Context context) {
        NetworkInfo info = active(context);
        return info != null && info.isConnected();
    }

    /** Whether Wi-Fi is connected (reported with a failed fix). */
    @SuppressWarnings("deprecation")
    public boolean getErrorInfo(Context context) {
        NetworkInfo info = active(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    @SuppressWarnings("deprecation")
    private static NetworkInfo active(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
