/*
 * Draws a route on an AMap map as start and end markers, node markers and polylines. Each item
 * added is kept in a field so that removeFromMap can take them all off and recycle the bitmaps.
 * The overlay can also animate the camera to fit the start and end points. The constructor sets
 * nothing, so map must be assigned before the add methods run, and both points before
 * getRouteBounds.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import com.dorbenex.rescue.R;
import com.dorbenex.rescue.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class RouteOverlay {
	protected AMap map;
	/**
	 * These bitmaps are recycled and nulled by destroyBit when the overlay is removed.
	 */
	private Bitmap startBitmap, endBitmap, nodeBitmap, waypointBitmap,focusBitmap;
	protected LatLng startPoint ;
	protected LatLng endPoint;
	protected List<Marker> nodeMarkers = new ArrayList<>();
	protected List<Polyline> polylines = new ArrayList<Polyline>();
	protected Marker startMarker;
	protected Marker endMarker;
	/**
	 * Remembers the last visibility passed to setNodeIconVisibility.
	 */
	protected boolean nodeIconVisible = true;
	
	/**
	 * The context is not used, and no field is set here.
	 */
	public RouteOverlay(
            Context context) {
	}

	/**
	 * 去掉RouterOverlay上的所有线和点
	 */
	public void removeFromMap() {
		if (startMarker != null) {
			startMarker.remove();
		}
		if (endMarker != null) {
			endMarker.remove();
		}
		for (Marker marker : nodeMarkers) {
			marker.remove();
		}
		for (Polyline line : polylines) {
			line.remove();
		}
		// The bitmaps are released only after the markers and lines that may display them are
		// gone.
		destroyBit();
	}
	

	/**
	 * 销毁Bitmap对象
	 */
	private void destroyBit() {
		// Each bitmap is set to null after recycling, so a repeated call skips it instead of
		// recycling it twice.
		if (startBitmap != null) {
			startBitmap.recycle();
			startBitmap = null;
		}
		if (endBitmap != null) {
			endBitmap.recycle();
			endBitmap = null;
		}
		if (nodeBitmap != null) {
			nodeBitmap.recycle();
			nodeBitmap = null;
		}
		if (waypointBitmap != null) {
			waypointBitmap.recycle();
			waypointBitmap = null;
		}
		if (focusBitmap != null) {
			focusBitmap.recycle();
			focusBitmap = null;
		}
	}

    /**
     * 给起点和终点添加marker
     */
	protected void addDefaultMarkers() {
		// Each call replaces startMarker and endMarker, and removeFromMap removes only the markers
		// held at that time.
		startMarker = map.addMarker(new MarkerOptions()
        .position(startPoint).icon(createStartIcon()).title("起点"));


		endMarker = map.addMarker(new MarkerOptions()
        .position(endPoint).icon(createEndIcon()).title("终点"));
	}

	protected BitmapDescriptor createEndIcon() {
		return BitmapDescriptorFactory.fromResource(R.drawable.ic_last_position);
	}

	protected BitmapDescriptor createStartIcon() {
		return BitmapDescriptorFactory.fromResource(R.drawable.ic_center_pos);
	}

	/**
	 * 始终以起点和终点在地图上的范围显示功能
	 */
	public void zoomToSpan(AMap.CancelableCallback callback) {
		// Both guards return silently. endPoint is not checked here, so a null endPoint fails
		// inside getRouteBounds and the catch below prints the exception.
		if (startPoint == null) {
			return;
		}
		if (map == null) {
			return;
		}
		try {
			LatLngBounds bounds = getRouteBounds();
			// The bounds are fitted into the width and height given by ScreenUtils, with 50 pixels
			// of padding. The callback is told when the animation finishes or is cancelled.
			map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds,
					ScreenUtils.sysWidth(), ScreenUtils.sysHeight(), 50), callback);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
	/**
	 * 始终以起点和终点在地图上的范围显示功能
	 */
	public void zoomToSpan() {
		// This uses the same guards and bounds as the overload above but passes no callback, so
		// the caller gets no notice when the animation ends.
		if (startPoint == null) {
			return;
		}
		if (map == null) {
			return;
		}
		try {
			LatLngBounds bounds = getRouteBounds();
			map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds,
					ScreenUtils.sysWidth(), ScreenUtils.sysHeight(), 50));
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	protected LatLngBounds getRouteBounds() {
		// Including both points gives the smallest box that holds them; when start and end are
		// equal, the bounds collapse to a single point.
		LatLngBounds.Builder builder = LatLngBounds.builder();
		builder.include(new LatLng(startPoint.latitude,
				startPoint.longitude));
		builder.include(new LatLng(endPoint.latitude,
				endPoint.longitude));

		return builder.build();
	}

	protected void addAlternateMarkers() {
		// The icons are swapped here: the start gets the end icon and the end gets the pass icon,
		// while the titles stay the same as in addDefaultMarkers.
		startMarker = map.addMarker(new MarkerOptions()
				.position(startPoint)
				.icon(createEndIcon())
				.title("起点"));

		endMarker = map.addMarker(new MarkerOptions()
        .position(endPoint).icon(createPassIcon()).title("终点"));
	}

	protected BitmapDescriptor createPassIcon() {
		return BitmapDescriptorFactory.fromResource(R.drawable.ic_user_tip);
	}

	/**
     * 设置路线节点是否可见
     */
    public void setNodeIconVisibility(boolean visible) {
        try {
            nodeIconVisible = visible;
            // Any Throwable raised by a marker is printed and stops the loop, which leaves the
            // later markers with their old visibility.
            if (nodeMarkers != null && nodeMarkers.size() > 0) {
                for (int i = 0; i < nodeMarkers.size(); i++) {
                    nodeMarkers.get(i).setVisible(visible);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

	protected int getGreenColor() {
		// Color.parseColor turns a six-digit #RRGGBB string into an opaque ARGB int.
		return Color.parseColor("#4CCA7F");
	}

	protected int getGrayColor() {
		return Color.parseColor("#9A989D");
	}

	protected BitmapDescriptor createDefaultIcon() {
    	return BitmapDescriptorFactory.fromResource(R.drawable.ic_car_view);
	}

	protected void addNodeMarker(MarkerOptions options) {
        if(options == null){
            return;
        }
		// Only markers the map actually returned are tracked, so null results never enter
		// nodeMarkers.
		Marker marker = map.addMarker(options);
		if(marker != null){
            nodeMarkers.add(marker);
        }
	}

    protected void addPolyline(PolylineOptions options) {
        if(options == null){
            return;
        }
        Polyline polyline = map.addPolyline(options);
        if(polyline != null){
            polylines.add(polyline);
        }
    }
}
