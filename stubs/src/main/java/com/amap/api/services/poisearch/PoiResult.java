// Stand-in for the AMap search SDK (com.amap.api.services, com.amap.api:search): the real SDK
// answers from AMap's servers, which cannot be reached here, so every answer is computed locally
// from the coordinates passed in. Only the members the app calls.
package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

/** The items one POI search found. */
public final class PoiResult {
    private final ArrayList<PoiItem> pois;

    PoiResult(ArrayList<PoiItem> pois) {
        this.pois = pois;
    }

    public final ArrayList<PoiItem> getPois() {
        return pois;
    }

    @Override
    public String toString() {
        return "PoiResult" + pois;
    }
}
