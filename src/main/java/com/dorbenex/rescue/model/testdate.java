/*
 * Plain mutable holder for one waypoint, filled through its setters and printed by toString; every
 * field stays null or 0 until set.
 */
package com.dorbenex.rescue.model;

/**
 * One recorded waypoint replayed by the route test: street, position and time (ms).
 */
public class testdate {

    private String street;
    private double lat;
    private double lng;
    private long time;

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public String toString() {
        // Prints every field, for example testdate{street='X', lat=1.0, lng=2.0, time=5}.
        return "testdate{street='" + street + "', lat=" + lat + ", lng=" + lng + ", time=" + time + '}';
    }
}
