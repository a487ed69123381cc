// Stand-in for the app's log helper, which the code names by its shrunk name com.c.a.c_2 (the library
// is not available); writes to android.util.Log.
package com.c.a;

import android.util.Log;

public final class c_2 {
    private static final String TAG = "App";

    private c_2() {
    }

    /** Error line. */
    public static void a(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /** Debug line. */
    public static void b(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    /** Error line under the default tag. */
    public static void c(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
