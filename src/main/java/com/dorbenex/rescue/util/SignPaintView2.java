/*
 * A signature pad built on ImageView. Touch events grow a smoothed Path, and onDraw shows it live
 * on top of an off-screen bitmap. On finger-up the path is painted into that bitmap and then
 * reset, so the bitmap holds every finished stroke. The bitmap and its canvas only exist after
 * onSizeChanged, so strokes, clear and saving all need the view to be laid out first. setView must
 * be called before the first touch, because starting a stroke looks up a hint view inside the host
 * view. The result can be read back scaled to 800x600 or written full size as a JPEG.
 */
package com.dorbenex.rescue.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.dorbenex.rescue.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 签字手写板
 */
public class SignPaintView2 extends ImageView {

    /**
     * Mutable ARGB_8888 copy of the signature drawable that holds the finished strokes. It stays
     * null until the first onSizeChanged.
     */
    private Bitmap bitmap;
    /**
     * Static, so one flag is shared by every instance. continueStroke sets it on any move, and
     * nothing in this class sets it back to false, not even clear.
     */
    public static boolean hasStrokes = false;

    /**
     * 画笔
     */
    private Paint strokePaint;
    private Paint bitmapPaint;
    /**
     * 路径,用于即时记录当前绘制路径
     */
    private Path path;

    private Canvas canvas;

    /**
     * Last accepted touch point. It is the control point of the next quadratic segment and the end
     * point that finishStroke draws to.
     */
    private float lastX;
    private float lastY;

    /**
     * Minimum movement in pixels on either axis before the path grows. Smaller jitters are
     * dropped.
     */
    private static final float TOUCH_TOLERANCE = 4;

    private Resources resources;

    private int viewWidth, viewHeight;


    /**
     * Container searched for the sign_hint view when a stroke starts. It must be set through
     * setView before any touch.
     */
    private View hostView;

    public View getview() {
        return hostView;
    }

    public void setView(View view) {
        this.hostView = view;
    }

    public SignPaintView2(Context context) {
        super(context);
        initPaint();
    }

    public SignPaintView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    public SignPaintView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {

        resources = getResources();
        //画笔
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setDither(true);
        strokePaint.setColor(resources.getColor(R.color.sign_color));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        // Stroke width is a fixed 10 pixels. The round join and cap keep corners and stroke ends
        // smooth.
        strokePaint.setStrokeWidth(10);
        //路径
        path = new Path();
        //画布
        bitmapPaint = new Paint(Paint.DITHER_FLAG);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        int pixels[] = new int[w * h];
        int k = 0;
        for (int i = 0; i < h; i++) {
            for (int j = 0; j < w; j++) {
                pixels[k] = Color.WHITE;
                k++;
            }
        }

        // Runs on every size change, so it replaces the bitmap and throws away all earlier
        // strokes. The copy must be mutable because a Canvas can only draw into a mutable bitmap.
        // Its size comes from the drawable, not from w and h.
        bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.signature).copy(Bitmap.Config.ARGB_8888, true);

