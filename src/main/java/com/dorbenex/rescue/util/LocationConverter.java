package com.dorbenex.rescue.util;

import com.amap.api.a.d_2;
import com.amap.api.navi.model.AMapNaviLocation;

/** A navigation fix as the point the trace correction takes. */
public class LocationConverter {

    private LocationConverter() {
    }

    public static d_2 toTraceLocation(AMapNaviLocation location) {
        return new d_2(location.getCoord().getLatitude(), location.getCoord().getLongitude(),
                location.getSpeed(), location.getBearing(), location.getTime());
    }
}
