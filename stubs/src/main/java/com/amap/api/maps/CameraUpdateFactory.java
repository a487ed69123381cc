// Stand-in for the AMap 3D map SDK (com.amap.api.maps): plain replacement, see AMapUtils.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public class CameraUpdateFactory {

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        CameraUpdate u = new CameraUpdate(CameraUpdate.POSITION);
        u.position = position;
        return u;
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        CameraUpdate u = new CameraUpdate(CameraUpdate.LATLNG);
        u.latLng = latLng;
        return u;
    }

    /** Same as newLatLng: centres on the point and keeps the zoom. */
    public static CameraUpdate changeLatLng(LatLng latLng) {
        return newLatLng(latLng);
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        CameraUpdate u = new CameraUpdate(CameraUpdate.LATLNG_ZOOM);
        u.latLng = latLng;
        u.value = zoom;
        return u;
    }

    public static CameraUpdate zoomTo(float zoom) {
        CameraUpdate u = new CameraUpdate(CameraUpdate.ZOOM_TO);
        u.value = zoom;
        return u;
    }

    public static CameraUpdate zoomBy(float amount) {
        CameraUpdate u = new CameraUpdate(CameraUpdate.ZOOM_BY);
        u.value = amount;
        return u;
    }

    public static CameraUpdate zoomIn() {
        return zoomBy(1f);
    }

    public static CameraUpdate zoomOut() {
        return zoomBy(-1f);
    }

    public static CameraUpdate scrollBy(float xPixel, float yPixel) {
        CameraUpdate u = new CameraUpdate(CameraUpdate.SCROLL_BY);
        u.dx = xPixel;
        u.dy = yPixel;
        return u;
    }

    public static CameraUpdate changeTilt(float tilt) {
        CameraUpdate u = new CameraUpdate(CameraUpdate.TILT);
        u.value = tilt;
        return u;
    }

    public static CameraUpdate changeBearing(float bearing) {
        CameraUpdate u = new CameraUpdate(CameraUpdate.BEARING);
        u.value = bearing;
        return u;
    }

    /** Fits the bounds into the map view, keeping padding pixels free on each side. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return newLatLngBounds(bounds, 0, 0, padding);
    }

    /** Fits the bounds into a width x height pixel area, keeping padding pixels free. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height, int padding) {
        CameraUpdate u = new CameraUpdate(CameraUpdate.BOUNDS);
        u.bounds = bounds;
        u.width = width;
        u.height = height;
        u.padding = padding;
        return u;
    }
}
