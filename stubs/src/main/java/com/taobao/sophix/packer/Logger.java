// Stand-in for Aliyun Sophix hot-fix (com.taobao.sophix): plain replacement, see SophixManager.
package com.taobao.sophix.packer;

import android.util.Log;

/**
 * Writes (tag, step, key/value pairs...) lines to android.util.Log under "Sophix.<tag>".
 */
public class Logger {

    public static void debug(String tag, String step, Object... values) {
        Log.d("Sophix." + tag, format(step, values));
    }

    public static void info(String tag, String step, Object... values) {
        Log.i("Sophix." + tag, format(step, values));
    }

    public static void warn(String tag, String step, Object... values) {
        Log.w("Sophix." + tag, format(step, values));
    }

    private static String format(String step, Object... values) {
        StringBuilder sb = new StringBuilder(String.valueOf(step));
        if (values != null) {
            for (Object v : values) {
                sb.append(' ').append(v);
            }
        }
        return sb.toString();
    }
}
