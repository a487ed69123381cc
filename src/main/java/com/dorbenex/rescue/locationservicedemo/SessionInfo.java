package com.dorbenex.rescue.locationservicedemo;

import android.content.Context;
import android.os.PowerManager;
import android.util.Log;

/** The screen state the location services look at: whether it is on, and lighting it briefly. */
public class SessionInfo {

    private static final SessionInfo INSTANCE = new SessionInfo();
    private static final long WAKE_MILLIS = 3000;

    private SessionInfo() {
    }

    public static SessionInfo getInstance() {
        return INSTANCE;
    }

    /** Whether the screen is on. */
    public boolean getInfo(Context context) {
        PowerManager power = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return power == null || power.isInteractive();
    }

    /** Lights the screen for a few seconds (the device wakes up, and so does its network). */
    @SuppressWarnings("deprecation")
    public void refresh(Context context) {
        PowerManager power = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (power == null || power.isInteractive()) {
            return;
        }
        try {
            PowerManager.WakeLock lock = power.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK
                    | PowerManager.ACQUIRE_CAUSES_WAKEUP, "rescue:location");
            lock.acquire(WAKE_MILLIS);
        } catch (RuntimeException e) {
            Log.w("SessionInfo", "cannot wake the screen: " + e);
        }
    }
}
