/*
 * Lays the tabs out as weight-1 children of a horizontal LinearLayout and paints the underline
 * itself in dispatchDraw, after the children. Two pieces of state drive it: selectedPosition
 * decides which tab text is coloured, and indicatorPosition with indicatorOffset decide where the
 * underline sits between a tab and the next one. With a pager attached, PageListener feeds both as
 * the user swipes; without one, a tap sets them directly. XTabItem children are caught in addView
 * and turned into tab TextViews.
 */
package com.dorbenex.rescue.tab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of equally wide text tabs with an underline under the selected one. setupWithViewPager
 * builds one tab per page of the pager's adapter, titled with its page title; a tap turns the
 * pager, and paging moves the underline. XTabItem children declared in XML become tabs as well.
 */
public class XTabLayout extends LinearLayout {

    private static final int SELECTED_COLOR = Color.parseColor("#1976D2");
    private static final int NORMAL_COLOR = Color.parseColor("#666666");

    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int indicatorHeight;
    private final PageListener pageListener = new PageListener();

    private ViewPager viewPager;
    private int selectedPosition;
    /** Tab the underline starts from, and how far (0 to 1) it has moved toward the next one. */
    private int indicatorPosition;
    private float indicatorOffset;

    public XTabLayout(Context context) {
        this(context, null);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        // 2 dp in pixels; on a screen of density 3.0 the underline is 6 px tall.
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                getResources().getDisplayMetrics());
        indicatorPaint.setColor(SELECTED_COLOR);
    }

    /**
     * An XTabItem (from XML) is not kept as a view: its text becomes a tab.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Inflation adds XML children through this overload, so each XTabItem becomes a new
        // TextView appended at the end of the row, whatever index it was given.
        if (child instanceof XTabItem) {
            addTab(((XTabItem) child).text);
            return;
        }
        super.addView(child, index, params);
    }

    /**
     * Replaces the tabs with one per page of the pager's adapter and selects the current page.
     * The adapter must be set on the pager first.
     */
    public void setupWithViewPager(ViewPager pager) {
        // Detaching from the previous pager first keeps its page changes from moving this layout's
        // underline after a switch.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = pager;
        // This also drops tabs made from XML items; a null pager leaves the row empty with no
        // listener.
        removeAllViews();
        if (pager == null) {
            return;
        }
        PagerAdapter adapter = pager.getAdapter();
        // A pager without an adapter yields zero tabs, which is why the adapter has to be set
        // before this call.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            addTab(adapter.getPageTitle(i));
        }
        pager.addOnPageChangeListener(pageListener);
        // Colour and underline go straight to the pager's current page (say page 2 of 3) without
        // waiting for a scroll callback.
        select(pager.getCurrentItem());
        moveIndicator(pager.getCurrentItem(), 0f);
    }

    public int getTabCount() {
        return getChildCount();
    }

    public TextView getTabAt(int position) {
        return (TextView) getChildAt(position);
    }

    public int getSelectedTabPosition() {
        return selectedPosition;
    }

    private void addTab(CharSequence title) {
        // The index is captured when the tab is made, so its click handler always targets this
        // slot.
        final int position = getChildCount();
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tab.setTextColor(NORMAL_COLOR);
        // With a pager the tap only changes the page and the listener then updates colour and
        // underline; without one the tab updates them itself.
        tab.setOnClickListener(v -> {
            if (viewPager != null) {
                viewPager.setCurrentItem(position);
            } else {
                select(position);
                moveIndicator(position, 0f);
            }
        });
        // super.addView skips the XTabItem check; width 0 with weight 1 splits the row equally, so
        // four tabs on a 1080 px row get 270 px each.
        super.addView(tab, -1, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        // select only recolours tabs that already exist, so a tab added at the already selected
        // index (0 at first) is coloured here as it appears.
        if (position == selectedPosition) {
            select(position);
        }
    }

    private void select(int position) {
        selectedPosition = position;
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            tab.setSelected(i == position);
            if (tab instanceof TextView) {
                ((TextView) tab).setTextColor(i == position ? SELECTED_COLOR : NORMAL_COLOR);
            }
        }
    }

    private void moveIndicator(int position, float offset) {
        indicatorPosition = position;
        indicatorOffset = offset;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // getChildAt gives null for an index past the last child, for example when there are no
        // tabs, and then no underline is drawn.
        View tab = getChildAt(indicatorPosition);
        if (tab == null) {
            return;
        }
        int left = tab.getLeft();
        int right = tab.getRight();
        View next = getChildAt(indicatorPosition + 1);
        // With offset 0, or on the last tab, the underline covers exactly one tab; otherwise both
        // edges move from this tab's edges toward the next tab's by the fraction
        // InterpolatorUtils.interpolator makes of the offset.
        if (next != null && indicatorOffset > 0f) {
            float fraction = InterpolatorUtils.interpolator.getInterpolation(indicatorOffset);
            left = InterpolatorUtils.lerp(left, next.getLeft(), fraction);
            right = InterpolatorUtils.lerp(right, next.getRight(), fraction);
        }
        // A strip indicatorHeight pixels tall along the bottom edge, drawn after the children so
        // it lies over them.
        canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
    }

    private class PageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // During a swipe position is the left-hand page and positionOffset how far it has
            // moved toward the next, the same pair dispatchDraw reads.
            moveIndicator(position, positionOffset);
        }

        @Override
        public void onPageSelected(int position) {
            // Text colour follows the page the pager settles on, which can be reported before the
            // scroll itself ends.
            select(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // On idle the underline snaps to the current page with offset 0, dropping any fraction
            // left from the last scroll callback.
            if (state == ViewPager.SCROLL_STATE_IDLE && viewPager != null) {
                moveIndicator(viewPager.getCurrentItem(), 0f);
            }
        }
    }
}
