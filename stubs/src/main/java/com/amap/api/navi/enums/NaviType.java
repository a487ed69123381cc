// Stand-in for the AMap navigation SDK, older API (com.amap.api.navi): plain replacement, see AMapNavi.
package com.amap.api.navi.enums;

public class NaviType {
    /** Navigate with the device's location fixes. */
    public static final int GPS = 1;
    /** Drive along the route in simulation (not supported by this stand-in). */
    public static final int EMULATOR = 2;
}
