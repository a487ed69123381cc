// Stand-in for the AMap 3D map SDK (com.amap.api.maps.model): plain replacement, see LatLng.
package com.amap.api.maps.model;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

/**
 * An image for a marker. Built by BitmapDescriptorFactory from a bitmap, a rendered view, a
 * drawable resource or a default pin colour; resources and pins are turned into a bitmap the
 * first time the map draws them, with the map view's Context.
 */
public final class BitmapDescriptor {
    private final int resId;
    private final float hue;
    private Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap, int resId, float hue) {
        this.bitmap = bitmap;
        this.resId = resId;
        this.hue = hue;
    }

    /** The bitmap, or null while a resource/default pin has not yet been drawn by a map. */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /** Stand-in plumbing: resolves the image with the given Context (used by MapView). */
    public Bitmap getBitmap(Context context) {
        if (bitmap == null && context != null) {
            if (resId != 0) {
                bitmap = loadResource(context, resId);
            }
            if (bitmap == null) {
                bitmap = drawPin(context, hue < 0 ? BitmapDescriptorFactory.HUE_RED : hue);
            }
        }
        return bitmap;
    }

    public int getWidth() {
        return bitmap == null ? 0 : bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap == null ? 0 : bitmap.getHeight();
    }

    public void recycle() {
        if (bitmap != null && (resId != 0 || hue >= 0)) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    private static Bitmap loadResource(Context context, int resId) {
        try {
            Bitmap decoded = BitmapFactory.decodeResource(context.getResources(), resId);
            if (decoded != null) {
                return decoded;
            }
            Drawable drawable = context.getResources().getDrawable(resId, context.getTheme());
            float density = context.getResources().getDisplayMetrics().density;
            int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : Math.round(32 * density);
            int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : Math.round(32 * density);
            Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(out);
            drawable.setBounds(0, 0, w, h);
            drawable.draw(canvas);
            return out;
        } catch (Resources.NotFoundException e) {
            return null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A plain map pin: a filled circle with a point at the bottom centre. */
    private static Bitmap drawPin(Context context, float hue) {
        float density = context.getResources().getDisplayMetrics().density;
        int w = Math.max(1, Math.round(22 * density));
        int h = Math.max(1, Math.round(32 * density));
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.HSVToColor(new float[]{hue % 360f, 0.85f, 0.95f}));
        float r = w / 2f;
        Path path = new Path();
        path.moveTo(r * 0.35f, r * 1.6f);
        path.lineTo(r, h);
        path.lineTo(r * 1.65f, r * 1.6f);
        path.close();
        canvas.drawPath(path, paint);
        canvas.drawCircle(r, r, r, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(r, r, r * 0.38f, paint);
        return out;
    }
}
