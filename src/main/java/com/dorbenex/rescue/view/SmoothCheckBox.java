/*
 * Draws a round check box whose only state is the checked flag. It shows a gray outline when
 * unchecked, and a filled blue circle with a white tick when checked. Clicks toggle it through the
 * listener set in the constructor. setChecked redraws only when the value really changes.
 * onMeasure asks for a 20 dp square unless the parent's measure spec sets another size.
 */
package com.dorbenex.rescue.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/**
 * Round check box used by the agreement line, the signature screen and the cancel and
 * add-service popups. Callers make it non-clickable and toggle it from the row around it.
 */
public class SmoothCheckBox extends View implements Checkable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean checked;

    public SmoothCheckBox(Context context) {
        this(context, null);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> toggle());
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        setChecked(checked, false);
    }

    /** The animation flag is accepted for the callers; the state changes at once. */
    public void setChecked(boolean checked, boolean animate) {
        // Skipping an equal value avoids a needless redraw.
        if (this.checked != checked) {
            this.checked = checked;
            invalidate();
        }
    }

    @Override
    public void toggle() {
        setChecked(!checked, true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A 20 dp square, e.g. 40 px at density 2.0; resolveSize gives way to an exact size from
        // the parent, or to a smaller at-most size.
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insets the circle 2 px from the shorter side so the 3 px stroke stays inside the view,
        // e.g. a 40 px box gives r = 18.
        float r = Math.min(getWidth(), getHeight()) / 2f - 2;
        paint.setStyle(checked ? Paint.Style.FILL : Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        paint.setColor(checked ? Color.parseColor("#1E88E5") : Color.GRAY);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, paint);
        if (checked) {
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.STROKE);
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            // The tick is two white lines scaled by r: from left of center down to a low point,
            // then up to the upper right.
            canvas.drawLine(cx - r / 2, cy, cx - r / 8, cy + r / 3, paint);
            canvas.drawLine(cx - r / 8, cy + r / 3, cx + r / 2, cy - r / 3, paint);
        }
    }
}
