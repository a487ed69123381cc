package me.dorbenex.rescue.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the app's open activities, oldest first, so the app can close all of them at once.
 */
public class AppHelper {

    private static final AppHelper INSTANCE = new AppHelper();

    private final List<Activity> activities = new ArrayList<>();

    private AppHelper() {
    }

    public static AppHelper getAppManager() {
        return INSTANCE;
    }

    public synchronized void addActivity(Activity activity) {
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * The most recently opened activity still open, or null.
     */
    public synchronized Activity currentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public void finishAllActivity() {
        List<Activity> snapshot;
        synchronized (this) {
            snapshot = new ArrayList<>(activities);
            activities.clear();
        }
        for (int i = snapshot.size() - 1; i >= 0; i--) {
            Activity activity = snapshot.get(i);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Leaves the app by closing every open activity. The process itself is left to the system.
     */
    public void AppExit() {
        finishAllActivity();
    }
}