        canvas = new Canvas(bitmap);
    }


    //绘制过程中，实时记录手写体的路径
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startStroke(hostView,x, y);
                invalidate();
                break;

            case MotionEvent.ACTION_MOVE:
                continueStroke(x, y);
                invalidate();
                break;

            case MotionEvent.ACTION_UP:
                finishStroke();
                invalidate();
                break;

            default:
                break;
        }
        // Returning true for every action claims the gesture, so the MOVE and UP events that
        // follow a DOWN keep arriving here.
        return true;
    }

    //绘制控件展现效果，可理解为作用于试图
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap bitmap = BitmapFactory.decodeResource(resources, R.drawable.sign_tablet);

        // Finished strokes come from the bitmap, drawn at the origin without a paint. The
        // in-progress path is drawn over them next.
        canvas.drawBitmap(this.bitmap, 0, 0, null);

        //绘制路径
        //!path该值主要用于当前绘制路径的保留,让图像保持在屏幕中
        canvas.drawPath(path, strokePaint);

    }

    private void startStroke(View view,float x, float y) {
        View hint = view.findViewById(R.id.sign_hint);
        // The hint is hidden at the start of each stroke. findViewById returns null if the host
        // has no sign_hint view.
        hint.setVisibility(View.GONE);
        // Reset first so nothing from an earlier stroke stays in the live path.
        path.reset();
        path.moveTo(x, y);
        lastX = x;
        lastY = y;
    }

    private void continueStroke(float x, float y) {
        // Set even when the move is below the tolerance and adds nothing to the path.
        hasStrokes = true;
        float dx = Math.abs(x - lastX);
        float dy = Math.abs(y - lastY);
        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
            // The curve bends through the previous point and ends halfway to the new one. From
            // (100,100), a move to (110,104) passes the check (dx 10) and adds
            // quadTo(100,100,105,102). A move to (102,103) has dx 2 and dy 3, so it is skipped and
            // the last point stays at (100,100).
            path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
            lastX = x;
            lastY = y;
        }
    }

    private void finishStroke() {
        //这里终点设为两点为了能额画出一个点
        path.lineTo(lastX, lastY);
        // Commits the stroke to the bitmap so it survives the reset below, and onDraw keeps
        // showing it from there.
        canvas.drawPath(path, strokePaint);
        //清空path；
        path.reset();
    }


    public void clear() {
        // Fills the whole bitmap with white, so the background image goes as well as the strokes.
        // hasStrokes is left as it is.
        bitmap.eraseColor(Color.WHITE);
        path.reset();
        invalidate();
    }

    public Path getPath() {
        return path;
    }

    public Bitmap getPaintBitmap() {
        // Always 800x600, whatever the bitmap's aspect ratio.
        return scaleBitmap(bitmap, 800, 600);//bitmap就是我们要的Bitmap图片
    }


    /**
     * 对获取到的bitmap进行缩小(图片过大的时候会因为图片过大,耗内存导致程序崩溃)
     * @param src       原图的bitmap
     * @param newWidth  新图的宽度
     * @param newHeight 新图的高度
     * @return          缩小后的图片
     */
    public static Bitmap scaleBitmap(Bitmap src, int newWidth, int newHeight) {
        int w = src.getWidth();//获取原图的宽度
        int h = src.getHeight();//获取原图的高度
        // Width and height are scaled on their own. For a 1200x900 source both factors are about
        // 0.667. For a 400x300 source both are 2.0, so the image is enlarged. The last argument to
        // createBitmap turns on filtering.
        float scaleX = (float) newWidth / w;//获取宽度的缩放比例
        float scaleY = (float) newHeight / h;//获取高度的缩放比例
        Matrix matrix = new Matrix();
        matrix.postScale(scaleX, scaleY);
        return Bitmap.createBitmap(src, 0, 0, w, h, matrix, true);
    }
    /**
     * ByteArrayOutputStream类实现了一个输出流，其中的数据被写入一个字节数组。缓冲区会随着数据的不断写入而自动增长。
     * 可使用toByteArray()和toString()获取数据。
     * 关闭ByteArrayOutputStream无效。此类中的方法在关闭流后可被调用而不会产生任何IOException。
     */
    private Bitmap recompressJpeg(Bitmap source) {
        // Encodes to JPEG at quality 90 in memory and decodes the bytes back. The result carries
        // JPEG artifacts and is null if decoding fails.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        source.compress(Bitmap.CompressFormat.JPEG, 90, baos);
        ByteArrayInputStream bais =new ByteArrayInputStream(baos.toByteArray());
        return BitmapFactory.decodeStream(bais, null, null);
    }



    public void saveSignature() {
        saveBitmapToFile(bitmap);
    }

    public void saveBitmapToFile(Bitmap bitmap) {
        try {
            // Errors from creating or writing the file are only printed. The caller gets no sign
            // of whether the save worked.
            File file = com.dorbenex.rescue.utils.ImageFileUtils.createImageFile();
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            // 第一参数是被压缩的bitmap对象，第二参数是压缩的格式，第三是压缩的质量， 第四是输出流
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }

}
