// Stand-in for the AMap 3D map SDK (com.amap.api.maps.model): plain replacement, see LatLng.
package com.amap.api.maps.model;

/**
 * How the map shows and follows the device location ("blue dot").
 */
public class MyLocationStyle {
    /** One fix, shown only. */
    public static final int LOCATION_TYPE_SHOW = 0;
    /** One fix, camera moves to it. */
    public static final int LOCATION_TYPE_LOCATE = 1;
    /** Continuous; camera follows. */
    public static final int LOCATION_TYPE_FOLLOW = 2;
    /** Continuous; camera follows (the map would rotate with the device). */
    public static final int LOCATION_TYPE_MAP_ROTATE = 3;
    /** Continuous; camera follows (the dot would rotate with the device). */
    public static final int LOCATION_TYPE_LOCATION_ROTATE = 4;
    /** Continuous; camera stays where it is. */
    public static final int LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER = 5;
    /** Continuous; camera stays where it is. */
    public static final int LOCATION_TYPE_FOLLOW_NO_CENTER = 6;
    /** Continuous; camera stays where it is. */
    public static final int LOCATION_TYPE_MAP_ROTATE_NO_CENTER = 7;

    private int myLocationType = LOCATION_TYPE_LOCATION_ROTATE;
    private long interval = 1000;
    private int radiusFillColor = 0x220A84FF;
    private int strokeColor = 0x660A84FF;
    private float strokeWidth = 1f;
    private BitmapDescriptor myLocationIcon;
    private float anchorU = 0.5f;
    private float anchorV = 0.5f;
    private boolean showMyLocation = true;

    public MyLocationStyle myLocationType(int type) {
        this.myLocationType = type;
        return this;
    }

    /** Fix interval in milliseconds for the continuous types. */
    public MyLocationStyle interval(long interval) {
        this.interval = interval;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        this.radiusFillColor = color;
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        this.strokeColor = color;
        return this;
    }

    public MyLocationStyle strokeWidth(float width) {
        this.strokeWidth = width;
        return this;
    }

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        this.myLocationIcon = icon;
        return this;
    }

    public MyLocationStyle anchor(float u, float v) {
        this.anchorU = u;
        this.anchorV = v;
        return this;
    }

    public MyLocationStyle showMyLocation(boolean show) {
        this.showMyLocation = show;
        return this;
    }

    public int getMyLocationType() {
        return myLocationType;
    }

    public long getInterval() {
        return interval;
    }

    public int getRadiusFillColor() {
        return radiusFillColor;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public BitmapDescriptor getMyLocationIcon() {
        return myLocationIcon;
    }

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }

    public boolean isMyLocationShowing() {
        return showMyLocation;
    }
}
