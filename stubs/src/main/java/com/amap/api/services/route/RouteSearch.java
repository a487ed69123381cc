// Stand-in for the AMap search SDK (com.amap.api.services, com.amap.api:search): the real SDK
// answers from AMap's servers, which cannot be reached here, so every answer is computed locally
// from the coordinates passed in. Only the members the app calls.
package com.amap.api.services.route;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.LocalGeo;

import java.util.ArrayList;
import java.util.List;

/**
 * Route planning. No road network exists here, so a drive route runs straight from the start
 * through each pass-by point to the end: one DrivePath with one DriveStep, its polyline holding a
 * few interpolated points per leg, distance the sum of the legs' great-circle distances and
 * duration that distance at 40 km/h. Strategy, avoid areas and avoid road change nothing.
 * Results arrive on the main thread with code 1000 (1901 and a null result without start or end).
 */
public class RouteSearch {
    /** Points per leg after its start point. */
    private static final int LEG_SEGMENTS = 4;
    /** 40 km/h in metres per second. */
    private static final double SPEED_MPS = 40000.0 / 3600.0;

    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
        final OnRouteSearchListener target = listener;
        if (target == null) {
            return;
        }
        final DriveRouteResult result = plan(query);
        final int code = result == null ? LocalGeo.CODE_INVALID_PARAMETER : LocalGeo.CODE_SUCCESS;
        LocalGeo.post(() -> target.onDriveRouteSearched(result, code));
    }

    private static DriveRouteResult plan(DriveRouteQuery query) {
        if (query == null || query.fromAndTo == null
                || query.fromAndTo.from == null || query.fromAndTo.to == null) {
            return null;
        }
        List<LatLonPoint> stops = new ArrayList<>();
        stops.add(query.fromAndTo.from);
        if (query.passedBy != null) {
            for (LatLonPoint p : query.passedBy) {
                if (p != null) {
                    stops.add(p);
                }
            }
        }
        stops.add(query.fromAndTo.to);

        List<LatLonPoint> polyline = new ArrayList<>();
        LatLonPoint first = stops.get(0);
        polyline.add(new LatLonPoint(first.getLatitude(), first.getLongitude()));
        double distance = 0;
        for (int i = 1; i < stops.size(); i++) {
            LatLonPoint a = stops.get(i - 1);
            LatLonPoint b = stops.get(i);
            if (a.getLatitude() == b.getLatitude() && a.getLongitude() == b.getLongitude()) {
                continue;
            }
            distance += LocalGeo.distance(a, b);
            for (int k = 1; k <= LEG_SEGMENTS; k++) {
                double f = (double) k / LEG_SEGMENTS;
                polyline.add(new LatLonPoint(
                        a.getLatitude() + (b.getLatitude() - a.getLatitude()) * f,
                        a.getLongitude() + (b.getLongitude() - a.getLongitude()) * f));
            }
        }

        List<DriveStep> steps = new ArrayList<>();
        steps.add(new DriveStep((float) distance, polyline));
        List<DrivePath> paths = new ArrayList<>();
        paths.add(new DrivePath((float) distance, Math.round(distance / SPEED_MPS), steps));
        return new DriveRouteResult(query.fromAndTo.from, query.fromAndTo.to, paths);
    }

    /** Start and end of a route. */
    public static class FromAndTo {
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    /** A drive query: start/end, strategy, pass-by points, avoid polygons and avoid road. */
    public static class DriveRouteQuery {
        private final FromAndTo fromAndTo;
        private final List<LatLonPoint> passedBy;

        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
            this.passedBy = passedByPoints == null ? null : new ArrayList<>(passedByPoints);
        }
    }

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int rCode);

        void onDriveRouteSearched(DriveRouteResult result, int rCode);

        void onWalkRouteSearched(WalkRouteResult result, int rCode);

        void onRideRouteSearched(RideRouteResult result, int rCode);
    }
}
