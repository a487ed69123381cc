// Stand-in for HelloDaemon (com.xdandroid.hellodaemon): plain replacement, see AbsWorkService.
package com.xdandroid.hellodaemon;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.Log;

/**
 * Helps keep the app's background work alive: asks the user to exempt the app from battery
 * optimisation, and sends the app to the background instead of closing it on Back.
 */
public class IntentWrapper {
    private static final String TAG = "IntentWrapper";

    /**
     * If the system may put the app to sleep (battery optimisation on), explains why the app needs
     * to keep running ("reason") and offers to open the system's exemption screen.
     */
    public static void whiteListMatters(final Activity activity, String reason) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        PowerManager pm = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        final String pkg = activity.getPackageName();
        if (pm == null || pm.isIgnoringBatteryOptimizations(pkg)) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("需要忽略电池优化")
                .setMessage("为了保证" + (reason == null ? "应用" : reason) + "，请允许本应用忽略电池优化。")
                .setPositiveButton("去设置", (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                            Uri.parse("package:" + pkg));
                    try {
                        activity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Log.w(TAG, "no battery optimisation settings on this device");
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /** Back on the main screen: goes to the home screen and leaves the app running. */
    public static void onBackPressed(Activity activity) {
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(home);
        } catch (ActivityNotFoundException e) {
            activity.moveTaskToBack(true);
        }
    }
}
