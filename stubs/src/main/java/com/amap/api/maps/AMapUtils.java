// Stand-in for the AMap 3D map SDK (com.amap.api.maps): the real SDK draws through a native map
// engine that cannot run here, so this package is a plain Java/Android replacement with only the
// members the app calls.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public class AMapUtils {
    /** Mean earth radius in metres. */
    private static final double EARTH_RADIUS = 6371008.8;

    /**
     * Great-circle (haversine) distance between two points in metres; 0 when either is null.
     */
    public static float calculateLineDistance(LatLng start, LatLng end) {
        if (start == null || end == null) {
            return 0f;
        }
        double lat1 = Math.toRadians(start.latitude);
        double lat2 = Math.toRadians(end.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(end.longitude - start.longitude);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(Math.max(0.0, 1 - a)));
        return (float) (EARTH_RADIUS * c);
    }
}
