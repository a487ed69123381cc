// Stand-in for the AMap location SDK (com.amap.api.location, com.amap.api:location): the real SDK's
// network positioning (cell and Wi-Fi, the only source in its Battery_Saving mode) needs AMap's
// positioning servers, which cannot be reached here, so this stand-in takes its fixes from the
// host's android LocationManager. Only the members the app calls.
package com.amap.api.location;

import android.location.Location;

import java.util.Locale;

/**
 * A fix, or a failed fix (error code not 0, position 0,0). Coordinates are the host's as given,
 * without any datum shift. No address data exists here: with an address asked for, the address
 * is the coordinate text ("lat 30.51230, lng 114.30010", as the search stand-in describes a
 * point); street and the other address parts stay empty.
 */
public class AMapLocation extends Location {
    public static final int LOCATION_SUCCESS = 0;
    public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;
    public static final int ERROR_CODE_FAILURE_NOWIFIANDAP = 13;
    public static final int ERROR_CODE_FAILURE_NOENOUGHSATELLITES = 14;
    public static final int LOCATION_TYPE_GPS = 1;
    public static final int LOCATION_TYPE_WIFI = 5;

    private int errorCode = LOCATION_SUCCESS;
    private String errorInfo = "success";
    private String locationDetail = "";
    private int locationType;
    private String address = "";
    private String street = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public AMapLocation(Location location) {
        super(location);
    }

    /** A fix from the host's provider: GPS fixes are type GPS, network fixes type Wi-Fi. */
    static AMapLocation fix(Location location, boolean needAddress) {
        AMapLocation fix = new AMapLocation(location);
        fix.locationType = "gps".equals(location.getProvider()) ? LOCATION_TYPE_GPS : LOCATION_TYPE_WIFI;
        if (needAddress) {
            fix.address = String.format(Locale.US, "lat %.5f, lng %.5f", location.getLatitude(), location.getLongitude());
        }
        return fix;
    }

    static AMapLocation failure(int errorCode, String errorInfo, String detail) {
        AMapLocation failure = new AMapLocation("lbs");
        failure.errorCode = errorCode;
        failure.errorInfo = errorInfo;
        failure.locationDetail = detail;
        return failure;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getLocationDetail() {
        return locationDetail;
    }

    public int getLocationType() {
        return locationType;
    }

    public String getAddress() {
        return address;
    }

    public String getStreet() {
        return street;
    }

    @Override
    public String toString() {
        return "latitude=" + getLatitude() + "#longitude=" + getLongitude() + "#provider=" + getProvider()
                + "#accuracy=" + getAccuracy() + "#address=" + address + "#errorCode=" + errorCode
                + "#errorInfo=" + errorInfo + "#locationDetail=" + locationDetail + "#locationType=" + locationType;
    }
}
