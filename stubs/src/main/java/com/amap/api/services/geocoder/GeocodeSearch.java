// Stand-in for the AMap search SDK (com.amap.api.services, com.amap.api:search): the real SDK
// answers from AMap's servers, which cannot be reached here, so every answer is computed locally
// from the coordinates passed in. Only the members the app calls.
package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.LocalGeo;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Reverse geocoding. No address data exists here, so the formatted address is the point's
 * coordinate text (LocalGeo.describe) and the one nearby POI is the point itself under that text.
 * Coordinates are not converted between coordinate systems. Results arrive on the main thread
 * with code 1000 (1901 and a null result for a query without a point).
 */
public final class GeocodeSearch {
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public final void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public final void getFromLocationAsyn(RegeocodeQuery query) {
        final OnGeocodeSearchListener target = listener;
        if (target == null) {
            return;
        }
        if (query == null || query.getPoint() == null) {
            LocalGeo.post(() -> target.onRegeocodeSearched(null, LocalGeo.CODE_INVALID_PARAMETER));
            return;
        }
        LatLonPoint point = query.getPoint();
        String text = LocalGeo.describe(point);
        List<PoiItem> pois = new ArrayList<>();
        pois.add(new PoiItem("", new LatLonPoint(point.getLatitude(), point.getLongitude()), text, text));
        final RegeocodeResult result = new RegeocodeResult(query, new RegeocodeAddress(text, pois));
        LocalGeo.post(() -> target.onRegeocodeSearched(result, LocalGeo.CODE_SUCCESS));
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
