package com.dorbenex.rescue.ui.order.photograph.custom.camera;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes a photo to a file, e.g. a watermarked copy before it is compressed and uploaded.
 */
public class BitmapUtils {

    private BitmapUtils() {
    }

    /**
     * Saves the bitmap as a full-quality JPEG at path (the folder is created if missing). Returns
     * false when there is no bitmap or the file cannot be written; the file is then absent or
     * incomplete, which the compressor that reads it next reports as an error.
     */
    public static boolean saveBitmap(Bitmap bitmap, String path) {
        if (bitmap == null) {
            return false;
        }
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            Log.e("BitmapUtils", "保存图片失败: " + path, e);
            return false;
        }
    }
}
