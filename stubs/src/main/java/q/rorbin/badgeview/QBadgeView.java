// Stand-in for BadgeView (q.rorbin.badgeview.QBadgeView): not served on Maven Central. Plain
// replacement with the members the app calls, see a_2.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

/**
 * A number badge (a red pill with white text by default) drawn over a target view, in a corner
 * chosen by gravity and offset from the edges. It lives in the target's overlay, so the target's
 * layout is untouched.
 */
public class QBadgeView extends View implements a_2 {
    private final float density;
    private final BadgeDrawable drawable = new BadgeDrawable();
    private final View.OnLayoutChangeListener relayout =
            (v, l, t, r, b, ol, ot, or, ob) -> drawable.setBounds(0, 0, r - l, b - t);
    private View target;
    private int number;
    private int gravity = Gravity.END | Gravity.TOP;
    private float offsetX;
    private float offsetY;
    private int textColor = Color.WHITE;
    private int backgroundColor = 0xFFE84E40;
    private boolean exact;
    private a_3 dragListener;

    public QBadgeView(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        offsetX = offsetY = 1 * density;
    }

    @Override
    public a_2 a(View newTarget) {
        detach();
        target = newTarget;
        if (target != null) {
            drawable.setBounds(0, 0, target.getWidth(), target.getHeight());
            target.getOverlay().add(drawable);
            target.addOnLayoutChangeListener(relayout);
            target.invalidate();
        }
        return this;
    }

    @Override
    public a_2 a(int number) {
        this.number = number;
        refresh();
        return this;
    }

    @Override
    public int getBadgeNumber() {
        return number;
    }

    @Override
    public a_2 d(int gravity) {
        this.gravity = gravity;
        refresh();
        return this;
    }

    @Override
    public a_2 a(a_3 listener) {
        // This stub only stores the listener and never calls it, because its badge cannot be
        // dragged; in the library, setting this listener makes the badge draggable and reports its
        // drag states to it.
        dragListener = listener;
        return this;
    }

    @Override
    public a_2 a(float offsetX, float offsetY, boolean isDpValue) {
        this.offsetX = isDpValue ? offsetX * density : offsetX;
        this.offsetY = isDpValue ? offsetY * density : offsetY;
        refresh();
        return this;
    }

    @Override
    public a_2 b(int color) {
        textColor = color;
        refresh();
        return this;
    }

    @Override
    public a_2 c(int color) {
        backgroundColor = color;
        refresh();
        return this;
    }

    @Override
    public a_2 b(boolean exact) {
        this.exact = exact;
        refresh();
        return this;
    }

    @Override
    public void g(boolean animate) {
        number = 0;
        detach();
    }

    private void detach() {
        if (target != null) {
            target.getOverlay().remove(drawable);
            target.removeOnLayoutChangeListener(relayout);
            target.invalidate();
            target = null;
        }
    }

    private void refresh() {
        drawable.invalidateSelf();
        if (target != null) {
            target.invalidate();
        }
    }

    private String text() {
        if (number < 0) {
            return "";
        }
        return !exact && number > 99 ? "99+" : String.valueOf(number);
    }

    private final class BadgeDrawable extends Drawable {
        private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF pill = new RectF();

        @Override
        public void draw(Canvas canvas) {
            if (number == 0) {
                return;
            }
            Rect box = getBounds();
            String text = text();
            textPaint.setColor(textColor);
            textPaint.setTextSize(11 * density);
            textPaint.setTextAlign(Paint.Align.CENTER);
            float h = text.isEmpty() ? 8 * density : textPaint.getTextSize() + 6 * density;
            float w = Math.max(h, textPaint.measureText(text) + 10 * density);
            int abs = Gravity.getAbsoluteGravity(gravity,
                    target != null ? target.getLayoutDirection() : View.LAYOUT_DIRECTION_LTR);
            float left;
            if ((abs & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT) {
                left = box.left + offsetX;
            } else if ((abs & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.CENTER_HORIZONTAL) {
                left = box.centerX() - w / 2;
            } else {
                left = box.right - offsetX - w;
            }
            float top;
            if ((abs & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) {
                top = box.bottom - offsetY - h;
            } else if ((abs & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.CENTER_VERTICAL) {
                top = box.centerY() - h / 2;
            } else {
                top = box.top + offsetY;
            }
            pill.set(left, top, left + w, top + h);
            fill.setColor(backgroundColor);
            canvas.drawRoundRect(pill, h / 2, h / 2, fill);
            if (!text.isEmpty()) {
                Paint.FontMetrics fm = textPaint.getFontMetrics();
                canvas.drawText(text, pill.centerX(), pill.centerY() - (fm.ascent + fm.descent) / 2, textPaint);
            }
        }

        @Override
        public void setAlpha(int alpha) {
            fill.setAlpha(alpha);
            textPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            fill.setColorFilter(colorFilter);
            textPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
