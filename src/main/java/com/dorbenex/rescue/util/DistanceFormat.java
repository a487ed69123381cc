package com.dorbenex.rescue.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Kilometre values as the navigation screens show and send them. */
public class DistanceFormat {

    private DistanceFormat() {
    }

    /** The value rounded half-up to two decimals, e.g. 12.345 becomes 12.35. */
    public static float format(float km) {
        if (Float.isNaN(km) || Float.isInfinite(km)) {
            return 0f;
        }
        return new BigDecimal(Float.toString(km)).setScale(2, RoundingMode.HALF_UP).floatValue();
    }
}
