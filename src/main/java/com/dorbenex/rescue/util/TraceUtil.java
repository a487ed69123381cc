package com.dorbenex.rescue.util;

import android.content.SharedPreferences;

import com.amap.api.a.d_2;
import com.amap.api.services.core.LatLonPoint;

import java.util.List;

/**
 * Distances along the trace of the navigation screens, and the last trace point they keep in
 * the order preferences so the next correction request starts where the last one ended.
 */
public class TraceUtil {

    private static final String LAT = "trace_last_lat";
    private static final String LNG = "trace_last_lng";
    private static final String TIME = "trace_last_time";
    private static final double EARTH_RADIUS = 6371008.8;

    private TraceUtil() {
    }

    /** The kept last point, or null when there is none. */
    public static d_2 getLastPoint(SharedPreferences prefs) {
        if (!prefs.contains(LAT) || !prefs.contains(LNG)) {
            return null;
        }
        return new d_2(Double.longBitsToDouble(prefs.getLong(LAT, 0)),
                Double.longBitsToDouble(prefs.getLong(LNG, 0)), 0f, 0f, prefs.getLong(TIME, 0));
    }

    public static void saveLastPoint(SharedPreferences prefs, d_2 point) {
        if (point == null) {
            return;
        }
        prefs.edit().putLong(LAT, Double.doubleToLongBits(point.a()))
                .putLong(LNG, Double.doubleToLongBits(point.b()))
                .putLong(TIME, System.currentTimeMillis()).commit();
    }

    public static void clearLastPoint(SharedPreferences prefs) {
        prefs.edit().remove(LAT).remove(LNG).remove(TIME).commit();
    }

    /** Length in metres of the path through the points in order. */
    public static int pathLength(List<d_2> points) {
        double length = 0;
        for (int i = 1; i < points.size(); i++) {
            length += metres(points.get(i - 1).a(), points.get(i - 1).b(), points.get(i).a(), points.get(i).b());
        }
        return (int) Math.round(length);
    }

    /** Straight-line distance in metres. */
    public static float distance(LatLonPoint from, LatLonPoint to) {
        return (float) metres(from.getLatitude(), from.getLongitude(), to.getLatitude(), to.getLongitude());
    }

    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
