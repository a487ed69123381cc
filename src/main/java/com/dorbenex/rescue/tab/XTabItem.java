/*
 * A view that only carries tab data declared in XML (text, icon and a resource id), read once in
 * the constructor and exposed as final fields.
 */
package com.dorbenex.rescue.tab;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.dorbenex.rescue.R;

public class XTabItem extends View {

    public final CharSequence text;

    public final Drawable icon;

    public final int resourceId;

    public XTabItem(Context context) {
        this(context, null);
    }

    public XTabItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Values are read by index into the XTabItem styleable array; missing attributes give null
        // text, a null icon and resource id 0.
        final TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.XTabItem, 0, 0);
        text = a.getText(2);
        icon = a.getDrawable(0);
        resourceId = a.getResourceId(1, 0);
        // Releases the TypedArray back for reuse, so it must not be read after this point.
        a.recycle();
    }

}
