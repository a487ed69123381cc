// Stand-in for the AMap 3D map SDK (com.amap.api.maps): plain replacement, see AMapUtils.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A plain map view: draws a light background with a lat/lng grid, the polylines and markers the
 * app added, and the device location, projected around the camera target. It pans by dragging,
 * zooms by pinching, and shows one info window at a time as a child view above its marker.
 * No tiles or streets are drawn.
 */
public class MapView extends FrameLayout {
    private static final String STATE_CAMERA = "com.amap.api.maps.MapView.camera";
    private static final int BACKGROUND = 0xFFF2EFE9;
    private static final int GRID = 0xFFDCD6CB;

    private AMap map;
    private boolean paused;
    private boolean destroyed;
    private View infoWindow;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    private ScaleGestureDetector scaleDetector;
    private int touchSlop;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean dragging;
    private boolean scaling;

    public MapView(Context context) {
        super(context);
        init(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setWillNotDraw(false);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        textPaint.setColor(0xFF8A857C);
        textPaint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (map == null || !map.getUiSettings().isZoomGesturesEnabled()) {
                    return false;
                }
                scaling = true;
                map.gestureZoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    public AMap getMap() {
        if (map == null) {
            map = new AMap(this);
            if (getWidth() > 0 && getHeight() > 0) {
                map.onViewSized();
            }
        }
        return map;
    }

    /** Restores the camera saved by onSaveInstanceState. */
    public void onCreate(Bundle savedInstanceState) {
        destroyed = false;
        if (savedInstanceState != null) {
            double[] c = savedInstanceState.getDoubleArray(STATE_CAMERA);
            if (c != null && c.length == 5) {
                getMap().restoreCamera(new CameraPosition(new LatLng(c[0], c[1]),
                        (float) c[2], (float) c[3], (float) c[4]));
            }
        }
    }

    public void onResume() {
        paused = false;
        if (map != null) {
            map.onViewResumed();
        }
    }

    public void onPause() {
        paused = true;
        if (map != null) {
            map.onViewPaused();
        }
    }

    public void onDestroy() {
        destroyed = true;
        if (map != null) {
            map.onViewDestroyed();
        }
    }

    /**
     * Empty in this stub, which holds no map engine memory to free; the real SDK's MapView hands
     * this call on to its map engine, which is why apps forward Activity.onLowMemory to it.
     */
    public void onLowMemory() {
    }

    public void onSaveInstanceState(Bundle outState) {
        if (outState == null || map == null) {
            return;
        }
        CameraPosition c = map.getCameraPosition();
        outState.putDoubleArray(STATE_CAMERA, new double[]{
                c.target.latitude, c.target.longitude, c.zoom, c.tilt, c.bearing});
    }

    boolean isPausedOrDestroyed() {
        return paused || destroyed;
    }

    // ---- layout and drawing ----

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (map != null) {
            map.onViewSized();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        positionInfoWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(BACKGROUND);
        if (map == null) {
            return;
        }
        drawGrid(canvas);
        drawPolylines(canvas);
        drawMyLocation(canvas);
        drawMarkers(canvas);
        // The coordinate and zoom label in the bottom-left corner is drawn only by this stub; the
        // real SDK draws no such text over the map.
        CameraPosition c = map.getCameraPosition();
        canvas.drawText(String.format(java.util.Locale.US, "%.5f, %.5f  z%.1f",
                c.target.latitude, c.target.longitude, c.zoom),
                6 * map.density(), getHeight() - 6 * map.density(), textPaint);
    }

    private void drawGrid(Canvas canvas) {
        double ws = map.worldSize(map.getCameraPosition().zoom);
        double degPerPx = 360.0 / ws;
        double wanted = 96 * map.density() * degPerPx;
        double step = 10;
        double[] steps = {10, 5, 2, 1, 0.5, 0.2, 0.1, 0.05, 0.02, 0.01, 0.005, 0.002, 0.001, 0.0005, 0.0002, 0.0001};
        for (double s : steps) {
            if (s >= wanted) {
                step = s;
            }
        }
        LatLng topLeft = map.fromScreen(0, 0);
        LatLng bottomRight = map.fromScreen(getWidth(), getHeight());
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setPathEffect(null);
        linePaint.setStrokeWidth(1f);
        linePaint.setColor(GRID);
        int guard = 0;
        for (double lng = Math.floor(topLeft.longitude / step) * step;
             lng <= bottomRight.longitude && guard < 200; lng += step, guard++) {
            float x = (float) map.toScreen(new LatLng(topLeft.latitude, lng))[0];
            canvas.drawLine(x, 0, x, getHeight(), linePaint);
        }
        guard = 0;
        for (double lat = Math.floor(bottomRight.latitude / step) * step;
             lat <= topLeft.latitude && guard < 200; lat += step, guard++) {
            float y = (float) map.toScreen(new LatLng(lat, topLeft.longitude))[1];
            canvas.drawLine(0, y, getWidth(), y, linePaint);
        }
    }

    private void drawPolylines(Canvas canvas) {
        List<Polyline> lines = new ArrayList<>(map.polylines);
        Collections.sort(lines, new Comparator<Polyline>() {
            @Override
            public int compare(Polyline a, Polyline b) {
                return Float.compare(a.getZIndex(), b.getZIndex());
            }
        });
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        for (Polyline line : lines) {
            List<LatLng> points = line.getPoints();
            if (!line.isVisible() || points.size() < 2) {
                continue;
            }
            path.reset();
            for (int i = 0; i < points.size(); i++) {
                double[] xy = map.toScreen(points.get(i));
                if (i == 0) {
                    path.moveTo((float) xy[0], (float) xy[1]);
                } else {
                    path.lineTo((float) xy[0], (float) xy[1]);
                }
            }
            int color = line.getColor();
            int alpha = Math.round(Color.alpha(color) * Math.max(0f, Math.min(1f, line.getTransparency())));
            linePaint.setColor((color & 0x00FFFFFF) | (alpha << 24));
            linePaint.setStrokeWidth(Math.max(1f, line.getWidth()));
            linePaint.setPathEffect(line.isDottedLine()
                    ? new DashPathEffect(new float[]{line.getWidth() * 2, line.getWidth() * 2}, 0) : null);
            canvas.drawPath(path, linePaint);
        }
        linePaint.setPathEffect(null);
    }

    private void drawMarkers(Canvas canvas) {
        for (Marker marker : map.markersInDrawOrder()) {
            if (!marker.isVisible()) {
                continue;
            }
            float[] at = markerPoint(marker);
            Bitmap bitmap = iconOf(marker);
            if (at == null || bitmap == null || bitmap.isRecycled()) {
                continue;
            }
            float left = at[0] - marker.getAnchorU() * bitmap.getWidth();
            float top = at[1] - marker.getAnchorV() * bitmap.getHeight();
            canvas.save();
            canvas.rotate(-marker.getRotateAngle(), at[0], at[1]);
            canvas.drawBitmap(bitmap, left, top, null);
            canvas.restore();
        }
    }

    private void drawMyLocation(Canvas canvas) {
        Location here = map.myLocationForDrawing();
        MyLocationStyle style = map.getMyLocationStyle();
        if (here == null || !style.isMyLocationShowing()) {
            return;
        }
        double[] xy = map.toScreen(new LatLng(here.getLatitude(), here.getLongitude()));
        float x = (float) xy[0];
        float y = (float) xy[1];
        if (here.hasAccuracy() && here.getAccuracy() > 0) {
            double metersPerPx = Math.cos(Math.toRadians(here.getLatitude())) * 2 * Math.PI * 6378137.0
                    / map.worldSize(map.getCameraPosition().zoom);
            float r = (float) (here.getAccuracy() / metersPerPx);
            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setColor(style.getRadiusFillColor());
            canvas.drawCircle(x, y, r, fillPaint);
            if (style.getStrokeWidth() > 0) {
                fillPaint.setStyle(Paint.Style.STROKE);
                fillPaint.setStrokeWidth(style.getStrokeWidth());
                fillPaint.setColor(style.getStrokeColor());
                canvas.drawCircle(x, y, r, fillPaint);
            }
        }
        BitmapDescriptor icon = style.getMyLocationIcon();
        Bitmap bitmap = icon == null ? null : icon.getBitmap(getContext());
        fillPaint.setStyle(Paint.Style.FILL);
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, x - style.getAnchorU() * bitmap.getWidth(),
                    y - style.getAnchorV() * bitmap.getHeight(), null);
        } else {
            float d = map.density();
            fillPaint.setColor(Color.WHITE);
            canvas.drawCircle(x, y, 9 * d, fillPaint);
            fillPaint.setColor(0xFF1A73E8);
            canvas.drawCircle(x, y, 6.5f * d, fillPaint);
        }
    }

