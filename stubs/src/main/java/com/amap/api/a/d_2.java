// Stand-in for AMap trace correction (LBSTraceClient/TraceListener/TraceLocation), which the app
// names by their shrunk names com.amap.api.a.b_2/c_2/d_2; the map SDK's trace part needs AMap's
// servers. This is TraceLocation: one recorded fix.
package com.amap.api.a;

/** A recorded fix: latitude a(), longitude b(); speed in km/h, bearing in degrees, time in ms. */
public class d_2 {
    private final double latitude;
    private final double longitude;
    private final float speed;
    private final float bearing;
    private final long time;

    public d_2(double latitude, double longitude, float speed, float bearing, long time) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.speed = speed;
        this.bearing = bearing;
        this.time = time;
    }

    /** Latitude. */
    public double a() {
        return latitude;
    }

    /** Longitude. */
    public double b() {
        return longitude;
    }

    float speed() {
        return speed;
    }

    float bearing() {
        return bearing;
    }

    long time() {
        return time;
    }
}
