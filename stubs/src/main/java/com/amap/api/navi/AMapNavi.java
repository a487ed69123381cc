// Stand-in for the AMap navigation SDK, older API (com.amap.api.navi): the served navi artifact
// has a different (newer) API and a native engine, so this is a plain replacement with the members
// the app calls. There is no road network here: a route is the straight line through start, way
// points and destination, and guidance is by distance left.
package com.amap.api.navi;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.enums.NaviType;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The navigation engine (one per app). calculateDriveRoute plans the straight route (length by
 * great circle, time at 40 km/h) and reports it asynchronously on the main thread; startNavi(GPS)
 * follows the device's location fixes (LocationManager, every enabled provider but passive):
 * each fix is reported as AMapNaviLocation and NaviInfo, way points and the destination count as
 * reached within 50 m, and spoken-guidance texts come at the start, at 2 km / 1 km / 500 m / 200 m
 * left, and on arrival, after which navigation stops.
 */
public class AMapNavi {
    private static final String TAG = "AMapNavi";
    private static final float REACHED_RADIUS_M = 50f;
    private static final float PLANNING_SPEED_MPS = 40f / 3.6f;
    private static final int[] ANNOUNCE_AT_M = {2000, 1000, 500, 200};
    private static final int TEXT_TYPE_GUIDANCE = 1;
    private static final int ERROR_START_POINT = 3;
    private static final int ERROR_END_POINT = 6;
    private static final int STRATEGY_MULTIPLE_ROUTES = 16;

    private static AMapNavi instance;
    private static final List<AMapNaviView> views = new CopyOnWriteArrayList<>();

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new CopyOnWriteArrayList<>();
    private AMapNaviPath path;
    private int routeId;
    private int nextPoint;
    private int announced;
    private boolean navigating;
    private Location lastFix;

    private final LocationListener fixes = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            onFix(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
            if (LocationManager.GPS_PROVIDER.equals(provider)) {
                for (AMapNaviListener l : listeners) {
                    l.onGpsOpenStatus(true);
                }
            }
        }

