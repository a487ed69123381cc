package com.dorbenex.rescue.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/** Bitmap to the bytes the photo screens upload. */
public class BitmapUtil {

    private BitmapUtil() {
    }

    /** JPEG bytes of the bitmap at the given quality (0-100). */
    public static byte[] compressToBytes(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }
}
