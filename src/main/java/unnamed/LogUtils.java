package unnamed;

import android.util.Log;

/**
 * Logcat helper. With two or more arguments whose first is a String, the first is the tag;
 * otherwise the tag is "Rescue". The rest are joined with spaces, and a Throwable adds its
 * stack trace.
 */
public class LogUtils {

    private static final String DEFAULT_TAG = "Rescue";

    private LogUtils() {
    }

    public static void i(Object... contents) {
        Log.i(tag(contents), message(contents));
    }

    public static void d(Object... contents) {
        Log.d(tag(contents), message(contents));
    }

    public static void e(Object... contents) {
        Log.e(tag(contents), message(contents));
    }

    private static boolean hasTag(Object[] contents) {
        return contents != null && contents.length >= 2 && contents[0] instanceof String;
    }

    private static String tag(Object[] contents) {
        return hasTag(contents) ? (String) contents[0] : DEFAULT_TAG;
    }

    private static String message(Object[] contents) {
        if (contents == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = hasTag(contents) ? 1 : 0; i < contents.length; i++) {
            Object o = contents[i];
            if (sb.length() > 0) {
                sb.append(' ');
            }
            if (o instanceof Throwable) {
                sb.append(Log.getStackTraceString((Throwable) o));
            } else {
                sb.append(o);
            }
        }
        return sb.toString();
    }
}
