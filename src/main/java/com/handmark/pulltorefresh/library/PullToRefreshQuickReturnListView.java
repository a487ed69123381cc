/*
 * A pull-to-refresh ListView that can also move a companion ScrollView in step with the list. The
 * refreshable view is an internal ListView with the id android.R.id.list; on Gingerbread and later
 * it also forwards over-scroll to OverscrollHelper. When list extras are enabled (the default),
 * extra header and footer loading layouts sit inside the list itself. onRefreshing swaps the base
 * class's header or footer layout for one of these so the indicator scrolls with the content, and
 * onReset swaps back. onScroll works out how far the list content moved from its first visible
 * child and scrolls the attached ScrollView by the same amount. Meanwhile, the inner list's touch
 * handlers stop that ScrollView from intercepting the gesture.
 */
package com.handmark.pulltorefresh.library;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.internal.EmptyViewMethodAccessor;
import com.handmark.pulltorefresh.library.internal.LoadingLayout;

/**
 * Empty view is supported. Because we have to deal with the header and footer
 * views of the ListView so setting the empty view is not as simple as calling
 * ListView.setEmptyView.
 * <p/>
 * To set the empty view, call {@link #setEmptyView(android.view.View)}.
 */
public class PullToRefreshQuickReturnListView extends
        PullToRefreshAdapterViewBase implements AbsListView.OnScrollListener {

	/**
	 * Loading layouts that live inside the ListView as header and footer. They are created only
	 * when extrasEnabled is true and stay null otherwise.
	 */
	private LoadingLayout headerLayout;
	private LoadingLayout footerLayout;
	/**
	 * Wrapper holding footerLayout. It is only attached as the list footer when
	 * InternalListView.setAdapter is first called.
	 */
	private FrameLayout footerContainer;
	/**
	 * Optional companion view, moved by onScroll and kept from intercepting the list's touches.
	 * Leaving it null turns both behaviors off.
	 */
	private ScrollView scrollView;
	/**
	 * Read from ptrListViewExtrasEnabled, defaulting to true; it gates all of the in-list loading
	 * layout handling.
	 */
	private boolean extrasEnabled;
	
	/**
	 * Position, top offset and height of the first visible child at the previous onScroll call.
	 * These are the baseline for the next delta.
	 */
	private int lastFirstVisibleItem;
	private int lastTop;
	private int lastHeight;
	
    @Override
    protected View createRefreshableView(Context context, AttributeSet attrs) {
        return createIdListView(context, attrs);
    }

    public PullToRefreshQuickReturnListView(Context context) {
        super(context);
    }

    public PullToRefreshQuickReturnListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshQuickReturnListView(Context context, Mode mode) {
        super(context, mode);
    }

    public PullToRefreshQuickReturnListView(Context context, Mode mode, AnimationStyle style) {
        super(context, mode, style);
    }
    
    public void setScrollView(ScrollView scrollView) {
    	this.scrollView = scrollView;
    }

    @Override
    public final Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected void onRefreshing(boolean doScroll) {
        ListAdapter adapter = ((ListView) mRefreshableView).getAdapter();

        // Falls back to the base behavior when extras are off, when the view is not shown while
        // refreshing, or when there are no items to scroll within.
        if (!extrasEnabled || !getShowViewWhileRefreshing() || null == adapter || adapter.isEmpty()) {
            super.onRefreshing(doScroll);
            return;
        }

        // Passes false so the base class does not scroll; this method does its own scrolling once
        // the in-list layout takes over.
        super.onRefreshing(false);

        final LoadingLayout originalLoadingLayout, listViewLoadingLayout, oppositeLoadingLayout;
        final int selection, scrollToY;

        // MANUAL_REFRESH_ONLY is handled like pulling from the end, using the footer and the last
        // item.
        switch (getCurrentMode()) {
            case MANUAL_REFRESH_ONLY:
            case PULL_FROM_END:
                originalLoadingLayout = getFooterLayout();
                listViewLoadingLayout = footerLayout;
                oppositeLoadingLayout = headerLayout;
                selection = ((ListView) mRefreshableView).getCount() - 1;
                // Offsets the current scroll by the loading layout's size so the in-list view
                // lines up with where the original one was. For example, scrollY 120 with footer
                // size 120 gives 0, and for the header case scrollY -120 plus 120 also gives 0.
                scrollToY = getScrollY() - getFooterSize();
                break;
            case PULL_FROM_START:
            default:
                originalLoadingLayout = getHeaderLayout();
                listViewLoadingLayout = headerLayout;
                oppositeLoadingLayout = footerLayout;
                selection = 0;
                scrollToY = getScrollY() + getHeaderSize();
                break;
        }

        // The original layout is reset and hidden rather than removed, so onReset can bring it
        // back with showInvisibleViews.
        originalLoadingLayout.reset();
        originalLoadingLayout.hideAllViews();

        // Show the ListView loading view and hide the opposite one
        oppositeLoadingLayout.setVisibility(View.GONE);
        listViewLoadingLayout.setVisibility(View.VISIBLE);
        listViewLoadingLayout.refreshing();

        if (doScroll) {
            disableLoadingLayoutVisibilityChanges();

            // Scroll so the View is at the same Y as the ListView header/footer
            setHeaderScroll(scrollToY);

            // Make sure the ListView is scrolled to show the loading
            // header/footer
            ((ListView) mRefreshableView).setSelection(selection);

            // Afterwards the outer view scrolls back to 0, leaving the list's own header or footer
            // to show the loading state.
            smoothScrollTo(0);
        }
    }

    
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (scrollView != null) {
			// Only the first visible child is measured. With no children there is nothing to
			// compare, and the stored values are left as they were.
			View c = view.getChildAt(0);
			if (c == null) {
				return;
			}
			
			int firstVisiblePosition = firstVisibleItem;
	        int top = c.getTop();
	        int height = c.getHeight();
	        
	        // How far the list content moved since the last call
	        int deltaY;
	        
			// Same first item, so the delta is just how far its top moved. For example, lastTop
			// -10 and top -40 gives 30, meaning the content moved up.
			if (lastFirstVisibleItem == firstVisiblePosition) {            
				deltaY = lastTop - top;
			} else {
				if (firstVisiblePosition > lastFirstVisibleItem) {
					// Scrolled forward past items: the delta is the hidden remainder of the old
					// first item (lastHeight + lastTop), plus whole skipped items sized like the
					// new child, plus the new child's hidden part (-top). For example, item 3 at
					// top -60 with height 100, then item 5 at top -20 with height 100, gives 100 +
					// 100 - 60 + 20 = 160.
					deltaY = (firstVisiblePosition - lastFirstVisibleItem - 1) * height + lastHeight + lastTop - top;
				} else {
					// Scrolled back, giving a negative delta. For example, item 5 at top -20, then
					// item 4 with height 100 at top -70, gives 0 + (-20) - (100 - 70) = -50.
					deltaY = (lastFirstVisibleItem - firstVisiblePosition - 1) * -height + lastTop - (height + top);
				}
			}
			
			lastFirstVisibleItem = firstVisiblePosition;
			lastTop = top;
			// Stored so the next forward jump can add the rest of this item.
			lastHeight = c.getHeight();

			// Move the attached ScrollView along with the list
			scrollView.scrollBy(0, deltaY); 
	        
		}
		
		// Reached in every case except when scrollView is set and the list has no children, where
		// the early return skips it.
		super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
	}

    @Override
    protected void onReset() {
        // Without extras there is no in-list layout to swap back.
        if (!extrasEnabled) {
            super.onReset();
            return;
        }

        final LoadingLayout originalLoadingLayout, listViewLoadingLayout;
        final int scrollToHeight, selection;
        final boolean scrollLvToEdge;

        switch (getCurrentMode()) {
            case MANUAL_REFRESH_ONLY:
            case PULL_FROM_END:
                originalLoadingLayout = getFooterLayout();
                listViewLoadingLayout = footerLayout;
                selection = ((ListView) mRefreshableView).getCount() - 1;
                scrollToHeight = getFooterSize();
                // Only scroll back if the list is at (or next to) its last item
                scrollLvToEdge = Math.abs(((ListView) mRefreshableView).getLastVisiblePosition() - selection) <= 1;
                break;
            case PULL_FROM_START:
            default:
                originalLoadingLayout = getHeaderLayout();
                listViewLoadingLayout = headerLayout;
                // Negative because the header sits above the content. Setting the header scroll to
                // minus its size keeps the restored header where the in-list one was.
                scrollToHeight = -getHeaderSize();
                selection = 0;
                // As for the footer case, the list is only moved back when the first visible
                // position is within one item of position 0.
                scrollLvToEdge = Math.abs(((ListView) mRefreshableView).getFirstVisiblePosition() - selection) <= 1;
                break;
        }

        // If the ListView loading layout is showing, then restore the
        // original one
        if (listViewLoadingLayout.getVisibility() == View.VISIBLE) {
            originalLoadingLayout.showInvisibleViews();
            listViewLoadingLayout.setVisibility(View.GONE);

            // Not done during MANUAL_REFRESHING, or when the list has been scrolled away from the
            // edge, so the list does not jump.
            if (scrollLvToEdge && getState() != State.MANUAL_REFRESHING) {
                ((ListView) mRefreshableView).setSelection(selection);
                setHeaderScroll(scrollToHeight);
            }
        }

        // Finally, call up to super
        super.onReset();
    }

    
    // --------------------------------------------------------------------------------------------------
    // Implementation Methods
    // --------------------------------------------------------------------------------------------------

    @Override 
    protected LoadingLayoutProxy createLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        // Extends the base proxy with the in-list header and/or footer layouts. Each is added only
        // when that side is requested and the current mode shows it.
        LoadingLayoutProxy proxy = super.createLoadingLayoutProxy(includeStart, includeEnd);

        if (extrasEnabled) {
            final Mode mode = getMode();

            if (includeStart && mode.showHeaderLoadingLayout()) {
                proxy.addLayout(headerLayout);
            }
            if (includeEnd && mode.showFooterLoadingLayout()) {
                proxy.addLayout(footerLayout);
            }
        }

        return proxy;
    }

    protected ListView createListView(Context context, AttributeSet attrs) {
    	
        final ListView lv;
        // Gingerbread and later get the subclass that passes over-scroll to OverscrollHelper;
        // older versions get the plain internal list.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            lv = new OverScrollListView(context, attrs);
        } else {
            lv = new InternalListView(context, attrs);
        }
        return lv;
    }

    protected ListView createIdListView(Context context, AttributeSet attrs) {
        final ListView lv;
        lv = createListView(context, attrs);
        lv.setId(android.R.id.list);
        return lv;
    }

    @Override protected void handleStyledAttributes(TypedArray a) {
        super.handleStyledAttributes(a);

        // This attribute defaults to true, so extras are on unless the XML turns them off.
        extrasEnabled = a.getBoolean(R.styleable.PullToRefresh_ptrListViewExtrasEnabled, true);

        if (extrasEnabled) {
        	
            FrameLayout extras = null;
            FrameLayout.LayoutParams lp = null;

            // Create Loading Views ready for use later
            lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
            extras = new FrameLayout(getContext());
            // The header layout is wrapped in a FrameLayout and added to the list right away as a
            // non-selectable header. It stays hidden until onRefreshing shows it.
            headerLayout = createLoadingLayout(getContext(), Mode.PULL_FROM_START, a);
            headerLayout.setVisibility(View.GONE);
            extras.addView(headerLayout, lp);
            ((ListView) mRefreshableView).addHeaderView(extras, null, false);

            extras = new FrameLayout(getContext());

            // The footer wrapper is only kept here; InternalListView.setAdapter attaches it later.
            footerContainer = extras;
            
            footerLayout = createLoadingLayout(getContext(), Mode.PULL_FROM_END, a);
            footerLayout.setVisibility(View.GONE);
            extras.addView(footerLayout, lp);


            /*
             * If the value for Scrolling While Refreshing hasn't been
             * explicitly set via XML, enable Scrolling While Refreshing.
             */
            if (!a.hasValue(R.styleable.PullToRefresh_ptrScrollingWhileRefreshingEnabled)) {
                setScrollingWhileRefreshingEnabled(true);
            }

        }
    }
    
    
    /**
     * The list used as the refreshable view. It adds the deferred footer on the first setAdapter
     * call and routes empty-view calls to the outer class. It also tells the companion ScrollView
     * not to intercept whenever it sees a touch.
     */
    protected class InternalListView extends ListView implements EmptyViewMethodAccessor {

        private boolean footerAdded = false;
		private float lastTouchY;

        public InternalListView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
        
        @Override
        protected void dispatchDraw(Canvas canvas) {
            // An IndexOutOfBoundsException during drawing is printed and not rethrown, so that
            // draw pass ends without crashing.
            try {
        		super.dispatchDraw(canvas);
            } catch (IndexOutOfBoundsException ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            try {
        		return super.dispatchTouchEvent(ev);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
                // A touch event that throws this exception is reported as not handled.
                return false;
            }
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
        	if (scrollView != null) {
        		// Asks scrollView, and its parents, not to intercept this gesture, so drags go to
        		// the list rather than the ScrollView.
        		scrollView.requestDisallowInterceptTouchEvent(true);
        	}
        	return super.onInterceptTouchEvent(ev);
        }
        
        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            if (scrollView != null) {
        		scrollView.requestDisallowInterceptTouchEvent(true);
        	}
            
        	return super.onTouchEvent(ev);
        }
        
        @Override
        public void setAdapter(ListAdapter adapter) {
            // footerAdded stops repeated setAdapter calls from adding the footer twice;
            // footerContainer is null when extras are off.
            if (footerContainer != null && !footerAdded) {
            	// Add the Footer View at the last possible moment
            	this.addFooterView(footerContainer, null, false);
            	footerAdded = true;
            }
            
            super.setAdapter(adapter);
        }

         @Override
        public void setEmptyView(View emptyView) {
            // Sent to the outer view's setEmptyView instead of ListView's own;
            // setEmptyViewInternal is the path that reaches ListView's method.
            PullToRefreshQuickReturnListView.this.setEmptyView(emptyView);
        }

        @Override
        public void setEmptyViewInternal(View emptyView) {
            super.setEmptyView(emptyView);
        }
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    final class OverScrollListView extends InternalListView {

        public OverScrollListView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
                               int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {

            // The ListView's own result is kept and returned after OverscrollHelper receives the
            // same deltas, positions and touch flag.
            final boolean returnValue = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                    maxOverScrollX, maxOverScrollY, isTouchEvent);

            // Does all of the hard work...
            OverscrollHelper.overScrollBy(PullToRefreshQuickReturnListView.this, deltaX, scrollX, deltaY, scrollY, isTouchEvent);

            return returnValue;
        }
    }

}
