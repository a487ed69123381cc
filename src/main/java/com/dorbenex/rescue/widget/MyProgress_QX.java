/*
 * A ProgressBar that draws its progress as a whole-number percentage in white text, centered over
 * the bar. setProgress and setMax rebuild the cached text before the bar redraws. onDraw measures
 * that string to center it. The text size is chosen once, at construction, from the screen's pixel
 * width. Two static helpers read the pixel width and height of an Activity's default display.
 */
package com.dorbenex.rescue.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.ProgressBar;

public class MyProgress_QX extends ProgressBar {
    String text;  
    Paint paint;  
    public MyProgress_QX(Context context) {  
        super(context);  
        System.out.println("1");
        initPaint();  
    }  
  
    public MyProgress_QX(Context context, AttributeSet attrs, int defStyle) {  
        super(context, attrs, defStyle);  
        System.out.println("2");
        initPaint();  
    }  
  
    public MyProgress_QX(Context context, AttributeSet attrs) {  
        super(context, attrs);  
        System.out.println("3");
        initPaint();  
    }  
  
    @Override  
    public synchronized void setProgress(int progress) {  
        // The text is built from the passed value before the superclass stores it, so the next
        // draw already shows the new percentage.
        setText(progress);  
        super.setProgress(progress);  
  
    }  

    @Override
    public synchronized void setMax(int max) {
        super.setMax(max);
        // A max of 0 skips the refresh, since setText divides by getMax().
        if (getMax() != 0) {
            updateText();
        }
    }
  
    @Override  
    protected synchronized void onDraw(Canvas canvas) {  
        super.onDraw(canvas);  
        Rect rect = new Rect();  
        this.paint.getTextBounds(this.text, 0, this.text.length(), rect);  
        // getTextBounds returns bounds relative to the baseline origin, so subtracting the bounds'
        // center from the view's center centers the glyphs. For example, width 200 and bounds
        // centerX 30 gives x = 70.
        int x = (getWidth() / 2) - rect.centerX();  
        int y = (getHeight() / 2) - rect.centerY();  
        canvas.drawText(this.text, x, y, this.paint);  
    }  
  
    //初始化，画笔  
    private void initPaint() {  
        this.paint = new Paint();  
        this.paint.setColor(Color.WHITE);  
        // Screens wider than 480 pixels get 36px text; all others get 18px.
        if(getResources().getDisplayMetrics().widthPixels>480){
        this.paint.setTextSize(36);  }
        else {this.paint.setTextSize(18); }

    }  
  
    //重新设置进度的百分比  
    private void updateText() {  
        setText(getProgress());  
    }  
  
    //设置当前的百分比  
    private void setText(int progress) {  
        // Integer math truncates the result. For example, progress 37 with max 120 gives 3700 /
        // 120 = 30, so the text is "30%".
        String percent = progress * 100 / getMax() + "%";  
        this.text = percent;  
    }  
  
    /** 
     * 获得屏幕宽度 
     */  
    public static int getScreenWidth(Activity context) {  
        DisplayMetrics dm = new DisplayMetrics();  
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);  
        return dm.widthPixels;  
    }  
  
    /** 
     * 获得屏幕高度 
     */  
    public static int getScreenHeight(Activity context) {  
        DisplayMetrics dm = new DisplayMetrics();  
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);  
        return dm.heightPixels;  
    }  
}
