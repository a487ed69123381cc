// Stand-in for a logging helper (com.logger.util.Logger) whose library is not available; writes to
// android.util.Log.
package com.logger.util;

import android.util.Log;

public class Logger {

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
