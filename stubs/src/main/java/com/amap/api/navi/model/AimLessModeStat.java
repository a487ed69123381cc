// Stand-in for the AMap navigation SDK, older API (com.amap.api.navi): plain replacement, see AMapNavi.
package com.amap.api.navi.model;

/** Listener parameter type only: this stand-in has no data of this kind and never reports it. */
public class AimLessModeStat {
}
