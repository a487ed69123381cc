/*
 * Renders text as a 1080×1080 black-and-white QR bitmap in an ImageView, with an optional logo
 * drawn over the centre. createImage encodes with ZXing as UTF-8, copies the bit matrix into an
 * ARGB pixel array and builds a bitmap from it. When a logo is given, the bitmap goes through
 * addLogo first.
 */
package com.dorbenex.rescue.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;
import java.util.Map;

/**
 * Description :生成二维码
 */
public class QrCodeUtils {
    // 加Logo
    private static Bitmap addLogo(Bitmap qrBitmap, Bitmap logoBitmap) {
        // A null QR yields null, and a null logo leaves the QR unchanged.
        if (qrBitmap == null)
            return null;
        if (logoBitmap == null)
            return qrBitmap;
        int qrBitmapWidth = qrBitmap.getWidth();
        int qrBitmapHeight = qrBitmap.getHeight();
        int logoWidth = logoBitmap.getWidth();
        int logoHeight = logoBitmap.getHeight();
        // A zero-sized QR yields null, and a zero-sized logo leaves the QR unchanged.
        if (qrBitmapWidth == 0 || qrBitmapHeight == 0)
            return null;
        if (logoWidth == 0 || logoHeight == 0)
            return qrBitmap;
        // logo大小为二维码整体大小的1/6
        float scaleFactor = qrBitmapWidth * 1.0f / 6 / logoWidth;
        Bitmap bitmap = Bitmap.createBitmap(qrBitmapWidth, qrBitmapHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(qrBitmap, 0, 0, null);
            // Scaling about the centre and then drawing the logo centred at full size leaves it
            // centred at one sixth of the width. With a 1080 QR and a 360 logo, the scale is 0.5,
            // so the logo spans 360–720 before scaling and 450–630 after it: 180 px.
            canvas.scale(scaleFactor, scaleFactor, qrBitmapWidth / 2, qrBitmapHeight / 2);
            canvas.drawBitmap(logoBitmap, (qrBitmapWidth - logoWidth) / 2, (qrBitmapHeight - logoHeight) / 2, null);
            canvas.save();
            canvas.restore();
        } catch (Exception e) {
            bitmap = null;
            e.getStackTrace();
        }
        return bitmap;
    }

    /**
     * 传入内容、ImageView 即可实现二维码生成
     *
     * @param content   内容
     * @param imageView 生成二维码所需要展示的地方
     */
    public static void createImage(String content, ImageView imageView, Bitmap logoAlcohol) {
        try {
            // With no content the method returns early and leaves the ImageView's current image in
            // place.
            if (content == null || "".equals(content)) {
                return;
            }
            if (content.length() < 1) {
                // 字符串小于1，无需生成二维码
                return;
            }
            // 配置参数
            Map<EncodeHintType, Object> hashtable = new Hashtable<>();
            hashtable.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Margin 1 keeps the quiet zone around the code to one module.
            hashtable.put(EncodeHintType.MARGIN, 1);
            QRCodeWriter writer = new QRCodeWriter();
            // 生成二维码矩阵信息
            BitMatrix bitMatrix = writer.encode(content, BarcodeFormat.QR_CODE, 1080, 1080, hashtable);
            // 定义数组长度为矩阵高度*矩阵宽度，用于记录矩阵中像素信息
            int[] pixels = new int[1080 * 1080];
            for (int y = 0; y < 1080; y++) {
                for (int x = 0; x < 1080; x++) {
                    // The pixel index is row-major: row y starts at y*1080, so (x=5, y=2) goes to
                    // 2165.
                    if (bitMatrix.get(x, y)) {
                        // 记录黑块信息
                        pixels[y * 1080 + x] = 0xff000000;
                    } else {
                        pixels[y * 1080 + x] = 0xffffffff;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(1080, 1080, Bitmap.Config.ARGB_8888);
            // 通过像素数组生成bitmap
            bitmap.setPixels(pixels, 0, 1080, 0, 0, 1080, 1080);
            if (logoAlcohol != null) {
                bitmap = QrCodeUtils.addLogo(bitmap, logoAlcohol);
            }
            imageView.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

}
