/*
 * Keeps the running Application in a static field and, when it is first set, registers lifecycle
 * callbacks that add each created activity to AppHelper's manager and remove it on destroy.
 * onCreate sets it, and getInstance throws until that has happened.
 */
package me.dorbenex.rescue.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Base of the app's Application: gives static access to it and tracks open activities for
 * AppHelper.
 */
public class BaseApplication extends Application {

    /**
     * Written only through setApplication, so the callbacks and this field always belong to the
     * same application.
     */
    private static Application instance;

    @Override
    public void onCreate() {
        super.onCreate();
        setApplication(this);
    }

    /**
     * Synchronized so two callers cannot both pass the check below and register the callbacks
     * twice.
     */
    public static synchronized void setApplication(Application application) {
        // Passing the current instance again returns early, so the callbacks are registered once
        // and each activity is added once. A null leaves the current value in place.
        if (application == null || instance == application) {
            return;
        }
        instance = application;
        // Every activity, also those not built on BaseActivity, joins the stack AppHelper closes.
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Runs for every created activity.
                AppHelper.getAppManager().addActivity(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Pairs with the add above.
                AppHelper.getAppManager().removeActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    /**
     * Fails loudly instead of returning null, so a caller that runs before onCreate is caught at
     * the call.
     */
    public static Application getInstance() {
        if (instance == null) {
            throw new IllegalStateException("BaseApplication.getInstance() called before the Application was created");
        }
        return instance;
    }
}
