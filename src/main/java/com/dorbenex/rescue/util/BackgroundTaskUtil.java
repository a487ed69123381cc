package com.dorbenex.rescue.util;

import android.content.Context;

import com.dorbenex.rescue.locationservicedemo.LocationService;

/**
 * What the main screen makes sure of each time it comes to the front (run off the main thread):
 * while the driver is online or on an order, the location service is running.
 */
public class BackgroundTaskUtil {

    public void start(Context context) {
        if (context == null) {
            return;
        }
        if (LocationUpdater.getState(context) != LocationUpdater.TYPE_OFF
                && !LocationUpdater.isServiceRunning(context, LocationService.class.getName())) {
            LocationUpdater.startTracking(context);
        }
    }
}
