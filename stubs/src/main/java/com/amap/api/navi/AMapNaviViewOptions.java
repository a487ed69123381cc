// Stand-in for the AMap navigation SDK, older API (com.amap.api.navi): plain replacement, see AMapNavi.
package com.amap.api.navi;

/** Display options of AMapNaviView; layoutVisible shows or hides its guidance bar. */
public class AMapNaviViewOptions {
    private int tilt;
    private boolean layoutVisible = true;
    private boolean routeListButtonShow = true;
    private boolean trafficLine = true;
    private boolean trafficBarEnabled = true;

    public void setTilt(int tilt) {
        this.tilt = tilt;
    }

    public int getTilt() {
        return tilt;
    }

    public void setLayoutVisible(boolean visible) {
        this.layoutVisible = visible;
    }

    public boolean isLayoutVisible() {
        return layoutVisible;
    }

    public void setRouteListButtonShow(boolean show) {
        this.routeListButtonShow = show;
    }

    public boolean isRouteListButtonShow() {
        return routeListButtonShow;
    }

    public void setTrafficLine(boolean trafficLine) {
        this.trafficLine = trafficLine;
    }

    public boolean isTrafficLine() {
        return trafficLine;
    }

    public void setTrafficBarEnabled(boolean enabled) {
        this.trafficBarEnabled = enabled;
    }

    public boolean isTrafficBarEnabled() {
        return trafficBarEnabled;
    }
}
