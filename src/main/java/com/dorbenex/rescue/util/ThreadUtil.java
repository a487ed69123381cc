package com.dorbenex.rescue.util;

import android.os.Handler;
import android.os.Looper;

import com.dorbenex.rescue.AppConfig;

/**
 * The two thread hops of the older screens: run a task off the main thread (on the executor
 * their AsyncTasks use), and post a task to the main thread.
 */
public class ThreadUtil {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ThreadUtil() {
    }

    public static void runInBackground(Runnable task) {
        AppConfig.EXECUTOR.execute(task);
    }

    public static void runOnUiThread(Runnable task) {
        MAIN.post(task);
    }
}
