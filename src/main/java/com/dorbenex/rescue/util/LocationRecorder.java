package com.dorbenex.rescue.util;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Notes a waypoint each time the located street (or district) changes, so the distance driven
 * can later be planned along the roads actually taken. The waypoints live in TraceRecorder's
 * waypoint file.
 */
public class LocationRecorder {

    private String lastStreet;

    public void record(String street, double lat, double lng, long time) {
        if (street == null || street.equals(lastStreet)) {
            return;
        }
        lastStreet = street;
        new TraceRecorder().addWaypoint(street, lat, lng);
    }

    /** The noted waypoints, at most 16 (one route query takes no more). */
    public static List<LatLonPoint> getPoints() {
        List<LatLonPoint> points = new ArrayList<>();
        for (String item : new TraceRecorder().readWaypoints().split("\\|")) {
            String[] parts = item.split(",");
            if (parts.length < 3) {
                continue;
            }
            try {
                points.add(new LatLonPoint(Double.parseDouble(parts[1]), Double.parseDouble(parts[2])));
            } catch (NumberFormatException ignored) {
                // a damaged entry is skipped
            }
        }
        return PathConverter.atMost(points, PathConverter.MAX_WAYPOINTS);
    }

    /** The noted waypoints as one group: getPoints() keeps them within one route query. */
    public static List<List<LatLonPoint>> getRoutePoints() {
        return Collections.singletonList(getPoints());
    }
}
