// Stand-in for the AMap navigation SDK's older types (com.autonavi.tbt): plain replacement, see
// com.amap.api.navi.AMapNavi.
package com.autonavi.tbt;

/** Listener parameter type only: this stand-in has no data of this kind and never reports it. */
public class NaviStaticInfo {
}
