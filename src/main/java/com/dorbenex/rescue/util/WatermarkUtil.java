package com.dorbenex.rescue.util;

import android.content.Context;
import android.graphics.Bitmap;

import unnamed.WatermarkUtils;

/**
 * Stamps an order photo of the older screens with the driver, the place, the order id and the
 * photo's tag (e.g. "START#", "END#", "CHAKAN#1"), through the stamp the new screens use.
 */
public class WatermarkUtil {

    private WatermarkUtil() {
    }

    public static Bitmap addWatermark(Context context, Bitmap src, String user, String address) {
        return addWatermark(context, src, user, address, null, null);
    }

    /** A stamped copy of src (null when src is null); orderId may be an int or a String. */
    public static Bitmap addWatermark(Context context, Bitmap src, String user, String address,
                                      Object orderId, String tag) {
        StringBuilder text = new StringBuilder();
        if (user != null && !user.isEmpty()) {
            text.append(user).append("  ");
        }
        text.append(address == null ? "" : address);
        String order = orderId == null ? "" : String.valueOf(orderId);
        if (tag != null && !tag.isEmpty()) {
            order = order + "  " + tag;
        }
        return WatermarkUtils.addWater(src, text.toString(), order);
    }
}
