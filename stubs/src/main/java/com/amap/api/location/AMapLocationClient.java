// Stand-in for the AMap location SDK (com.amap.api.location, com.amap.api:location): the real SDK's
// network positioning (cell and Wi-Fi, the only source in its Battery_Saving mode) needs AMap's
// positioning servers, which cannot be reached here, so this stand-in takes its fixes from the
// host's android LocationManager. Only the members the app calls.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes fixes from the host's LocationManager: the network provider for Battery_Saving, the GPS
 * provider for Device_Sensors, both for Hight_Accuracy (the newest fix wins). Fixes reach the
 * listener on the main thread. In one-shot mode a start delivers one fix (or one failure) and then
 * stops; otherwise a fix is delivered at most once per interval until stopLocation. With the cache
 * on, a start answers at once with the device's last known fix, if there is one; otherwise it waits
 * for the next fix. Without location permission a start fails with error 12; with the mode's
 * providers all switched off it fails with 13 (network) or 14 (GPS only), once per start in
 * one-shot mode and once per interval in repeated mode.
 */
public class AMapLocationClient {
    private final Context context;
    private final LocationManager locationManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;
    private boolean destroyed;
    private long lastDelivery;
    private Location pending;
    private boolean pendingScheduled;

    private final LocationListener providerListener = new LocationListener() {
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

    private final Runnable deliverPending = () -> {
        pendingScheduled = false;
        if (started && pending != null) {
            Location fix = pending;
            pending = null;
            deliver(AMapLocation.fix(fix, option.isNeedAddress()));
        }
    };

    /** In repeated mode: a failure for each interval without a fix while the providers are off. */
    private final Runnable watch = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            if (SystemClock.uptimeMillis() - lastDelivery >= option.getInterval() && !anyProviderEnabled()) {
                deliver(providersOff());
            }
            if (started && !option.isOnceLocation()) {
                handler.postDelayed(this, option.getInterval());
            }
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** Takes a copy of the option; a running client restarts with it. */
    public void setLocationOption(AMapLocationClientOption option) {
        if (option == null) {
            return;
        }
        this.option = option.copy();
        if (started) {
            stopLocation();
            startLocation();
        }
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        if (started || destroyed) {
            return;
        }
        started = true;
        lastDelivery = 0;
        if (!hasPermission()) {
            handler.post(() -> deliver(AMapLocation.failure(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION,
                    "缺少定位权限", "no location permission granted")));
            return;
        }
        for (String provider : providers()) {
            try {
                locationManager.requestLocationUpdates(provider, 0L, 0f, providerListener, Looper.getMainLooper());
            } catch (IllegalArgumentException | SecurityException e) {
                // a provider the device lacks: the other one (if any) still serves
            }
        }
        Location last = option.isLocationCacheEnable() ? lastKnown() : null;
        if (last != null) {
            onFix(last);
        } else {
            handler.post(watch);
        }
    }

    public void stopLocation() {
        if (!started) {
            return;
        }
        started = false;
        pending = null;
        pendingScheduled = false;
        handler.removeCallbacks(deliverPending);
        handler.removeCallbacks(watch);
        locationManager.removeUpdates(providerListener);
    }

    public boolean isStarted() {
        return started;
    }

    /** The newest last known fix of the mode's providers, or null. */
    public AMapLocation getLastKnownLocation() {
        Location last = hasPermission() ? lastKnown() : null;
        return last == null ? null : AMapLocation.fix(last, option.isNeedAddress());
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
        destroyed = true;
    }

    private void onFix(Location location) {
        if (!started) {
            return;
        }
        if (pending == null || newer(location, pending)) {
            pending = location;
        }
        if (pendingScheduled) {
            return;
        }
        pendingScheduled = true;
        long wait = lastDelivery == 0 ? 0 : lastDelivery + option.getInterval() - SystemClock.uptimeMillis();
        handler.postDelayed(deliverPending, Math.max(0, wait));
    }

    private void deliver(AMapLocation location) {
        if (!started) {
            return;
        }
        lastDelivery = Math.max(1, SystemClock.uptimeMillis());
        if (option.isOnceLocation()) {
            stopLocation();
        }
        if (listener != null) {
            listener.onLocationChanged(location);
        }
    }

    private AMapLocation providersOff() {
        if (option.getLocationMode() == AMapLocationClientOption.AMapLocationMode.Device_Sensors) {
            return AMapLocation.failure(AMapLocation.ERROR_CODE_FAILURE_NOENOUGHSATELLITES,
                    "卫星定位失败", "the GPS provider is switched off");
        }
        return AMapLocation.failure(AMapLocation.ERROR_CODE_FAILURE_NOWIFIANDAP,
                "网络定位失败", "the device's location providers are switched off");
    }

    private List<String> providers() {
        List<String> providers = new ArrayList<>();
        AMapLocationClientOption.AMapLocationMode mode = option.getLocationMode();
        if (mode != AMapLocationClientOption.AMapLocationMode.Battery_Saving) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        if (mode != AMapLocationClientOption.AMapLocationMode.Device_Sensors) {
            providers.add(LocationManager.NETWORK_PROVIDER);
        }
        return providers;
    }

    private boolean anyProviderEnabled() {
        for (String provider : providers()) {
            if (locationManager.isProviderEnabled(provider)) {
                return true;
            }
        }
        return false;
    }

    private Location lastKnown() {
        Location newest = null;
        for (String provider : providers()) {
            try {
                Location last = locationManager.getLastKnownLocation(provider);
                if (last != null && (newest == null || newer(last, newest))) {
                    newest = last;
                }
            } catch (IllegalArgumentException | SecurityException e) {
                // no such provider
            }
        }
        return newest;
    }

    private boolean hasPermission() {
        return context.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, android.os.Process.myPid(),
                android.os.Process.myUid()) == PackageManager.PERMISSION_GRANTED
                || context.checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, android.os.Process.myPid(),
                android.os.Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }

    private static boolean newer(Location a, Location b) {
        if (a.getElapsedRealtimeNanos() != 0 && b.getElapsedRealtimeNanos() != 0) {
            return a.getElapsedRealtimeNanos() >= b.getElapsedRealtimeNanos();
        }
        return a.getTime() >= b.getTime();
    }
}