    private Bitmap iconOf(Marker marker) {
        BitmapDescriptor icon = marker.getIcon();
        return icon == null ? null : icon.getBitmap(getContext());
    }

    /** The marker's anchor point in view pixels, or null when it has no position. */
    private float[] markerPoint(Marker marker) {
        if (marker.isPositionByPixels()) {
            return new float[]{marker.getScreenX(), marker.getScreenY()};
        }
        LatLng p = marker.getPosition();
        if (p == null) {
            return null;
        }
        double[] xy = map.toScreen(p);
        return new float[]{(float) xy[0], (float) xy[1]};
    }

    Marker markerAt(float x, float y) {
        List<Marker> ordered = map.markersInDrawOrder();
        for (int i = ordered.size() - 1; i >= 0; i--) {
            Marker m = ordered.get(i);
            if (!m.isVisible() || !m.isClickable()) {
                continue;
            }
            float[] at = markerPoint(m);
            Bitmap bitmap = iconOf(m);
            if (at == null || bitmap == null) {
                continue;
            }
            float left = at[0] - m.getAnchorU() * bitmap.getWidth();
            float top = at[1] - m.getAnchorV() * bitmap.getHeight();
            if (x >= left && x <= left + bitmap.getWidth() && y >= top && y <= top + bitmap.getHeight()) {
                return m;
            }
        }
        return null;
    }

