// Stand-in for the AMap 3D map SDK (com.amap.api.maps.model): plain replacement, see LatLng.
package com.amap.api.maps.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public final class BitmapDescriptorFactory {
    public static final float HUE_RED = 0f;
    public static final float HUE_ORANGE = 30f;
    public static final float HUE_YELLOW = 60f;
    public static final float HUE_GREEN = 120f;
    public static final float HUE_CYAN = 180f;
    public static final float HUE_AZURE = 210f;
    public static final float HUE_BLUE = 240f;
    public static final float HUE_VIOLET = 270f;
    public static final float HUE_MAGENTA = 300f;
    public static final float HUE_ROSE = 330f;

    private BitmapDescriptorFactory() {
    }

    /** A drawable resource (bitmap or vector); loaded when a map first draws it. */
    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor(null, resId, -1f);
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        return new BitmapDescriptor(bitmap, 0, -1f);
    }

    /** Measures and lays out the view at its wanted size and draws it into a bitmap. */
    public static BitmapDescriptor fromView(View view) {
        if (view == null) {
            return null;
        }
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        int w = Math.max(1, view.getMeasuredWidth());
        int h = Math.max(1, view.getMeasuredHeight());
        view.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return new BitmapDescriptor(bitmap, 0, -1f);
    }

    public static BitmapDescriptor defaultMarker() {
        return new BitmapDescriptor(null, 0, HUE_RED);
    }

    public static BitmapDescriptor defaultMarker(float hue) {
        return new BitmapDescriptor(null, 0, ((hue % 360f) + 360f) % 360f);
    }
}
