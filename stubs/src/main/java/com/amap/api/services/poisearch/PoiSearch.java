// Stand-in for the AMap search SDK (com.amap.api.services, com.amap.api:search): the real SDK
// answers from AMap's servers, which cannot be reached here, so every answer is computed locally
// from the coordinates passed in. Only the members the app calls.
package com.amap.api.services.poisearch;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.LocalGeo;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

/**
 * POI search. No place data exists here, so a search around a bound finds exactly one item: the
 * bound's centre, titled with its coordinate text (LocalGeo.describe). A search without a bound
 * (keyword only) finds nothing. Results arrive on the main thread with code 1000.
 */
public class PoiSearch {
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final OnPoiSearchListener target = listener;
        if (target == null) {
            return;
        }
        final ArrayList<PoiItem> pois = new ArrayList<>();
        // The single centre item fills page 1 only (pages count from 1).
        boolean firstPage = query == null || query.pageNum <= 1;
        if (bound != null && bound.center != null && firstPage) {
            LatLonPoint center = bound.center;
            String text = LocalGeo.describe(center);
            pois.add(new PoiItem("", new LatLonPoint(center.getLatitude(), center.getLongitude()), text, text));
        }
        final PoiResult result = new PoiResult(pois);
        LocalGeo.post(() -> target.onPoiSearched(result, LocalGeo.CODE_SUCCESS));
    }

    /**
     * Search terms. Keyword, category and city have nothing to match against here and are not
     * kept; the page size is never reached, since a search finds at most one item.
     */
    public static class Query {
        private int pageNum = 1;

        public Query(String keyword, String category, String city) {
        }

        public void setPageSize(int pageSize) {
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    /** A circle: centre and radius in metres (the found item is the centre, inside any radius). */
    public static class SearchBound {
        private final LatLonPoint center;

        public SearchBound(LatLonPoint center, int radius) {
            this.center = center;
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }
}
