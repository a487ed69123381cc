package com.dorbenex.rescue.locationservicedemo;

import android.content.Context;

/**
 * What a location service does besides reporting its fixes, told of each fix together with the
 * device state at that moment (SessionInfo: screen on; ContactInfo: network connected).
 */
public interface LocationStrategy {

    /** Whether the service should use this strategy at all. */
    boolean isEnabled(Context context);

    /** Called once when the service starts locating. */
    void start(Context context);

    void onLocationSuccess(Context context, boolean screenOn, boolean networkConnected);

    void onLocationError(Context context, int errorCode, boolean screenOn, boolean wifiConnected);
}
