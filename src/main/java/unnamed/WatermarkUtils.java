package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stamps an order photo: the place (address or coordinates), the order id and the time the
 * photo was stamped, in white on a dark band at the bottom left.
 */
public class WatermarkUtils {

    private WatermarkUtils() {
    }

    /**
     * Returns a stamped copy; the source bitmap is left unchanged. A null source gives null.
     */
    public static Bitmap addWater(Bitmap src, String text, String orderId) {
        if (src == null) {
            return null;
        }
        Bitmap out = src.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(out);
        int width = out.getWidth();
        int height = out.getHeight();

        String[] lines = {
                text == null ? "" : text,
                "订单号：" + (orderId == null ? "" : orderId),
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date())
        };

        // Text height follows the shorter side, so portrait and landscape photos look alike.
        float textSize = Math.max(12f, Math.min(width, height) / 24f);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(textSize);
        paint.setShadowLayer(2f, 1f, 1f, Color.BLACK);

        float margin = textSize / 2;
        float lineHeight = textSize * 1.3f;
        float bandWidth = 0;
        for (String line : lines) {
            bandWidth = Math.max(bandWidth, paint.measureText(line));
        }
        int top = (int) (height - margin * 2 - lineHeight * lines.length);
        Paint band = new Paint();
        band.setColor(0x80000000);
        canvas.drawRect(new Rect(0, Math.max(0, top), (int) Math.min(width, bandWidth + margin * 2), height), band);

        float y = top + margin + textSize;
        for (String line : lines) {
            canvas.drawText(line, margin, y, paint);
            y += lineHeight;
        }
        return out;
    }
}
