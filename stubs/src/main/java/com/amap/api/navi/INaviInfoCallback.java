// Stand-in for the AMap navigation component (com.amap.api.navi): plain replacement, see AmapNaviType.
package com.amap.api.navi;

/**
 * Progress of AmapNaviPage.showRouteActivity. The stand-in hands navigation to the device's map
 * app, so it reports only whether that hand-off started.
 */
public interface INaviInfoCallback {
    /** No destination, or no app on the device can show it. */
    void onInitNaviFailure();

    /** The map app was opened; type is the AmapPageType ordinal. */
    void onStartNavi(int type);
}
