package com.dorbenex.rescue.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dorbenex.rescue.R;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Signature pad of the customer-signature screen. Strokes are smoothed the way util/SignPaintView2
 * does it (points closer than 4 px skipped, quadratic curves through the midpoints) and kept as
 * paths, so they can be drawn again at any time into the images that save() and save2() return.
 */
public class SignatureView extends View {

    private static final float TOUCH_TOLERANCE = 4;

    private final Paint strokePaint = new Paint();
    private final List<Path> strokes = new ArrayList<>();
    private Path path;
    private float lastX;
    private float lastY;
    /** Set once a stroke has moved; clear() resets it. A tap alone does not count as a signature. */
    private boolean sigstatus;

    public SignatureView(Context context) {
        this(context, null);
    }

    public SignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokePaint.setAntiAlias(true);
        strokePaint.setDither(true);
        strokePaint.setColor(getResources().getColor(R.color.sign_color));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeWidth(10);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                path = new Path();
                path.moveTo(x, y);
                strokes.add(path);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                if (path != null && (Math.abs(x - lastX) >= TOUCH_TOLERANCE || Math.abs(y - lastY) >= TOUCH_TOLERANCE)) {
                    path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                    lastX = x;
                    lastY = y;
                    sigstatus = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (path != null) {
                    // Ends on the last point so that a stroke that never moved still leaves a dot.
                    path.lineTo(lastX, lastY);
                    path = null;
                }
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Path p : strokes) {
            canvas.drawPath(p, strokePaint);
        }
    }

    /** Removes every stroke; the pad then counts as unsigned again. */
    public void clear() {
        strokes.clear();
        path = null;
        sigstatus = false;
        invalidate();
    }

    /** True once something has been drawn since the pad was shown or cleared. */
    public boolean getSigstatus() {
        return sigstatus;
    }

    /** The strokes as a PNG on a transparent background, at the pad's size. */
    public byte[] save() {
        return compress(render(Color.TRANSPARENT), Bitmap.CompressFormat.PNG, 100);
    }

    /** The strokes as a JPEG on white, at the pad's size. */
    public byte[] save2() {
        return compress(render(Color.WHITE), Bitmap.CompressFormat.JPEG, 90);
    }

    private Bitmap render(int background) {
        // A pad that was never laid out still gives an image, of the size SignPaintView2 used.
        int w = getWidth() > 0 ? getWidth() : 800;
        int h = getHeight() > 0 ? getHeight() : 600;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(background);
        for (Path p : strokes) {
            canvas.drawPath(p, strokePaint);
        }
        return bitmap;
    }

    private static byte[] compress(Bitmap bitmap, Bitmap.CompressFormat format, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(format, quality, out);
        bitmap.recycle();
        return out.toByteArray();
    }
}
