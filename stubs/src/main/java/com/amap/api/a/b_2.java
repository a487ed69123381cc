// Stand-in for AMap trace correction (LBSTraceClient under its shrunk name com.amap.api.a.b_2):
// AMap's service snaps a recorded trace to roads; without its servers this plain replacement
// cleans the trace locally.
package com.amap.api.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Processes a recorded trace on a background thread: drops fixes that would need more than
 * 200 km/h to reach from the previous kept one, and reports the kept points with the path length
 * (sum of great-circle steps, metres) and the waiting time (seconds between fixes taken below
 * 1 km/h). Fewer than two points fail with onRequestFailed.
 */
public class b_2 {
    private static final float MAX_SPEED_MPS = 200f / 3.6f;
    private static final float STANDING_KMH = 1f;
    private static b_2 instance;

    private final Handler main = new Handler(Looper.getMainLooper());

    private b_2() {
    }

    /** The trace client (one per app). */
    public static synchronized b_2 a(Context context) {
        if (instance == null) {
            instance = new b_2();
        }
        return instance;
    }

    /** Processes locations; coordType says what system they are in (all are taken as-is here). */
    public void a(final int lineId, List<d_2> locations, int coordType, final c_2 listener) {
        final List<d_2> input = locations == null ? new ArrayList<>() : new ArrayList<>(locations);
        new Thread(() -> {
            if (input.size() < 2) {
                main.post(() -> listener.onRequestFailed(lineId, "too few points to process"));
                return;
            }
            List<LatLng> kept = new ArrayList<>();
            d_2 prev = null;
            LatLng prevPoint = null;
            float distance = 0f;
            long waitingMs = 0;
            for (d_2 loc : input) {
                LatLng p = new LatLng(loc.a(), loc.b());
                if (prev != null) {
                    float step = AMapUtils.calculateLineDistance(prevPoint, p);
                    long dt = loc.time() - prev.time();
                    if (dt > 0 && step / (dt / 1000f) > MAX_SPEED_MPS) {
                        continue;
                    }
                    distance += step;
                    if (dt > 0 && loc.speed() < STANDING_KMH && prev.speed() < STANDING_KMH) {
                        waitingMs += dt;
                    }
                }
                kept.add(p);
                prev = loc;
                prevPoint = p;
            }
            final int metres = Math.round(distance);
            final int waitingSeconds = (int) (waitingMs / 1000);
            main.post(() -> {
                listener.onTraceProcessing(lineId, 0, kept);
                listener.onFinished(lineId, kept, metres, waitingSeconds);
            });
        }, "trace-processing").start();
    }
}
