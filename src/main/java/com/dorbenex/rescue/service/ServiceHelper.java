package com.dorbenex.rescue.service;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

/**
 * Keeps the on-duty service alive: back on the home screen ends at the launcher, and the driver is
 * taken to the system's battery-optimisation exemption for this app.
 */
public class ServiceHelper {

    private ServiceHelper() {
    }

    /**
     * Shows the launcher. The home screen calls it on back after its own back handling, which
     * finishes the activity; the on-duty service it started keeps running.
     */
    public static void onBackPressed(Activity activity) {
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(home);
        } catch (ActivityNotFoundException e) {
            activity.moveTaskToBack(true);
        }
    }

    /**
     * Asks the system to stop optimising this app's battery use, so the heartbeat keeps running
     * with the screen off. Does nothing once the app is exempt (or below Android 6, where there is
     * no such optimisation). If the request screen is missing, the app's settings page opens
     * instead. reason is what the exemption is for; callers may pass "".
     *
     * @return whether a settings screen was opened
     */
    public static boolean whiteListMatters(Context context, String reason) {
        if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (pm != null && pm.isIgnoringBatteryOptimizations(context.getPackageName())) {
            return false;
        }
        Uri uri = Uri.parse("package:" + context.getPackageName());
        Intent request = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, uri);
        Intent details = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
        for (Intent intent : new Intent[]{request, details}) {
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            try {
                context.startActivity(intent);
                return true;
            } catch (ActivityNotFoundException | SecurityException e) {
                // try the next screen
            }
        }
        return false;
    }
}
