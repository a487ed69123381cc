// Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library): plain replacement, see
// PullToRefreshBase.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

import com.handmark.pulltorefresh.library.internal.EmptyViewMethodAccessor;

/**
 * Pull-to-refresh around a list-like view: ready to pull when the list shows its first (last)
 * item at its edge; scroll events go on to the caller's listener; the empty view is shown inside
 * the pull area.
 */
public abstract class PullToRefreshAdapterViewBase<T extends AbsListView> extends PullToRefreshBase<T>
        implements AbsListView.OnScrollListener {
    private AbsListView.OnScrollListener mOnScrollListener;
    private View mEmptyView;

    public PullToRefreshAdapterViewBase(Context context) {
        super(context);
        mRefreshableView.setOnScrollListener(this);
    }

    public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRefreshableView.setOnScrollListener(this);
    }

    public PullToRefreshAdapterViewBase(Context context, Mode mode) {
        super(context, mode);
        mRefreshableView.setOnScrollListener(this);
    }

    public PullToRefreshAdapterViewBase(Context context, Mode mode, AnimationStyle animStyle) {
        super(context, mode, animStyle);
        mRefreshableView.setOnScrollListener(this);
    }

    /**
     * This stub only forwards; the library's version also tracks whether the last item is visible,
     * for its last-item-visible listener, and updates its scroll indicators.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    /**
     * This stub only forwards; the library also calls its last-item-visible listener here when
     * scrolling stops with the last item shown.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mOnScrollListener != null) {
            mOnScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    public final void setOnScrollListener(AbsListView.OnScrollListener listener) {
        mOnScrollListener = listener;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mRefreshableView.setOnItemClickListener(listener);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(ListAdapter adapter) {
        ((AdapterView<ListAdapter>) mRefreshableView).setAdapter(adapter);
    }

    /** Shows emptyView (inside the pull area) while the list has no items. */
    public final void setEmptyView(View newEmptyView) {
        FrameLayout wrapper = getRefreshableViewWrapper();
        if (mEmptyView != null) {
            wrapper.removeView(mEmptyView);
        }
        if (newEmptyView != null) {
            newEmptyView.setClickable(true);
            ViewParent parent = newEmptyView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(newEmptyView);
            }
            // Here the empty view always fills the wrapper; the library derives its layout params
            // from the view's own, centring it unless they are LinearLayout params.
            wrapper.addView(newEmptyView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (mRefreshableView instanceof EmptyViewMethodAccessor) {
            ((EmptyViewMethodAccessor) mRefreshableView).setEmptyViewInternal(newEmptyView);
        } else {
            mRefreshableView.setEmptyView(newEmptyView);
        }
        mEmptyView = newEmptyView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        Adapter adapter = mRefreshableView.getAdapter();
        if (adapter == null || adapter.isEmpty()) {
            return true;
        }
        if (mRefreshableView.getFirstVisiblePosition() <= 1) {
            View first = mRefreshableView.getChildAt(0);
            if (first != null) {
                return first.getTop() >= mRefreshableView.getTop();
            }
        }
        return false;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        Adapter adapter = mRefreshableView.getAdapter();
        if (adapter == null || adapter.isEmpty()) {
            return true;
        }
        int lastItem = mRefreshableView.getCount() - 1;
        int lastVisible = mRefreshableView.getLastVisiblePosition();
        if (lastVisible >= lastItem - 1) {
            View last = mRefreshableView.getChildAt(lastVisible - mRefreshableView.getFirstVisiblePosition());
            if (last != null) {
                return last.getBottom() <= mRefreshableView.getBottom();
            }
        }
        return false;
    }
}
