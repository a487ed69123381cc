// Stand-in for the AMap navigation component (com.amap.api.navi): plain replacement, see AmapNaviType.
package com.amap.api.navi;

public enum AmapPageType {
    /** Route planning page. */
    ROUTE,
    /** Turn-by-turn navigation page. */
    NAVI
}
