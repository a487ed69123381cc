/*
 * Holds one shared fast-out-slow-in interpolator and an integer linear interpolation helper for
 * animation values.
 */
package com.dorbenex.rescue.tab;

import android.view.animation.Interpolator;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

/**
 * 插值器
 */
public class InterpolatorUtils {
    public static final Interpolator interpolator = new FastOutSlowInInterpolator();

    /**
     * 插值器
     **/
    public static int lerp(final int startValue, final int endValue, final float fraction) {
        // The scaled difference is rounded before adding, e.g. start 10, end 20, fraction 0.25
        // gives 10 + round(2.5) = 13.
        return startValue + Math.round(fraction * (endValue - startValue));
    }

}
