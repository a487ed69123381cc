// Stand-in for the AMap 3D map SDK (com.amap.api.maps.model): plain replacement, see LatLng.
package com.amap.api.maps.model;

/**
 * Stand-in plumbing, not SDK API: what a Marker or Polyline asks of the map that owns it.
 * Implemented by com.amap.api.maps.AMap.
 */
public interface OverlayHost {
    void overlayChanged();

    void removeOverlay(Object overlay);

    LatLng fromScreenLocation(int x, int y);

    void showInfoWindow(Marker marker);

    void hideInfoWindow(Marker marker);

    boolean isInfoWindowShown(Marker marker);

    float topZIndex();

    long nextOrder();
}
