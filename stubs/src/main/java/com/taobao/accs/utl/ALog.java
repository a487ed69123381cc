// Stand-in for Alibaba ACCS (com.taobao.accs): not served on Maven Central; a plain logger that
// writes to android.util.Log with only the members the app calls.
package com.taobao.accs.utl;

import android.util.Log;

public class ALog {

    /** Logs msg followed by the key/value arguments. */
    public static void d(String tag, String msg, Object... kv) {
        Log.d(tag, join(msg, kv));
    }

    public static void e(String tag, String msg, Throwable t, Object... kv) {
        Log.e(tag, join(msg, kv), t);
    }

    private static String join(String msg, Object... kv) {
        StringBuilder sb = new StringBuilder(String.valueOf(msg));
        if (kv != null) {
            for (int i = 0; i < kv.length; i++) {
                sb.append(i % 2 == 0 ? ' ' : ':').append(kv[i]);
            }
        }
        return sb.toString();
    }
}
