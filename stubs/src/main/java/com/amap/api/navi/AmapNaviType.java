// Stand-in for the AMap navigation component (com.amap.api.navi): the served navi artifact has a
// different API from the one the app was written against, so this is a plain replacement with
// only the members the app calls.
package com.amap.api.navi;

public enum AmapNaviType {
    DRIVER,
    WALK,
    RIDE
}
