package com.dorbenex.rescue.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    private TimeUtils() {
    }

    /**
     * Formats epoch milliseconds as local "yyyy-MM-dd HH:mm", e.g. 0 in UTC+8 gives
     * "1970-01-01 08:00".
     */
    public static String convertToTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(millis));
    }
}
