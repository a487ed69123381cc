// Stand-in for the AMap navigation SDK, older API (com.amap.api.navi): plain replacement, see AMapNavi.
package com.amap.api.navi;

/**
 * Events of AMapNaviView. The stand-in view has no navigation buttons, so it reports only
 * onNaviViewLoaded and onLockMap; the rest are declared because the app implements them.
 */
public interface AMapNaviViewListener {
    void onNaviSetting();

    void onNaviCancel();

    boolean onNaviBackClick();

    void onNaviMapMode(int mode);

    void onNaviTurnClick();

    void onNextRoadClick();

    void onScanViewButtonClick();

    void onLockMap(boolean locked);

    void onNaviViewLoaded();
}
