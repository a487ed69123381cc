package com.dorbenex.rescue.ui.order.photograph.custom.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Transparent view laid over the camera preview. A touch asks the camera to focus on that spot,
 * and the spot is marked with a square until the focus finishes or times out.
 */
public class OverCameraView extends View {
    // 对焦框边长（像素）
    private static final int FOCUS_SIZE = 160;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Rect touchFocusRect;
    private boolean isFoucuing;

    public OverCameraView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        paint.setColor(Color.GREEN);
    }

    public void setFoucuing(boolean foucuing) {
        isFoucuing = foucuing;
    }

    /**
     * Marks (x, y) in this view's coordinates and starts an auto focus on that area. The camera
     * area runs from -1000 to 1000 on both axes over the whole preview; a camera without focus
     * areas still gets the plain auto focus.
     */
    public void setTouchFoucusRect(Camera camera, Camera.AutoFocusCallback autoFocusCallback, float x, float y) {
        int half = FOCUS_SIZE / 2;
        touchFocusRect = new Rect((int) x - half, (int) y - half, (int) x + half, (int) y + half);
        isFoucuing = true;
        invalidate();

        int width = Math.max(getWidth(), 1);
        int height = Math.max(getHeight(), 1);
        Rect area = new Rect(
                clamp(touchFocusRect.left * 2000 / width - 1000),
                clamp(touchFocusRect.top * 2000 / height - 1000),
                clamp(touchFocusRect.right * 2000 / width - 1000),
                clamp(touchFocusRect.bottom * 2000 / height - 1000));
        try {
            Camera.Parameters parameters = camera.getParameters();
            if (parameters.getMaxNumFocusAreas() > 0 && area.width() > 0 && area.height() > 0) {
                List<Camera.Area> areas = new ArrayList<>();
                areas.add(new Camera.Area(area, 1000));
                parameters.setFocusAreas(areas);
                if (parameters.getMaxNumMeteringAreas() > 0) {
                    parameters.setMeteringAreas(areas);
                }
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                camera.setParameters(parameters);
            }
            camera.cancelAutoFocus();
            camera.autoFocus(autoFocusCallback);
        } catch (RuntimeException e) {
            // The caller's timeout then clears the square.
            Log.e("OverCameraView", "对焦失败: " + e.getMessage());
        }
    }

    public void disDrawTouchFocusRect() {
        touchFocusRect = null;
        invalidate();
    }

    private static int clamp(int v) {
        return Math.max(-1000, Math.min(1000, v));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (touchFocusRect != null && isFoucuing) {
            canvas.drawRect(touchFocusRect, paint);
        }
    }
}
