// Stand-in for the AMap 3D map SDK (com.amap.api.maps): plain replacement, see AMapUtils.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.LatLng;

/**
 * Converts between map points and pixels in the map view, for the camera at the time of the
 * call (Web Mercator).
 */
public class Projection {
    private final AMap map;

    Projection(AMap map) {
        this.map = map;
    }

    public Point toScreenLocation(LatLng point) {
        double[] xy = map.toScreen(point);
        return new Point((int) Math.round(xy[0]), (int) Math.round(xy[1]));
    }

    public LatLng fromScreenLocation(Point point) {
        return map.fromScreen(point.x, point.y);
    }
}
