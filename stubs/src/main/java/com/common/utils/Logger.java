// Stand-in for a logging helper (com.common.utils.Logger) whose library is not available; writes
// to android.util.Log.
package com.common.utils;

import android.util.Log;

public class Logger {

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
