// Stand-in for the AMap navigation SDK, older API (com.amap.api.navi): plain replacement, see AMapNavi.
package com.amap.api.navi;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The navigation screen: the (stand-in) map with the planned route and the car's position, and a
 * guidance bar on top with the distance and time left and the latest spoken guidance (hidden when
 * the view options say layoutVisible=false). In lock mode the map follows the car at the lock
 * zoom; dragging the map leaves lock mode.
 */
public class AMapNaviView extends FrameLayout {
    private MapView mapView;
    private TextView guidance;
    private AMapNaviViewListener listener;
    private AMapNaviViewOptions options = new AMapNaviViewOptions();
    private boolean locked = true;
    private int lockZoom = 18;
    private AMapNaviPath path;
    private Polyline route;
    private Marker car;
    private LatLng here;
    private String lastText;
    private int touchSlop;
    private float downX;
    private float downY;

    public AMapNaviView(Context context) {
        super(context);
        init(context);
    }

    public AMapNaviView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AMapNaviView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mapView = new MapView(context);
        addView(mapView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        guidance = new TextView(context);
        guidance.setTextColor(Color.WHITE);
        guidance.setBackgroundColor(0xCC2B2F36);
        guidance.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int pad = Math.round(12 * getResources().getDisplayMetrics().density);
        guidance.setPadding(pad, pad, pad, pad);
        guidance.setVisibility(View.GONE);
        addView(guidance, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP));
    }

    public void onCreate(Bundle savedInstanceState) {
        mapView.onCreate(savedInstanceState);
        AMapNavi.attach(this);
        post(() -> {
            if (listener != null) {
                listener.onNaviViewLoaded();
            }
        });
    }

    public void onResume() {
        mapView.onResume();
    }

    public void onPause() {
        mapView.onPause();
    }

    public void onDestroy() {
        AMapNavi.detach(this);
        mapView.onDestroy();
    }

    public AMap getMap() {
        return mapView.getMap();
    }

    public void setAMapNaviViewListener(AMapNaviViewListener listener) {
        this.listener = listener;
    }

    public AMapNaviViewOptions getViewOptions() {
        return options;
    }

    public void setViewOptions(AMapNaviViewOptions options) {
        if (options != null) {
            this.options = options;
        }
        showGuidance();
    }

    /** Shows the whole route (and the car), leaving lock mode. */
    public void displayOverview() {
        setLocked(false);
        LatLngBounds.Builder b = LatLngBounds.builder();
        int n = 0;
        if (path != null) {
            for (NaviLatLng p : path.getCoordList()) {
                b.include(new LatLng(p.getLatitude(), p.getLongitude()));
                n++;
            }
        }
        if (here != null) {
            b.include(here);
            n++;
        }
        if (n > 0) {
            int pad = Math.round(48 * getResources().getDisplayMetrics().density);
            getMap().animateCamera(CameraUpdateFactory.newLatLngBounds(b.build(), pad));
        }
    }

    /** Back to lock mode: the map follows the car. */
    public void recoverLockMode() {
        setLocked(true);
        if (here != null) {
            getMap().animateCamera(CameraUpdateFactory.newLatLngZoom(here, lockZoom));
        }
    }

    public void setLockZoom(int zoom) {
        lockZoom = zoom;
        if (locked && here != null) {
            getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(here, lockZoom));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.hypot(ev.getX() - downX, ev.getY() - downY) > touchSlop) {
                    setLocked(false);
                }
                break;
            default:
                break;
        }
        return false;
    }

    private void setLocked(boolean locked) {
        if (this.locked != locked) {
            this.locked = locked;
            if (listener != null) {
                listener.onLockMap(locked);
            }
        }
    }

    // ---------------------------------------------------------------- from AMapNavi

    void onRoute(AMapNaviPath newPath) {
        path = newPath;
        if (route != null && !route.isRemoved()) {
            route.remove();
        }
        List<LatLng> points = new ArrayList<>();
        for (NaviLatLng p : newPath.getCoordList()) {
            points.add(new LatLng(p.getLatitude(), p.getLongitude()));
        }
        // The route is drawn in one fixed colour and width whatever the view options say, whereas
        // the AMap navigation view colours it by traffic when the trafficLine option is on.
        route = getMap().addPolyline(new PolylineOptions().addAll(points).width(14f).color(0xFF3D8BFF));
        lastText = null;
        setGuidance("全程" + AMapNavi.formatDistance(newPath.getAllLength()));
    }

    void onNaviLocation(AMapNaviLocation location) {
        if (location.getCoord() == null) {
            return;
        }
        here = new LatLng(location.getCoord().getLatitude(), location.getCoord().getLongitude());
        if (car == null || car.isRemoved()) {
            car = getMap().addMarker(new MarkerOptions().position(here).title("当前位置"));
        } else {
            car.setPosition(here);
        }
        if (locked) {
            getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(here, lockZoom));
        }
    }

    void onGuidance(NaviInfo info, String text) {
        if (text != null) {
            lastText = text;
        }
        StringBuilder sb = new StringBuilder();
        if (info != null) {
            sb.append("剩余").append(AMapNavi.formatDistance(info.getPathRetainDistance()))
                    .append(String.format(Locale.US, " · 约%d分钟", Math.max(1, Math.round(info.getPathRetainTime() / 60f))));
        }
        if (lastText != null) {
            if (sb.length() > 0) {
                sb.append('\n');
            }
            sb.append(lastText);
        }
        setGuidance(sb.toString());
    }

    private void setGuidance(String text) {
        guidance.setText(text);
        showGuidance();
    }

    private void showGuidance() {
        boolean show = options.isLayoutVisible() && guidance.getText().length() > 0;
        guidance.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
