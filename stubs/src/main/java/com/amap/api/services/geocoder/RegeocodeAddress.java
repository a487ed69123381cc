// Stand-in for the AMap search SDK (com.amap.api.services, com.amap.api:search): the real SDK
// answers from AMap's servers, which cannot be reached here, so every answer is computed locally
// from the coordinates passed in. Only the members the app calls.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.PoiItem;

import java.util.List;

/** The address found for a point: its formatted text and the POIs nearby. */
public class RegeocodeAddress {
    private final String formatAddress;
    private final List<PoiItem> pois;

    RegeocodeAddress(String formatAddress, List<PoiItem> pois) {
        this.formatAddress = formatAddress;
        this.pois = pois;
    }

    public final String getFormatAddress() {
        return formatAddress;
    }

    public final List<PoiItem> getPois() {
        return pois;
    }
}
