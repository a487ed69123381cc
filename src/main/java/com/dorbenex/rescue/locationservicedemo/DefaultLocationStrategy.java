package com.dorbenex.rescue.locationservicedemo;

import android.content.Context;
import android.util.Log;

/**
 * Keeps locating alive while the phone sleeps: some phones cut the network when the screen goes
 * off, and then every fix fails. After three failed fixes in a row with the screen off, the
 * screen is lit briefly (SessionInfo.refresh) so the system brings the network back.
 */
public class DefaultLocationStrategy implements LocationStrategy {

    private static final String TAG = "LocationStrategy";
    private static final int FAILURES_BEFORE_WAKE = 3;

    private int failures;

    @Override
    public boolean isEnabled(Context context) {
        return true;
    }

    @Override
    public void start(Context context) {
        failures = 0;
    }

    @Override
    public void onLocationSuccess(Context context, boolean screenOn, boolean networkConnected) {
        failures = 0;
    }

    @Override
    public void onLocationError(Context context, int errorCode, boolean screenOn, boolean wifiConnected) {
        if (screenOn) {
            failures = 0;
            return;
        }
        failures++;
        Log.d(TAG, "fix failed (" + errorCode + ") with the screen off, wifi " + wifiConnected + ", " + failures + " in a row");
        if (failures >= FAILURES_BEFORE_WAKE) {
            failures = 0;
            SessionInfo.getInstance().refresh(context);
        }
    }
}
