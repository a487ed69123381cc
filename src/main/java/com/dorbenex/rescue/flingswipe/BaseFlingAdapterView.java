/*
 * Abstract AdapterView base for the fling views. It saves the width and height specs from the
 * latest measure pass so that subclasses can read them back later, and it rejects index selection.
 */
package com.dorbenex.rescue.flingswipe;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;

/**
 * Base AdapterView for the fling views; remembers the measure specs passed to the last onMeasure call.
 */
abstract class BaseFlingAdapterView extends AdapterView {

    /**
     * Both fields hold 0 until the first onMeasure call, and each measure pass overwrites them.
     */
    private int heightMeasureSpec;
    private int widthMeasureSpec;

    public BaseFlingAdapterView(Context context) {
        super(context);
    }

    public BaseFlingAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseFlingAdapterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setSelection(int i) {
        // Selecting by index is not supported, so every call throws UnsupportedOperationException.
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Stored after super.onMeasure, so the getters return the packed MeasureSpec ints (mode
        // plus size), not pixel sizes.
        this.widthMeasureSpec = widthMeasureSpec;
        this.heightMeasureSpec = heightMeasureSpec;
    }

    public int getWidthMeasureSpec() {
        return widthMeasureSpec;
    }

    public int getHeightMeasureSpec() {
        return heightMeasureSpec;
    }

}
