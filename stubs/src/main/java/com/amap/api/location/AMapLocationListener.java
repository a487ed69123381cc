// Stand-in for the AMap location SDK (com.amap.api.location, com.amap.api:location): the real SDK's
// network positioning (cell and Wi-Fi, the only source in its Battery_Saving mode) needs AMap's
// positioning servers, which cannot be reached here, so this stand-in takes its fixes from the
// host's android LocationManager. Only the members the app calls.
package com.amap.api.location;

/** Receives the client's fixes (and failed fixes, with an error code) on the main thread. */
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