        @Override
        public void onProviderDisabled(String provider) {
            if (LocationManager.GPS_PROVIDER.equals(provider)) {
                for (AMapNaviListener l : listeners) {
                    l.onGpsOpenStatus(false);
                }
            }
        }
    };

    private AMapNavi(Context context) {
        this.context = context;
    }

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext();
            instance = new AMapNavi(app != null ? app : context);
        }
        return instance;
    }

    /** Adds a listener; it hears onInitNaviSuccess first (the engine needs no setup). */
    public void addAMapNaviListener(final AMapNaviListener listener) {
        if (listener == null || listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
        main.post(() -> {
            if (listeners.contains(listener)) {
                listener.onInitNaviSuccess();
            }
        });
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        listeners.remove(listener);
    }

    /** Route preferences as one code (bit flags); the straight route ignores all but multipleRoute. */
    public int strategyConvert(boolean avoidCongestion, boolean avoidHighway, boolean avoidCost,
                               boolean prioritiseHighway, boolean multipleRoute) {
        return (avoidCongestion ? 1 : 0) | (avoidHighway ? 2 : 0) | (avoidCost ? 4 : 0)
                | (prioritiseHighway ? 8 : 0) | (multipleRoute ? STRATEGY_MULTIPLE_ROUTES : 0);
    }

    /**
     * Plans a route from the first start point (or the device's last known location) through
     * the way points to the last end point. Returns false, and reports onCalculateRouteFailure,
     * when there is no start or no end.
     */
    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints,
                                       int strategy) {
        NaviLatLng start = from != null && !from.isEmpty() ? from.get(0) : lastKnown();
        NaviLatLng end = to != null && !to.isEmpty() ? to.get(to.size() - 1) : null;
        if (start == null || end == null) {
            final int code = start == null ? ERROR_START_POINT : ERROR_END_POINT;
            main.post(() -> {
                for (AMapNaviListener l : listeners) {
                    l.onCalculateRouteFailure(code);
                }
            });
            return false;
        }
        List<NaviLatLng> points = new ArrayList<>();
        points.add(start);
        if (wayPoints != null) {
            for (NaviLatLng p : wayPoints) {
                if (p != null) {
                    points.add(p);
                }
            }
        }
        points.add(end);
        plan(points, strategy);
        return true;
    }

    /** Plans again from the current position through the way points not yet reached. */
    public boolean reCalculateRoute(int strategy) {
        AMapNaviPath old = path;
        if (old == null) {
            return false;
        }
        List<NaviLatLng> oldPoints = old.getCoordList();
        List<NaviLatLng> points = new ArrayList<>();
        NaviLatLng here = lastFix != null ? new NaviLatLng(lastFix.getLatitude(), lastFix.getLongitude()) : null;
        int first = navigating ? Math.max(1, nextPoint) : 1;
        points.add(here != null ? here : oldPoints.get(0));
        points.addAll(oldPoints.subList(first, oldPoints.size()));
        plan(points, strategy);
        return true;
    }

    public AMapNaviPath getNaviPath() {
        return path;
    }

    /** Starts guidance along the planned route; only NaviType.GPS is supported. */
    public boolean startNavi(final int naviType) {
        if (path == null) {
            Log.w(TAG, "startNavi without a route");
            return false;
        }
        // Type NaviType.EMULATOR, which the real SDK uses to drive a simulated trip along the
        // route, returns false in this stub; only real location fixes move navigation here.
        if (naviType != NaviType.GPS) {
            Log.w(TAG, "only GPS navigation is supported, not type " + naviType);
            return false;
        }
        nextPoint = 1;
        announced = 0;
        if (!navigating) {
            navigating = true;
            requestFixes();
        }
        final AMapNaviPath route = path;
        main.post(() -> {
            for (AMapNaviListener l : listeners) {
                l.onStartNavi(naviType);
            }
            say("开始导航，全程约" + formatDistance(route.getAllLength()) + "，大约需要"
                    + Math.max(1, Math.round(route.getAllTime() / 60f)) + "分钟", null);
        });
        return true;
    }

    public void stopNavi() {
        if (!navigating) {
            return;
        }
        navigating = false;
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm != null) {
            try {
                lm.removeUpdates(fixes);
            } catch (RuntimeException e) {
                // nothing registered
            }
        }
    }

    public void destroy() {
        stopNavi();
        listeners.clear();
        path = null;
        synchronized (AMapNavi.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }

    // ---------------------------------------------------------------- views

    static void attach(AMapNaviView view) {
        if (!views.contains(view)) {
            views.add(view);
        }
        AMapNavi navi = instance;
        if (navi != null && navi.path != null) {
            view.onRoute(navi.path);
        }
    }

    static void detach(AMapNaviView view) {
        views.remove(view);
    }

    // ---------------------------------------------------------------- internals

    private void plan(List<NaviLatLng> points, int strategy) {
        float length = 0;
        for (int i = 1; i < points.size(); i++) {
            length += distance(points.get(i - 1), points.get(i));
        }
        final AMapNaviPath route = new AMapNaviPath(points, Math.round(length),
                Math.round(length / PLANNING_SPEED_MPS));
        final boolean multiple = (strategy & STRATEGY_MULTIPLE_ROUTES) != 0;
        final int id = ++routeId;
        path = route;
        nextPoint = 1;
        announced = 0;
        main.post(() -> {
            if (path != route) {
                return;
            }
            for (AMapNaviView v : views) {
                v.onRoute(route);
            }
            for (AMapNaviListener l : listeners) {
                if (multiple) {
                    // The real SDK can report several candidate route ids for a multiple-route
                    // strategy; this stub always reports the single id of the one straight route.
                    l.onCalculateMultipleRoutesSuccess(new int[]{id});
                } else {
                    l.onCalculateRouteSuccess();
                }
            }
        });
    }

    private void requestFixes() {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            Log.w(TAG, "no location service");
            return;
        }
        try {
            boolean any = false;
            for (String p : lm.getProviders(true)) {
                if (!LocationManager.PASSIVE_PROVIDER.equals(p)) {
                    lm.requestLocationUpdates(p, 1000L, 0f, fixes, Looper.getMainLooper());
                    any = true;
                }
            }
            if (!any) {
                Log.w(TAG, "no location provider is on");
            }
            final boolean gps = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
            main.post(() -> {
                for (AMapNaviListener l : listeners) {
                    l.onGpsOpenStatus(gps);
                }
            });
        } catch (SecurityException e) {
            Log.w(TAG, "no location permission; navigation gets no fixes");
        }
    }

    private NaviLatLng lastKnown() {
        if (lastFix != null) {
            return new NaviLatLng(lastFix.getLatitude(), lastFix.getLongitude());
        }
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return null;
        }
        Location best = null;
        try {
            for (String p : lm.getProviders(true)) {
                Location l = lm.getLastKnownLocation(p);
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            }
        } catch (SecurityException e) {
            return null;
        }
        return best == null ? null : new NaviLatLng(best.getLatitude(), best.getLongitude());
    }

    private void onFix(Location fix) {
        if (!navigating || path == null || fix == null) {
            return;
        }
        lastFix = fix;
        NaviLatLng here = new NaviLatLng(fix.getLatitude(), fix.getLongitude());
        AMapNaviLocation loc = new AMapNaviLocation();
        loc.setCoord(here);
        loc.setAccuracy(fix.getAccuracy());
        loc.setSpeed(fix.getSpeed() * 3.6f);
        loc.setBearing(fix.getBearing());
        loc.setTime(fix.getTime());
        loc.setMatchStatus(1);
        for (AMapNaviView v : views) {
            v.onNaviLocation(loc);
        }
        for (AMapNaviListener l : listeners) {
            l.onLocationChange(loc);
        }
        if (!navigating || path == null) {
            return;
        }

        List<NaviLatLng> points = path.getCoordList();
        int last = points.size() - 1;
        while (nextPoint < last && distance(here, points.get(nextPoint)) < REACHED_RADIUS_M) {
            int wayPoint = nextPoint - 1;
            nextPoint++;
            for (AMapNaviListener l : listeners) {
                l.onArrivedWayPoint(wayPoint);
            }
        }
        float left = distance(here, points.get(nextPoint));
        for (int i = nextPoint + 1; i <= last; i++) {
            left += distance(points.get(i - 1), points.get(i));
        }
        NaviInfo info = new NaviInfo();
        info.setCoord(here);
        info.setPathRetainDistance(Math.round(left));
        info.setPathRetainTime(Math.round(left / Math.max(fix.getSpeed(), PLANNING_SPEED_MPS)));
        for (AMapNaviListener l : listeners) {
            l.onNaviInfoUpdate(info);
        }

        if (distance(here, points.get(last)) < REACHED_RADIUS_M) {
            say("已到达目的地附近，本次导航结束", info);
            stopNavi();
            for (AMapNaviListener l : listeners) {
                l.onArriveDestination();
            }
            return;
        }
        boolean due = false;
        while (announced < ANNOUNCE_AT_M.length && left <= ANNOUNCE_AT_M[announced]) {
            announced++;
            due = true;
        }
        if (due) {
            say("距离目的地还有" + formatDistance(Math.round(left)), info);
        } else {
            for (AMapNaviView v : views) {
                v.onGuidance(info, null);
            }
        }
    }

    private void say(String text, NaviInfo info) {
        for (AMapNaviView v : views) {
            v.onGuidance(info, text);
        }
        for (AMapNaviListener l : listeners) {
            l.onGetNavigationText(TEXT_TYPE_GUIDANCE, text);
        }
    }

    static String formatDistance(int metres) {
        if (metres >= 1000) {
            return String.format(Locale.US, "%.1f公里", metres / 1000f);
        }
        return metres + "米";
    }

    static float distance(NaviLatLng a, NaviLatLng b) {
        return AMapUtils.calculateLineDistance(new LatLng(a.getLatitude(), a.getLongitude()),
                new LatLng(b.getLatitude(), b.getLongitude()));
    }
}
