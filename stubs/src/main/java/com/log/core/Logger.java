// Stand-in for a logging helper (com.log.core.Logger) whose library is not available; writes to
// android.util.Log.
package com.log.core;

import android.util.Log;

public class Logger {
    private static final String TAG = "App";

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
