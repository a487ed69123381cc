/*
 * Reads the application's display metrics anew on every call and returns their width or height in
 * pixels, so no value is cached between calls.
 */
package com.dorbenex.rescue.utils;

import android.util.DisplayMetrics;

import unnamed.AppContext;

/**
 * Screen size in pixels, from the application's display metrics.
 */
public class ScreenUtils {

    private ScreenUtils() {
    }

    public static int sysWidth() {
        return metrics().widthPixels;
    }

    public static int sysHeight() {
        return metrics().heightPixels;
    }

    private static DisplayMetrics metrics() {
        return AppContext.getContext().getResources().getDisplayMetrics();
    }
}
