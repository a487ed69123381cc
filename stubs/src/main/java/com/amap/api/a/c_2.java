// Stand-in for AMap trace correction (TraceListener under its shrunk name com.amap.api.a.c_2):
// plain replacement, see b_2.
package com.amap.api.a;

import com.amap.api.maps.model.LatLng;

import java.util.List;

/** Result of b_2.a(...), on the main thread; lineId is the id the caller passed in. */
public interface c_2 {
    void onRequestFailed(int lineId, String message);

    void onTraceProcessing(int lineId, int index, List<LatLng> points);

    /** points: the cleaned trace; distance in metres; waitingTime in seconds spent standing still. */
    void onFinished(int lineId, List<LatLng> points, int distance, int waitingTime);
}
