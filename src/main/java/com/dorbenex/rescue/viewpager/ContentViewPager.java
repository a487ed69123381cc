/*
 * A ViewPager whose touch paging can be switched off. While scrollable is false, both touch
 * interception and touch handling return false, so swipes pass through and the current page stays
 * put.
 */
package com.dorbenex.rescue.viewpager;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ContentViewPager extends ViewPager {
	public ContentViewPager(Context context) {
		super(context);
	}

	public ContentViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	private boolean scrollable = true;

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (scrollable)
			return super.onInterceptTouchEvent(ev);
		else
			return false;
	}
	
	public boolean onTouchEvent(MotionEvent event) {
        if (scrollable)
        	return super.onTouchEvent(event);
        else
        	return false;
    }
	
	public void setScrollble(boolean scrollable) {
		this.scrollable = scrollable;
	}

}
