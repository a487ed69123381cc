// Stand-in for the AMap 3D map SDK (com.amap.api.maps): plain replacement, see AMapUtils.
package com.amap.api.maps;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.OverlayHost;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The map behind a MapView: keeps the markers and polylines the app adds, the camera, and the
 * "my location" layer, and asks the view to redraw. The projection is Web Mercator with 256-dp
 * tiles, so zoom levels match the usual web-map scale. My-location fixes come from the platform
 * LocationManager (all enabled providers except passive).
 */
public class AMap {
    private static final String TAG = "AMapStandIn";
    static final float MIN_ZOOM = 3f;
    static final float MAX_ZOOM = 20f;
    private static final long DEFAULT_ANIMATION_MS = 300;

    private final MapView view;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    final List<Marker> markers = new ArrayList<>();
    final List<Polyline> polylines = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private final Host host = new Host();
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10f, 0f, 0f);
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private boolean myLocationEnabled;
    private Location myLocation;
    private boolean locating;
    private boolean gotFixSinceEnabled;
    private boolean loaded;
    private long orderSeq;
    private int idSeq;

    private OnMapLoadedListener onMapLoadedListener;
    private OnMarkerClickListener onMarkerClickListener;
    private OnCameraChangeListener onCameraChangeListener;
    private OnMyLocationChangeListener onMyLocationChangeListener;
    private OnMapClickListener onMapClickListener;
    private InfoWindowAdapter infoWindowAdapter;

    private Marker infoWindowMarker;
    private ValueAnimator animator;
    private CancelableCallback animationCallback;

    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            onFix(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    AMap(MapView view) {
        this.view = view;
    }

    // ---- overlays ----

    public final Marker addMarker(MarkerOptions options) {
        if (options == null) {
            return null;
        }
        Marker marker = new Marker("Marker" + (++idSeq), options, host);
        markers.add(marker);
        redraw();
        return marker;
    }

    public final Polyline addPolyline(PolylineOptions options) {
        if (options == null) {
            return null;
        }
        Polyline polyline = new Polyline("Polyline" + (++idSeq), options, host);
        polylines.add(polyline);
        redraw();
        return polyline;
    }

    /** Removes every marker and polyline; the my-location layer stays. */
    public final void clear() {
        hideInfoWindowOf(infoWindowMarker);
        markers.clear();
        polylines.clear();
        redraw();
    }

    /**
     * The flag is ignored, so the my-location layer always stays after a clear, whichever value is
     * passed; in the AMap SDK, passing false also removes that layer.
     */
    public final void clear(boolean keepMyLocationOverlay) {
        clear();
    }

    /** Markers in draw order (bottom first). */
    List<Marker> markersInDrawOrder() {
        List<Marker> sorted = new ArrayList<>(markers);
        Collections.sort(sorted, new Comparator<Marker>() {
            @Override
            public int compare(Marker a, Marker b) {
                int c = Float.compare(a.getZIndex(), b.getZIndex());
                return c != 0 ? c : Long.compare(a.getDrawOrder(), b.getDrawOrder());
            }
        });
        return sorted;
    }

    // ---- camera ----

    public final CameraPosition getCameraPosition() {
        return camera;
    }

    public final float getMaxZoomLevel() {
        return MAX_ZOOM;
    }

    public final float getMinZoomLevel() {
        return MIN_ZOOM;
    }

    public final Projection getProjection() {
        return new Projection(this);
    }

    public final void moveCamera(CameraUpdate update) {
        if (update == null) {
            return;
        }
        cancelAnimation(false);
        setCamera(resolve(update));
        cameraFinished();
    }

    public final void animateCamera(CameraUpdate update) {
        animateCamera(update, DEFAULT_ANIMATION_MS, null);
    }

    public final void animateCamera(CameraUpdate update, CancelableCallback callback) {
        animateCamera(update, DEFAULT_ANIMATION_MS, callback);
    }

    public final void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
        if (update == null) {
            return;
        }
        cancelAnimation(false);
        final CameraPosition from = camera;
        final CameraPosition to = resolve(update);
        if (durationMs <= 0 || Looper.myLooper() != Looper.getMainLooper()) {
            setCamera(to);
            cameraFinished();
            if (callback != null) {
                callback.onFinish();
            }
            return;
        }
        final ValueAnimator a = ValueAnimator.ofFloat(0f, 1f);
        a.setDuration(durationMs);
        a.setInterpolator(new AccelerateDecelerateInterpolator());
        a.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setCamera(interpolate(from, to, animation.getAnimatedFraction()));
            }
        });
        a.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (animator != a) {
                    return;
                }
                CancelableCallback cb = animationCallback;
                animator = null;
                animationCallback = null;
                if (!cancelled) {
                    setCamera(to);
                    cameraFinished();
                    if (cb != null) {
                        cb.onFinish();
                    }
                }
            }
        });
        animator = a;
        animationCallback = callback;
        a.start();
    }

    /** Stops a running camera animation where it is; its callback gets onCancel. */
    public final void stopAnimation() {
        cancelAnimation(true);
    }

    /**
     * Cancels a running animation. A move that replaces it reports its own finish, so only an
     * explicit stop reports onCameraChangeFinish here.
     */
    private void cancelAnimation(boolean reportFinish) {
        ValueAnimator running = animator;
        CancelableCallback cb = animationCallback;
        animator = null;
        animationCallback = null;
        if (running != null) {
            running.cancel();
            if (reportFinish) {
                cameraFinished();
            }
            if (cb != null) {
                cb.onCancel();
            }
        }
    }

    // ---- settings and listeners ----

    public final UiSettings getUiSettings() {
        return uiSettings;
    }

    public final void setMyLocationStyle(MyLocationStyle style) {
        this.myLocationStyle = style == null ? new MyLocationStyle() : style;
        if (locating) {
            stopLocating();
            startLocatingIfWanted();
        }
        redraw();
    }

    public final MyLocationStyle getMyLocationStyle() {
        return myLocationStyle;
    }

    /** Turns the my-location layer on or off; on starts location updates while the view is resumed. */
    public final void setMyLocationEnabled(boolean enabled) {
        if (myLocationEnabled == enabled) {
            return;
        }
        myLocationEnabled = enabled;
        gotFixSinceEnabled = false;
        if (enabled) {
            startLocatingIfWanted();
        } else {
            stopLocating();
        }
        redraw();
    }

    public final boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /** The last device fix the my-location layer got, or null. */
    public final Location getMyLocation() {
        return myLocation;
    }

    public final void setOnMapLoadedListener(OnMapLoadedListener listener) {
        this.onMapLoadedListener = listener;
    }

    public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.onMarkerClickListener = listener;
    }

    public final void setOnCameraChangeListener(OnCameraChangeListener listener) {
        this.onCameraChangeListener = listener;
    }

    public final void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        this.onMyLocationChangeListener = listener;
    }

    public final void setOnMapClickListener(OnMapClickListener listener) {
        this.onMapClickListener = listener;
    }

    public final void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        this.infoWindowAdapter = adapter;
    }

    // ---- listener types ----

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMarkerClickListener {
        /** Return true to consume the click (no info window is shown then). */
        boolean onMarkerClick(Marker marker);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    // ---- projection math (package-private, used by MapView and Projection) ----

    float density() {
        return view.getResources().getDisplayMetrics().density;
    }

    double worldSize(float zoom) {
        return 256.0 * density() * Math.pow(2.0, zoom);
    }

    static double mercX(double lng) {
        return (lng + 180.0) / 360.0;
    }

    static double mercY(double lat) {
        double clamped = Math.max(-85.05112878, Math.min(85.05112878, lat));
        double s = Math.sin(Math.toRadians(clamped));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    static double latFromMercY(double y) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
    }

    int viewWidth() {
        if (view.getWidth() > 0) {
            return view.getWidth();
        }
        DisplayMetrics dm = view.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    int viewHeight() {
        if (view.getHeight() > 0) {
            return view.getHeight();
        }
        DisplayMetrics dm = view.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * Only target and zoom enter the projection; tilt and bearing are stored in the camera but
     * never used here, so markers and lines are placed as on a flat, north-up map, unlike the AMap
     * SDK, which tilts and rotates the drawn map by them.
     */
    double[] toScreen(LatLng p) {
        double ws = worldSize(camera.zoom);
        double x = (mercX(p.longitude) - mercX(camera.target.longitude)) * ws + viewWidth() / 2.0;
        double y = (mercY(p.latitude) - mercY(camera.target.latitude)) * ws + viewHeight() / 2.0;
        return new double[]{x, y};
    }

    LatLng fromScreen(double sx, double sy) {
        double ws = worldSize(camera.zoom);
        double mx = mercX(camera.target.longitude) + (sx - viewWidth() / 2.0) / ws;
        double my = mercY(camera.target.latitude) + (sy - viewHeight() / 2.0) / ws;
        return new LatLng(latFromMercY(my), mx * 360.0 - 180.0);
    }

    private static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    private CameraPosition resolve(CameraUpdate u) {
        CameraPosition c = camera;
        switch (u.type) {
            case CameraUpdate.POSITION:
                if (u.position == null) {
                    return c;
                }
                return new CameraPosition(u.position.target, clampZoom(u.position.zoom),
                        u.position.tilt, u.position.bearing);
            case CameraUpdate.LATLNG:
                return u.latLng == null ? c : new CameraPosition(u.latLng, c.zoom, c.tilt, c.bearing);
            case CameraUpdate.LATLNG_ZOOM:
                return u.latLng == null ? c : new CameraPosition(u.latLng, clampZoom(u.value), c.tilt, c.bearing);
            case CameraUpdate.ZOOM_TO:
                return new CameraPosition(c.target, clampZoom(u.value), c.tilt, c.bearing);
            case CameraUpdate.ZOOM_BY:
                return new CameraPosition(c.target, clampZoom(c.zoom + u.value), c.tilt, c.bearing);
            case CameraUpdate.SCROLL_BY:
                return new CameraPosition(fromScreen(viewWidth() / 2.0 + u.dx, viewHeight() / 2.0 + u.dy),
                        c.zoom, c.tilt, c.bearing);
            case CameraUpdate.TILT:
                return new CameraPosition(c.target, c.zoom, Math.max(0f, Math.min(60f, u.value)), c.bearing);
            case CameraUpdate.BEARING:
                return new CameraPosition(c.target, c.zoom, c.tilt, ((u.value % 360f) + 360f) % 360f);
            case CameraUpdate.BOUNDS:
                return fit(u);
            default:
                return c;
        }
    }

    private CameraPosition fit(CameraUpdate u) {
        LatLngBounds b = u.bounds;
        if (b == null) {
            return camera;
        }
        int w = u.width > 0 ? u.width : viewWidth();
        int h = u.height > 0 ? u.height : viewHeight();
        double availW = Math.max(1, w - 2 * u.padding);
        double availH = Math.max(1, h - 2 * u.padding);
        double x1 = mercX(b.southwest.longitude);
        double x2 = mercX(b.northeast.longitude);
        double y1 = mercY(b.northeast.latitude);
        double y2 = mercY(b.southwest.latitude);
        double base = 256.0 * density();
        double dx = Math.abs(x2 - x1) * base;
        double dy = Math.abs(y2 - y1) * base;
        double zx = dx > 0 ? Math.log(availW / dx) / Math.log(2) : MAX_ZOOM;
        double zy = dy > 0 ? Math.log(availH / dy) / Math.log(2) : MAX_ZOOM;
        float zoom = clampZoom((float) Math.min(zx, zy));
        LatLng target = new LatLng(latFromMercY((y1 + y2) / 2), ((x1 + x2) / 2) * 360.0 - 180.0);
        return new CameraPosition(target, zoom, camera.tilt, camera.bearing);
    }

    private static CameraPosition interpolate(CameraPosition a, CameraPosition b, float f) {
        double x = mercX(a.target.longitude) + (mercX(b.target.longitude) - mercX(a.target.longitude)) * f;
        double y = mercY(a.target.latitude) + (mercY(b.target.latitude) - mercY(a.target.latitude)) * f;
        LatLng t = new LatLng(latFromMercY(y), x * 360.0 - 180.0);
        return new CameraPosition(t, a.zoom + (b.zoom - a.zoom) * f,
                a.tilt + (b.tilt - a.tilt) * f, a.bearing + (b.bearing - a.bearing) * f);
    }

    /** Sets the camera, redraws and reports onCameraChange. */
    void setCamera(CameraPosition position) {
        camera = position;
        view.positionInfoWindow();
        redraw();
        if (onCameraChangeListener != null) {
            onCameraChangeListener.onCameraChange(camera);
        }
    }

    void cameraFinished() {
        if (onCameraChangeListener != null) {
            onCameraChangeListener.onCameraChangeFinish(camera);
        }
    }

    boolean isAnimating() {
        return animator != null;
    }

    void stopForGesture() {
        cancelAnimation(false);
    }

    /** Moves the camera target by (dx, dy) pixels. */
    void gesturePan(float dx, float dy) {
        CameraPosition c = camera;
        setCamera(new CameraPosition(fromScreen(viewWidth() / 2.0 + dx, viewHeight() / 2.0 + dy),
                c.zoom, c.tilt, c.bearing));
    }

    /** Zooms by a pinch scale factor, keeping the point under the focus where it is. */
    void gestureZoom(float factor, float fx, float fy) {
        CameraPosition c = camera;
        if (factor <= 0) {
            return;
        }
        float zoom = clampZoom(c.zoom + (float) (Math.log(factor) / Math.log(2)));
        double ox = (fx - viewWidth() / 2.0);
        double oy = (fy - viewHeight() / 2.0);
        double fmx = mercX(c.target.longitude) + ox / worldSize(c.zoom);
        double fmy = mercY(c.target.latitude) + oy / worldSize(c.zoom);
        double tx = fmx - ox / worldSize(zoom);
        double ty = fmy - oy / worldSize(zoom);
        setCamera(new CameraPosition(new LatLng(latFromMercY(ty), tx * 360.0 - 180.0), zoom, c.tilt, c.bearing));
    }

    // ---- view callbacks (package-private, from MapView) ----

    void onViewSized() {
        view.positionInfoWindow();
        if (!loaded && view.getWidth() > 0 && view.getHeight() > 0) {
            loaded = true;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (onMapLoadedListener != null) {
                        onMapLoadedListener.onMapLoaded();
                    }
                }
            });
        }
    }

    void onViewResumed() {
        startLocatingIfWanted();
    }

    void onViewPaused() {
        stopLocating();
    }

    void onViewDestroyed() {
        stopLocating();
        cancelAnimation(false);
        hideInfoWindowOf(infoWindowMarker);
    }

    void restoreCamera(CameraPosition position) {
        camera = position;
        redraw();
    }

    Location myLocationForDrawing() {
        return myLocationEnabled ? myLocation : null;
    }

    /** A tap at (x, y): the topmost clickable marker under it, else a map click. */
    void onTap(float x, float y) {
        Marker hit = view.markerAt(x, y);
        if (hit != null) {
            boolean consumed = onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(hit);
            if (!consumed) {
                hit.showInfoWindow();
            }
            return;
        }
        hideInfoWindowOf(infoWindowMarker);
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(fromScreen(x, y));
        }
    }

    Marker getInfoWindowMarker() {
        return infoWindowMarker;
    }

    private void hideInfoWindowOf(Marker marker) {
        if (marker != null && marker == infoWindowMarker) {
            infoWindowMarker = null;
            view.removeInfoWindow();
        }
    }

    private void redraw() {
        view.invalidate();
    }

    // ---- my location ----

    private void startLocatingIfWanted() {
        if (!myLocationEnabled || locating || view.isPausedOrDestroyed()) {
            return;
        }
        Context context = view.getContext();
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return;
        }
        long interval = Math.max(0L, myLocationStyle.getInterval());
        Location best = null;
        boolean any = false;
        try {
            List<String> providers = lm.getProviders(true);
            List<String> chosen = new ArrayList<>();
            for (String p : providers) {
                if (!LocationManager.PASSIVE_PROVIDER.equals(p)) {
                    chosen.add(p);
                }
            }
            if (chosen.isEmpty() && providers.contains(LocationManager.PASSIVE_PROVIDER)) {
                chosen.add(LocationManager.PASSIVE_PROVIDER);
            }
            for (String p : chosen) {
                try {
                    lm.requestLocationUpdates(p, interval, 0f, locationListener, Looper.getMainLooper());
                    any = true;
                    Location last = lm.getLastKnownLocation(p);
                    if (last != null && (best == null || last.getTime() > best.getTime())) {
                        best = last;
                    }
                } catch (IllegalArgumentException e) {
                    // provider vanished between listing and request
                }
            }
        } catch (SecurityException e) {
            Log.w(TAG, "no location permission; my-location layer shows nothing");
        }
        locating = any;
        if (best != null) {
            final Location first = best;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (locating) {
                        onFix(first);
                    }
                }
            });
        }
    }

    private void stopLocating() {
        if (!locating) {
            return;
        }
        locating = false;
        LocationManager lm = (LocationManager) view.getContext().getSystemService(Context.LOCATION_SERVICE);
        if (lm != null) {
            try {
                lm.removeUpdates(locationListener);
            } catch (RuntimeException e) {
                // nothing to remove
            }
        }
    }

    private void onFix(Location location) {
        if (location == null || !myLocationEnabled) {
            return;
        }
        myLocation = new Location(location);
        boolean first = !gotFixSinceEnabled;
        gotFixSinceEnabled = true;
        int type = myLocationStyle.getMyLocationType();
        LatLng here = new LatLng(location.getLatitude(), location.getLongitude());
        boolean centre = type == MyLocationStyle.LOCATION_TYPE_FOLLOW
                || type == MyLocationStyle.LOCATION_TYPE_MAP_ROTATE
                || type == MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE
                || (type == MyLocationStyle.LOCATION_TYPE_LOCATE && first);
        if (centre) {
            moveCamera(CameraUpdateFactory.newLatLng(here));
        } else {
            redraw();
        }
        if (type == MyLocationStyle.LOCATION_TYPE_SHOW || type == MyLocationStyle.LOCATION_TYPE_LOCATE) {
            stopLocating();
        }
        if (onMyLocationChangeListener != null) {
            onMyLocationChangeListener.onMyLocationChange(location);
        }
    }

    // ---- overlay host ----

    private final class Host implements OverlayHost {
        @Override
        public void overlayChanged() {
            if (infoWindowMarker != null) {
                view.positionInfoWindow();
            }
            redraw();
        }

        @Override
        public void removeOverlay(Object overlay) {
            if (overlay instanceof Marker) {
                hideInfoWindowOf((Marker) overlay);
                markers.remove(overlay);
            } else {
                polylines.remove(overlay);
            }
            redraw();
        }

        @Override
        public LatLng fromScreenLocation(int x, int y) {
            return fromScreen(x, y);
        }

        @Override
        public void showInfoWindow(Marker marker) {
            if (!markers.contains(marker)) {
                return;
            }
            View content = view.buildInfoWindow(marker, infoWindowAdapter);
            if (content == null) {
                hideInfoWindowOf(infoWindowMarker);
                return;
            }
            infoWindowMarker = marker;
            view.showInfoWindow(content);
        }

        @Override
        public void hideInfoWindow(Marker marker) {
            hideInfoWindowOf(marker);
        }

        @Override
        public boolean isInfoWindowShown(Marker marker) {
            return marker != null && marker == infoWindowMarker;
        }

        @Override
        public float topZIndex() {
            float top = 0f;
            for (Marker m : markers) {
                top = Math.max(top, m.getZIndex());
            }
            return top;
        }

        @Override
        public long nextOrder() {
            return ++orderSeq;
        }
    }
}
