package com.dorbenex.rescue.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.dorbenex.rescue.AppConfig;
import com.dorbenex.rescue.AppState;
import com.dorbenex.rescue.application.MyApplication;
import com.dorbenex.rescue.http.PostRequestTask;
import com.dorbenex.rescue.locationservicedemo.LocationService;
import com.dorbenex.rescue.utils.DeviceIdUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Drives the location service (locationservicedemo.LocationService) for the older screens.
 * The location type is kept in the "type" preferences (key "type", readable across processes):
 * 1 high accuracy while an order is in progress, 2 low power while online, 3 none (offline or
 * logged out). PollReceiver and service.DService restart the service from it when it is 1 or 2.
 */
public class LocationUpdater {

    public static final int TYPE_ORDER = 1;
    public static final int TYPE_ONLINE = 2;
    public static final int TYPE_OFF = 3;

    private LocationUpdater() {
    }

    /** Stores the location type and switches a running service to the matching mode. */
    @SuppressWarnings("deprecation")
    public static void setState(int type) {
        Context context = MyApplication.currentApp;
        if (context == null) {
            return;
        }
        context.getSharedPreferences("type", Context.MODE_MULTI_PROCESS).edit().putInt("type", type).commit();
        if (type == TYPE_ORDER) {
            context.sendBroadcast(new Intent("HightLocation"));
        } else if (type == TYPE_ONLINE) {
            context.sendBroadcast(new Intent("LowLocation"));
        }
    }

    /** The stored location type (3 when none was stored). */
    @SuppressWarnings("deprecation")
    public static int getState(Context context) {
        return context.getSharedPreferences("type", Context.MODE_MULTI_PROCESS).getInt("type", TYPE_OFF);
    }

    /** Starts the location service in the stored mode (low power when none is stored). */
    public static void startTracking(Context context) {
        int type = getState(context);
        Intent service = new Intent(context, LocationService.class);
        service.putExtra("type", type == TYPE_OFF ? TYPE_ONLINE : type);
        context.startService(service);
    }

    public static void stopTracking(Context context) {
        context.stopService(new Intent(context, LocationService.class));
    }

    /**
     * Sends the last known position (the navigation screens' one first) to the server at once,
     * as the service's heartbeat does.
     */
    public static void upload(Context context) {
        Map<String, String> location = AppState.currentLocation.get("lat") != null
                ? AppState.currentLocation : AppState.locationInfo;
        if (location.get("lat") == null || location.get("lng") == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("lat", location.get("lat"));
        params.put("lng", location.get("lng"));
        params.put("deviceid", DeviceIdUtils.getDeviceId());
        params.put("time", System.currentTimeMillis() / 1000);
        params.put("front", 1);
        new PostRequestTask(context, null).execute(AppConfig.UPDATE_STATUS_URL, params);
    }

    /** Forgets the last broadcast location (on logout). */
    public static void clearCache(Context context) {
        AppState.locationInfo.clear();
    }

    /** Tells the service whether the app is in front (1) or not (0); it sends this with its heartbeat. */
    public static void setForeground(Activity activity, int front) {
        Intent intent = new Intent("front");
        intent.putExtra("front", front);
        activity.sendBroadcast(intent);
    }

    /** Whether a service of this app (or of a library it carries) with the given class name runs. */
    @SuppressWarnings("deprecation")
    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : services) {
            if (info.service != null && className.equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
