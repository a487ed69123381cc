/*
 * Shrinks a photo in two stages. Decoding with a power-of-two sample size keeps memory low, then
 * an exact scale brings the long side down to the 1280 limit before JPEG encoding.
 * compressToFileAsFlowable only wraps compressToFile, so the work runs when subscribed, on
 * whatever scheduler the caller chooses.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import io.reactivex.Flowable;

/**
 * Shrinks a captured photo before upload: at most 1280 px on the long side, JPEG quality 80,
 * written next to the app's cache as a new file; the original is left in place.
 */
public class ImageCompressor {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;
    private final Context context;

    public ImageCompressor(Context context) {
        this.context = context;
    }

    public Flowable<File> compressToFileAsFlowable(File source) {
        return Flowable.fromCallable(() -> compressToFile(source));
    }

    public File compressToFile(File source) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // The first decode reads only the dimensions. A file that isn't an image leaves them
        // non-positive and is rejected before any pixels load.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getPath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("not an image: " + source);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // Doubles the sample size while one more halving would still keep the long side at 1280 or
        // above. A 4000×3000 photo stops at 2 (4000/4 = 1000 < 1280) and decodes near 2000×1500.
        while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), options);
        if (bitmap == null) {
            throw new IOException("cannot decode " + source);
        }
        // Capped at 1, so small images are never enlarged. Continuing the example, 1280/2000 =
        // 0.64 gives 1280×960.
        float scale = Math.min(1f, (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        if (scale < 1f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
        }
        File dir = new File(context.getCacheDir(), "compressed");
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        // The millisecond prefix keeps outputs made at different times from the same source from
        // overwriting each other.
        File target = new File(dir, System.currentTimeMillis() + "_" + source.getName());
        try (FileOutputStream out = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        }
        return target;
    }
}
