// Stand-in for a logging helper (com.common.log.Logger) whose library is not available; writes
// to android.util.Log.
package com.common.log;

import android.util.Log;

public class Logger {

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
