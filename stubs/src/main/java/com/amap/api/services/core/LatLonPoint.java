// Stand-in for the AMap search SDK (com.amap.api.services, com.amap.api:search): the real SDK
// answers from AMap's servers, which cannot be reached here, so every answer is computed locally
// from the coordinates passed in. Only the members the app calls.
package com.amap.api.services.core;

/** A point in degrees (latitude, longitude), stored as given. */
public class LatLonPoint {
    private final double latitude;
    private final double longitude;

    public LatLonPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** "lat,lng", e.g. "30.5123,114.3001". */
    @Override
    public String toString() {
        return latitude + "," + longitude;
    }
}
