package com.dorbenex.rescue.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QrCodeUtilsTest {

    @Test
    public void drawsTheQrCodeOfThePayLinkAndSkipsEmptyContent() throws Exception {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        QrCodeUtils.createImage("", view, null);
        assertNull(view.getDrawable());

        QrCodeUtils.createImage("https://pay.example/o/42", view, null);
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        assertEquals(1080, bitmap.getWidth());
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix = new QRCodeWriter().encode("https://pay.example/o/42", BarcodeFormat.QR_CODE, 1080, 1080, hints);
        for (int i = 0; i < 1080; i += 7) {
            assertEquals(matrix.get(i, i) ? 0xff000000 : 0xffffffff, bitmap.getPixel(i, i));
        }
    }
}
