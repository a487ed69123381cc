// Stand-in for the AMap navigation SDK, older API (com.amap.api.navi): plain replacement, see AMapNavi.
package com.amap.api.navi.model;

/**
 * A location fix during navigation. speed is in km/h, bearing in degrees, time in ms since the
 * epoch. matchStatus 1 means the fix counts as on the road (this stand-in has no road network
 * to match against, so every device fix does).
 */
public class AMapNaviLocation {
    private NaviLatLng coord;
    private float accuracy;
    private float speed;
    private float bearing;
    private long time;
    private int matchStatus;

    public AMapNaviLocation() {
    }

    public NaviLatLng getCoord() {
        return coord;
    }

    public void setCoord(NaviLatLng coord) {
        this.coord = coord;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public float getBearing() {
        return bearing;
    }

    public void setBearing(float bearing) {
        this.bearing = bearing;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getMatchStatus() {
        return matchStatus;
    }

    public void setMatchStatus(int matchStatus) {
        this.matchStatus = matchStatus;
    }
}
