// Stand-in for a logging helper (com.logging.core.Logger) whose library is not available; writes
// to android.util.Log.
package com.logging.core;

import android.util.Log;

public class Logger {
    private static final String TAG = "App";

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void print(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