    // ---- info window ----

    /** The adapter's window, else its contents in a bubble, else a bubble with title and snippet. */
    View buildInfoWindow(Marker marker, AMap.InfoWindowAdapter adapter) {
        View window = null;
        if (adapter != null) {
            window = adapter.getInfoWindow(marker);
            if (window == null) {
                View contents = adapter.getInfoContents(marker);
                if (contents != null) {
                    FrameLayout frame = bubble();
                    detach(contents);
                    frame.addView(contents);
                    window = frame;
                }
            }
        }
        if (window == null) {
            String title = marker.getTitle();
            String snippet = marker.getSnippet();
            if (TextUtils.isEmpty(title) && TextUtils.isEmpty(snippet)) {
                return null;
            }
            FrameLayout frame = bubble();
            TextView text = new TextView(getContext());
            text.setTextColor(Color.BLACK);
            StringBuilder sb = new StringBuilder();
            if (!TextUtils.isEmpty(title)) {
                sb.append(title);
                text.setTypeface(Typeface.DEFAULT_BOLD);
            }
            if (!TextUtils.isEmpty(snippet)) {
                if (sb.length() > 0) {
                    sb.append('\n');
                }
                sb.append(snippet);
            }
            text.setText(sb);
            frame.addView(text);
            window = frame;
        }
        detach(window);
        return window;
    }

    private FrameLayout bubble() {
        FrameLayout frame = new FrameLayout(getContext());
        GradientDrawable bg = new GradientDrawable();
        float d = getResources().getDisplayMetrics().density;
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(4 * d);
        bg.setStroke(Math.max(1, Math.round(d)), 0xFFBBBBBB);
        frame.setBackground(bg);
        int pad = Math.round(8 * d);
        frame.setPadding(pad, pad, pad, pad);
        return frame;
    }

    private static void detach(View v) {
        if (v.getParent() instanceof ViewGroup) {
            ((ViewGroup) v.getParent()).removeView(v);
        }
    }

    void showInfoWindow(View content) {
        removeInfoWindow();
        infoWindow = content;
        addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        positionInfoWindow();
    }

    void removeInfoWindow() {
        if (infoWindow != null) {
            removeView(infoWindow);
            infoWindow = null;
        }
    }

    /** Places the info window centred above its marker's icon. */
    void positionInfoWindow() {
        if (infoWindow == null || map == null) {
            return;
        }
        Marker marker = map.getInfoWindowMarker();
        if (marker == null) {
            return;
        }
        float[] at = markerPoint(marker);
        if (at == null) {
            return;
        }
        Bitmap icon = iconOf(marker);
        float iconTop = at[1] - (icon == null ? 0 : marker.getAnchorV() * icon.getHeight());
        if (infoWindow.getMeasuredWidth() == 0) {
            int spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            infoWindow.measure(spec, spec);
        }
        infoWindow.setTranslationX(at[0] - infoWindow.getMeasuredWidth() / 2f - getPaddingLeft());
        infoWindow.setTranslationY(iconTop - infoWindow.getMeasuredHeight() - getPaddingTop());
    }

    // ---- gestures ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (map == null) {
            return super.onTouchEvent(event);
        }
        // This stub recognises only a one-finger drag to pan and a pinch to zoom, unlike the real
        // SDK, which also rotates and tilts the map with two-finger gestures. The tilt and rotate
        // switches in UiSettings are therefore never read here, and a second finger only stops a
        // pan in progress.
        scaleDetector.onTouchEvent(event);
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = lastY = y;
                dragging = false;
                scaling = false;
                map.stopForGesture();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1 || scaling) {
                    lastX = x;
                    lastY = y;
                    return true;
                }
                if (!dragging && Math.hypot(x - downX, y - downY) > touchSlop
                        && map.getUiSettings().isScrollGesturesEnabled()) {
                    dragging = true;
                }
                if (dragging) {
                    map.gesturePan(lastX - x, lastY - y);
                }
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging || scaling) {
                    map.cameraFinished();
                } else {
                    performClick();
                    map.onTap(x, y);
                }
                dragging = false;
                scaling = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging || scaling) {
                    map.cameraFinished();
                }
                dragging = false;
                scaling = false;
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
