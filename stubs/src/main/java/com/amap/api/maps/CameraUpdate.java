// Stand-in for the AMap 3D map SDK (com.amap.api.maps): plain replacement, see AMapUtils.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

/**
 * A camera move built by CameraUpdateFactory; AMap turns it into a CameraPosition when applied.
 */
public final class CameraUpdate {
    static final int POSITION = 0;
    static final int LATLNG = 1;
    static final int LATLNG_ZOOM = 2;
    static final int ZOOM_TO = 3;
    static final int ZOOM_BY = 4;
    static final int BOUNDS = 5;
    static final int SCROLL_BY = 6;
    static final int TILT = 7;
    static final int BEARING = 8;

    final int type;
    CameraPosition position;
    LatLng latLng;
    float value;
    LatLngBounds bounds;
    int width;
    int height;
    int padding;
    float dx;
    float dy;

    CameraUpdate(int type) {
        this.type = type;
    }
}
