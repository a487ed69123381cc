/*
 * Keeps no cards of its own: any adapter change requests a layout, and each layout pass discards
 * all children and builds up to four fresh ones from the adapter. The view takes every touch while
 * a top card exists and tracks the gesture in downX, downY and dragging. finishDrag then either
 * springs the top card back or reports its exit to the FlingListener. The listener must remove the
 * item before the next layout, since that layout rebuilds the stack from whatever the adapter then
 * holds.
 */
package com.dorbenex.rescue.flingswipe;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;

/**
 * A stack of cards from an Adapter: item 0 is the card on top, the next few lie under it. The top
 * card follows a horizontal drag; let go past a quarter of the view's width it leaves to that side
 * (the FlingListener is told, and must drop the item from the adapter in
 * removeFirstObjectInAdapter), otherwise it goes back. A tap on the top card reaches the
 * OnItemClickListener. setIsNeedSwipe(false) keeps the cards still.
 */
public class SwipeFlingAdapterView extends BaseFlingAdapterView {

    /** Told about the top card's moves. */
    public interface FlingListener {
        void removeFirstObjectInAdapter();

        void onLeftCardExit(Object dataObject);

        void onRightCardExit(Object dataObject);

        /** Called after a card left, with the number of items still in the adapter. */
        void onAdapterAboutToEmpty(int itemsInAdapter);

        /** progress -1 (far left) .. 1 (far right) while the top card is dragged. */
        void onScroll(float scrollProgressPercent, float scrollToPointX);
    }

    public interface OnItemClickListener {
        void onItemClicked(MotionEvent event, View v, Object dataObject);
    }

    /**
     * With 10 items, only positions 0 to 3 get views in a layout pass.
     */
    private static final int MAX_VISIBLE = 4;
    /**
     * After a card leaves, onAdapterAboutToEmpty is called while fewer than 6 items remain, e.g.
     * when 5 are left.
     */
    private static final int MIN_ADAPTER_STACK = 6;

    private Adapter adapter;
    private FlingListener flingListener;
    private OnItemClickListener itemClickListener;
    private boolean needSwipe = true;
    /**
     * Stays null with no adapter or an empty one; touch handling then does nothing.
     */
    private View topCard;
    private float downX;
    private float downY;
    /**
     * True from the move that passes the slop until finishDrag; while set, onLayout leaves the
     * children alone.
     */
    private boolean dragging;
    private final int touchSlop;

    /**
     * Any change or invalidation of the adapter leads to onLayout rebuilding the stack.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            requestLayout();
        }
    };

    public SwipeFlingAdapterView(Context context) {
        this(context, null);
    }

    public SwipeFlingAdapterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeFlingAdapterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setIsNeedSwipe(boolean needSwipe) {
        this.needSwipe = needSwipe;
    }

    public void setFlingListener(FlingListener flingListener) {
        this.flingListener = flingListener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public Adapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Detaching the observer keeps changes in the previous adapter from relaying out this
        // view.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return topCard;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Rebuilding here would replace the card under the finger and lose its translation.
        if (dragging) {
            return;
        }
        // Views are always requested with a null convertView, so none are reused between passes.
        removeAllViewsInLayout();
        topCard = null;
        if (adapter == null) {
            return;
        }
        // With 2 items, count is 2 and the loop adds position 1, then position 0.
        int count = Math.min(adapter.getCount(), MAX_VISIBLE);
        // The last added child is drawn on top, so the stack is added bottom first.
        for (int position = count - 1; position >= 0; position--) {
            View card = adapter.getView(position, null, this);
            LayoutParams params = card.getLayoutParams();
            if (params == null) {
                params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            }
            addViewInLayout(card, -1, params, true);
            layoutCard(card, params, position);
            if (position == 0) {
                topCard = card;
            }
        }
    }

    private void layoutCard(View card, LayoutParams params, int position) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // A fixed size is measured exactly; MATCH_PARENT gets exactly the inner size; WRAP_CONTENT
        // is capped at it.
        int widthSpec = params.width >= 0
                ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(width, params.width == LayoutParams.MATCH_PARENT
                ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
        int heightSpec = params.height >= 0
                ? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(height, params.height == LayoutParams.MATCH_PARENT
                ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
        card.measure(widthSpec, heightSpec);
        int cardLeft = getPaddingLeft() + (width - card.getMeasuredWidth()) / 2;
        // Cards under the top one peek out a little lower.
        int cardTop = getPaddingTop() + position * card.getMeasuredHeight() / 20;
        // With a measured height of 400, position 2 sits 2 * 400 / 20 = 40 px below the top
        // padding.
        card.layout(cardLeft, cardTop, cardLeft + card.getMeasuredWidth(), cardTop + card.getMeasuredHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Child views of the cards never receive touches; taps come only through
        // OnItemClickListener.
        return topCard != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (topCard == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                // Only horizontal travel starts a drag, so a vertical move never moves the card.
                if (!dragging && needSwipe && Math.abs(dx) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    topCard.setTranslationX(dx);
                    // A drag across the full width tilts the card 15 degrees: width 1000, dx 500
                    // gives 7.5. The max() avoids dividing by a zero width.
                    topCard.setRotation(dx / Math.max(getWidth(), 1) * 15f);
                    if (flingListener != null) {
                        // Progress is dx over half the width, clamped: width 1000, dx 250 gives
                        // 0.5 and dx 700 gives 1.
                        flingListener.onScroll(Math.max(-1f, Math.min(1f, dx / Math.max(getWidth() / 2f, 1f))), dx);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    finishDrag(event.getX() - downX);
                } else if (itemClickListener != null
                        && Math.abs(event.getX() - downX) <= touchSlop
                        && Math.abs(event.getY() - downY) <= touchSlop) {
                    // A tap must stay within the slop on both axes, and the item is taken from
                    // position 0 to match the top card.
                    itemClickListener.onItemClicked(event, topCard, adapter.getItem(0));
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // A cancelled drag always springs back, because 0 is below the exit threshold.
                    finishDrag(0);
                }
                return true;
            default:
                return true;
        }
    }

    private void finishDrag(float dx) {
        dragging = false;
        View card = topCard;
        // Width 1000 needs |dx| of at least 250 to exit; without a listener the card always
        // returns.
        if (Math.abs(dx) < getWidth() / 4f || flingListener == null) {
            card.setTranslationX(0);
            card.setRotation(0);
            if (flingListener != null) {
                flingListener.onScroll(0, 0);
            }
            return;
        }
        // The item is read first, since after removeFirstObjectInAdapter position 0 holds the next
        // item.
        Object dataObject = adapter.getItem(0);
        flingListener.removeFirstObjectInAdapter();
        if (dx < 0) {
            flingListener.onLeftCardExit(dataObject);
        } else {
            flingListener.onRightCardExit(dataObject);
        }
        // The count is read after the removal, so it is the number of items left.
        if (adapter.getCount() < MIN_ADAPTER_STACK) {
            flingListener.onAdapterAboutToEmpty(adapter.getCount());
        }
        // The next layout drops the departed card rather than animating it off, and makes the new
        // item 0 the top card.
        requestLayout();
    }
}
