// Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent): the served SDK
// (com.umeng.umsdk:common) fails bytecode verification in the host and reports to Umeng's servers,
// so this plain replacement only logs each page visit and how long it lasted.
package com.umeng.analytics;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";
    private static final Map<String, Long> resumedAt = new HashMap<>();

    public static void onResume(Context context) {
        if (context == null) {
            return;
        }
        synchronized (resumedAt) {
            resumedAt.put(page(context), SystemClock.elapsedRealtime());
        }
    }

    public static void onPause(Context context) {
        if (context == null) {
            return;
        }
        String page = page(context);
        Long start;
        synchronized (resumedAt) {
            start = resumedAt.remove(page);
        }
        if (start != null) {
            Log.i(TAG, "page " + page + " shown " + (SystemClock.elapsedRealtime() - start) + " ms");
        }
    }

    private static String page(Context context) {
        return context.getClass().getName();
    }
}
