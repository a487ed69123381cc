package com.dorbenex.rescue.Layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The RelativeLayout that holds the new-order card on the legacy main screens (id newOrder).
 */
public class MyRaletiveLayout extends RelativeLayout {

    public MyRaletiveLayout(Context context) {
        super(context);
    }

    public MyRaletiveLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRaletiveLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
