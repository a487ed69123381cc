package unnamed;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws one drive path of a route search on the map: the line from start to end through the
 * path's steps, start and end markers, and a node marker at each step after the first and at each
 * through point (node markers follow setNodeIconVisibility).
 * addToMap(1) is the way to the scene: green line, driver and scene markers.
 * addToMap(2) is the tow to the destination: blue line, scene and destination markers.
 */
public class DrivingRouteOverlay extends RouteOverlay {

    public static final int STYLE_TO_SCENE = 1;
    public static final int STYLE_TO_DESTINATION = 2;

    private static final float ROUTE_WIDTH = 18f;

    private final DrivePath drivePath;
    private final List<LatLonPoint> throughPoints;

    public DrivingRouteOverlay(Context context, AMap amap, DrivePath path,
                               LatLonPoint start, LatLonPoint end, List<LatLonPoint> throughPoints) {
        super(context);
        this.map = amap;
        this.drivePath = path;
        this.startPoint = toLatLng(start);
        this.endPoint = toLatLng(end);
        this.throughPoints = throughPoints;
    }

    /**
     * Adds the route in the given style (STYLE_TO_SCENE or STYLE_TO_DESTINATION; any other value
     * draws like STYLE_TO_SCENE). Nothing is drawn without a map, a path or both end points.
     */
    public void addToMap(int style) {
        if (map == null || drivePath == null || startPoint == null || endPoint == null) {
            return;
        }
        List<LatLng> line = new ArrayList<>();
        line.add(startPoint);
        List<DriveStep> steps = drivePath.getSteps();
        if (steps != null) {
            for (int i = 0; i < steps.size(); i++) {
                DriveStep step = steps.get(i);
                if (step == null || step.getPolyline() == null) {
                    continue;
                }
                List<LatLonPoint> points = step.getPolyline();
                if (i > 0 && !points.isEmpty()) {
                    addNodeMarker(nodeOptions(toLatLng(points.get(0)), "途经"));
                }
                for (LatLonPoint p : points) {
                    LatLng latLng = toLatLng(p);
                    if (!latLng.equals(line.get(line.size() - 1))) {
                        line.add(latLng);
                    }
                }
            }
        }
        if (!endPoint.equals(line.get(line.size() - 1))) {
            line.add(endPoint);
        }
        addPolyline(new PolylineOptions()
                .addAll(line)
                .width(ROUTE_WIDTH)
                .color(style == STYLE_TO_DESTINATION ? getDestinationColor() : getGreenColor()));

        if (throughPoints != null) {
            for (LatLonPoint p : throughPoints) {
                if (p != null) {
                    addNodeMarker(nodeOptions(toLatLng(p), "途经点"));
                }
            }
        }
        if (style == STYLE_TO_DESTINATION) {
            addAlternateMarkers();
        } else {
            addDefaultMarkers();
        }
    }

    protected int getDestinationColor() {
        return Color.parseColor("#3D7BF5");
    }

    private MarkerOptions nodeOptions(LatLng position, String title) {
        return new MarkerOptions()
                .position(position)
                .title(title)
                .icon(createDefaultIcon())
                .anchor(0.5f, 0.5f)
                .visible(nodeIconVisible);
    }

    private static LatLng toLatLng(LatLonPoint point) {
        return point == null ? null : new LatLng(point.getLatitude(), point.getLongitude());
    }
}
