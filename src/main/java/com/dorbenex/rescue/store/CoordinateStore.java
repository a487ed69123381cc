package com.dorbenex.rescue.store;

/**
 * The coordinates the photo-upload screens (UploadPicActivity, UploadPicEndActivity) save from a
 * geocode result and send with the photos; a screen clears them (null) once its photos are in.
 * Kept in memory for the running app.
 */
public class CoordinateStore {

    private static final CoordinateStore INSTANCE = new CoordinateStore();

    private volatile String latitude;
    private volatile String longitude;

    private CoordinateStore() {
    }

    public static CoordinateStore getInstance() {
        return INSTANCE;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
