// Stand-in for CompressHelper (com.nanchen.compresshelper): not served on Maven Central. Plain
// replacement with the members the app calls: scales a photo down to fit a box and writes it
// compressed into a directory.
package com.nanchen.compresshelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Reads an image file, scales it (keeping its aspect ratio, turned upright per its EXIF
 * orientation) so it fits within maxWidth x maxHeight, and writes it with the given format and
 * quality under the same base name into the destination directory (default: the app's cache).
 * A file that can't be decoded as an image is returned unchanged.
 */
public class CompressHelper {
    private static final String TAG = "CompressHelper";

    private final float maxWidth;
    private final float maxHeight;
    private final int quality;
    private final Bitmap.CompressFormat format;
    private final String destinationDirectoryPath;

    private CompressHelper(Builder b) {
        maxWidth = b.maxWidth;
        maxHeight = b.maxHeight;
        quality = b.quality;
        format = b.format;
        destinationDirectoryPath = b.destinationDirectoryPath;
    }

    public File compressToFile(File file) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            Log.w(TAG, file + " is not an image; left as it is");
            return file;
        }
        int degrees = orientation(file);
        boolean turned = degrees == 90 || degrees == 270;
        int w = turned ? bounds.outHeight : bounds.outWidth;
        int h = turned ? bounds.outWidth : bounds.outHeight;
        float scale = Math.min(1f, Math.min(maxWidth / w, maxHeight / h));

        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = 1;
        while (opts.inSampleSize * 2 * scale <= 1f) {
            opts.inSampleSize *= 2;
        }
        Bitmap decoded = BitmapFactory.decodeFile(file.getPath(), opts);
        if (decoded == null) {
            Log.w(TAG, file + " could not be decoded; left as it is");
            return file;
        }
        Matrix m = new Matrix();
        float rest = scale * opts.inSampleSize;
        m.postScale(rest, rest);
        m.postRotate(degrees);
        Bitmap out = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), m, true);

        File dir = new File(destinationDirectoryPath);
        dir.mkdirs();
        File target = new File(dir, baseName(file.getName()) + extension());
        try (OutputStream os = new FileOutputStream(target)) {
            out.compress(format, quality, os);
        } catch (IOException e) {
            Log.w(TAG, "could not write " + target, e);
            return file;
        }
        return target;
    }

    private static int orientation(File file) {
        try {
            switch (new ExifInterface(file.getPath())
                    .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    private static String baseName(String name) {
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    private String extension() {
        switch (format) {
            case PNG:
                return ".png";
            case JPEG:
                return ".jpg";
            default:
                return ".webp";
        }
    }

    public static class Builder {
        private float maxWidth = 720f;
        /**
         * In this stub the height limit always stays at 960, since this Builder offers no
         * setMaxHeight; CompressHelper's own Builder lets the caller set it.
         */
        private float maxHeight = 960f;
        private int quality = 80;
        private Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        private String destinationDirectoryPath;

        public Builder(Context context) {
            destinationDirectoryPath = context.getCacheDir().getPath() + File.separator + "CompressHelper";
        }

        public Builder setMaxWidth(float maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        public Builder setQuality(int quality) {
            this.quality = quality;
            return this;
        }

        public Builder setCompressFormat(Bitmap.CompressFormat format) {
            this.format = format;
            return this;
        }

        public Builder setDestinationDirectoryPath(String path) {
            this.destinationDirectoryPath = path;
            return this;
        }

        public CompressHelper build() {
            return new CompressHelper(this);
        }
    }
}
