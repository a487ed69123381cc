// Stand-in for the AMap search SDK (com.amap.api.services, com.amap.api:search): the real SDK
// answers from AMap's servers, which cannot be reached here, so every answer is computed locally
// from the coordinates passed in. Only the members the app calls.
package com.amap.api.services.core;

/** A place found by a search: its point, a title and a snippet (address line). No id is kept. */
public class PoiItem {
    private final LatLonPoint point;
    private final String title;
    private final String snippet;

    public PoiItem(String poiId, LatLonPoint point, String title, String snippet) {
        this.point = point;
        this.title = title;
        this.snippet = snippet;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public LatLonPoint getLatLonPoint() {
        return point;
    }

    /** Metres from the search centre. Items here always sit at the centre, so 0. */
    public int getDistance() {
        return 0;
    }

    /** No category data exists here, so the type description is empty. */
    public String getTypeDes() {
        return "";
    }

    /** No entrance data exists here: null. */
    public LatLonPoint getEnter() {
        return null;
    }

    /** No exit data exists here: null. */
    public LatLonPoint getExit() {
        return null;
    }

    @Override
    public String toString() {
        return title;
    }
}
