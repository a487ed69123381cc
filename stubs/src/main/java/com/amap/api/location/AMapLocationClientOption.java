// Stand-in for the AMap location SDK (com.amap.api.location, com.amap.api:location): the real SDK's
// network positioning (cell and Wi-Fi, the only source in its Battery_Saving mode) needs AMap's
// positioning servers, which cannot be reached here, so this stand-in takes its fixes from the
// host's android LocationManager. Only the members the app calls.
package com.amap.api.location;

/** What a client is asked for: which sources, one fix or repeated ones, and how often. */
public class AMapLocationClientOption {
    /**
     * Sources of fixes: Battery_Saving uses network positioning only, Device_Sensors the GPS only,
     * Hight_Accuracy both (the newest fix wins).
     */
    public enum AMapLocationMode {
        Battery_Saving, Device_Sensors, Hight_Accuracy
    }

    private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    private long interval = 2000;
    private boolean onceLocation;
    private boolean needAddress = true;
    private boolean gpsFirst;
    private boolean locationCacheEnable = true;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        this.locationMode = mode;
        return this;
    }

    public AMapLocationMode getLocationMode() {
        return locationMode;
    }

    /** Milliseconds between fixes in repeated mode (values under 1000 count as 1000). */
    public AMapLocationClientOption setInterval(long interval) {
        this.interval = Math.max(1000, interval);
        return this;
    }

    public long getInterval() {
        return interval;
    }

    /** One fix (or one failure) per startLocation, then the client stops. */
    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }

    public boolean isOnceLocation() {
        return onceLocation;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }

    public boolean isNeedAddress() {
        return needAddress;
    }

    /** Accepted for Hight_Accuracy; both sources are listened to anyway and the newest fix wins. */
    public AMapLocationClientOption setGpsFirst(boolean gpsFirst) {
        this.gpsFirst = gpsFirst;
        return this;
    }

    public boolean isGpsFirst() {
        return gpsFirst;
    }

    /** With the cache on, a start may answer at once with the device's last known fix. */
    public AMapLocationClientOption setLocationCacheEnable(boolean enable) {
        this.locationCacheEnable = enable;
        return this;
    }

    public boolean isLocationCacheEnable() {
        return locationCacheEnable;
    }

    AMapLocationClientOption copy() {
        AMapLocationClientOption copy = new AMapLocationClientOption();
        copy.locationMode = locationMode;
        copy.interval = interval;
        copy.onceLocation = onceLocation;
        copy.needAddress = needAddress;
        copy.gpsFirst = gpsFirst;
        copy.locationCacheEnable = locationCacheEnable;
        return copy;
    }
}
