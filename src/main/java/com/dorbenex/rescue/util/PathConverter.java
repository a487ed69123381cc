package com.dorbenex.rescue.util;

import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the navigation trace TraceRecorder keeps ("lat,lng,time|...") back into positions, and
 * positions into the waypoints of a drive route search, which takes at most 16 per query.
 */
public class PathConverter {

    /** Most waypoints one route query takes. */
    public static final int MAX_WAYPOINTS = 16;
    /** Waypoints closer than this (metres) to the previous one are left out. */
    private static final double MIN_SPACING = 300;

    private PathConverter() {
    }

    public static List<NaviInfo> toNaviInfoList(String trace) {
        List<NaviInfo> list = new ArrayList<>();
        for (double[] p : parse(trace)) {
            NaviInfo info = new NaviInfo();
            info.setCoord(new NaviLatLng(p[0], p[1]));
            list.add(info);
        }
        return list;
    }

    public static List<AMapNaviLocation> toNaviLocations(String trace) {
        List<AMapNaviLocation> list = new ArrayList<>();
        for (double[] p : parse(trace)) {
            AMapNaviLocation location = new AMapNaviLocation();
            location.setCoord(new NaviLatLng(p[0], p[1]));
            location.setTime((long) p[2]);
            list.add(location);
        }
        return list;
    }

    /** The positions, thinned out, in groups of at most 16 waypoints (one route query each). */
    public static List<List<LatLonPoint>> toWaypointGroups(List<NaviInfo> infos) {
        List<LatLonPoint> points = new ArrayList<>();
        for (NaviInfo info : infos) {
            if (info.getCoord() != null) {
                points.add(new LatLonPoint(info.getCoord().getLatitude(), info.getCoord().getLongitude()));
            }
        }
        points = thin(points);
        List<List<LatLonPoint>> groups = new ArrayList<>();
        for (int i = 0; i < points.size(); i += MAX_WAYPOINTS) {
            groups.add(new ArrayList<>(points.subList(i, Math.min(points.size(), i + MAX_WAYPOINTS))));
        }
        return groups;
    }

    /** At most 16 waypoints along the positions, spread evenly. */
    public static List<LatLonPoint> toLatLonPoints(List<AMapNaviLocation> locations) {
        List<LatLonPoint> points = new ArrayList<>();
        for (AMapNaviLocation location : locations) {
            if (location.getCoord() != null) {
                points.add(new LatLonPoint(location.getCoord().getLatitude(), location.getCoord().getLongitude()));
            }
        }
        return atMost(thin(points), MAX_WAYPOINTS);
    }

    static List<LatLonPoint> atMost(List<LatLonPoint> points, int max) {
        if (points.size() <= max) {
            return points;
        }
        List<LatLonPoint> picked = new ArrayList<>();
        for (int i = 0; i < max; i++) {
            picked.add(points.get((int) ((long) i * (points.size() - 1) / (max - 1))));
        }
        return picked;
    }

    private static List<LatLonPoint> thin(List<LatLonPoint> points) {
        List<LatLonPoint> kept = new ArrayList<>();
        for (LatLonPoint point : points) {
            if (kept.isEmpty() || TraceUtil.distance(kept.get(kept.size() - 1), point) >= MIN_SPACING) {
                kept.add(point);
            }
        }
        return kept;
    }

    private static List<double[]> parse(String trace) {
        List<double[]> list = new ArrayList<>();
        if (trace == null) {
            return list;
        }
        for (String item : trace.split("\\|")) {
            String[] parts = item.split(",");
            if (parts.length < 2) {
                continue;
            }
            try {
                double time = parts.length > 2 ? Double.parseDouble(parts[2]) : 0;
                list.add(new double[]{Double.parseDouble(parts[0]), Double.parseDouble(parts[1]), time});
            } catch (NumberFormatException ignored) {
                // a damaged entry (e.g. cut off by a crash while writing) is skipped
            }
        }
        return list;
    }
}
