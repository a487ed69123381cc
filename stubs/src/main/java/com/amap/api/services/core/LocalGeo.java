// Stand-in for the AMap search SDK (com.amap.api.services, com.amap.api:search): the real SDK
// answers from AMap's servers, which cannot be reached here, so every answer is computed locally
// from the coordinates passed in. Only the members the app calls.
package com.amap.api.services.core;

import android.os.Handler;
import android.os.Looper;

import java.util.Locale;

/**
 * Not part of the AMap API: the shared arithmetic and callback delivery behind this stand-in's
 * searches.
 */
public final class LocalGeo {
    /** AMap's success result code (AMapException.CODE_AMAP_SUCCESS). */
    public static final int CODE_SUCCESS = 1000;
    /** AMap's "invalid parameter" result code (AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER). */
    public static final int CODE_INVALID_PARAMETER = 1901;

    /** Mean earth radius in metres (the same as the map stand-in's AMapUtils). */
    private static final double EARTH_RADIUS = 6371008.8;

    private LocalGeo() {
    }

    /** Great-circle (haversine) distance in metres. */
    public static double distance(LatLonPoint start, LatLonPoint end) {
        double lat1 = Math.toRadians(start.getLatitude());
        double lat2 = Math.toRadians(end.getLatitude());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(end.getLongitude() - start.getLongitude());
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return EARTH_RADIUS * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(Math.max(0.0, 1 - a)));
    }

    /**
     * The address text for a point. No address or place data exists here, so the text is the
     * coordinates themselves, e.g. "lat 30.51230, lng 114.30010".
     */
    public static String describe(LatLonPoint point) {
        return String.format(Locale.US, "lat %.5f, lng %.5f", point.getLatitude(), point.getLongitude());
    }

    /** Runs the callback later on the main thread, as the SDK delivers its results. */
    public static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
