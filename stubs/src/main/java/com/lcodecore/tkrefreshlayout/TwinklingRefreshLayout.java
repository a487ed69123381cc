// Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout): not served on Maven Central; written from the app's calls.
package com.lcodecore.tkrefreshlayout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

/**
 * Pull-to-refresh host for one content view (its first child from XML). Pulling the content down
 * at its top past the header height, or calling startRefresh(), shows the header and calls
 * onRefresh; pulling up at its bottom past the footer height, or startLoadMore(), shows a footer
 * spinner and calls onLoadMore. Each stays until finishRefreshing() / finishLoadmore().
 */
public class TwinklingRefreshLayout extends FrameLayout {
    private static final int DRAG_NONE = 0;
    private static final int DRAG_REFRESH = 1;
    private static final int DRAG_LOAD_MORE = 2;

    private final int headerHeight;
    private final int footerHeight;
    private final int touchSlop;

    private IHeaderView headerView;
    private View footerView;
    private View contentView;
    private RefreshListenerAdapter refreshListener;
    private boolean enableLoadmore = true;
    private boolean refreshing;
    private boolean loadingMore;

    private float downY;
    private int dragMode = DRAG_NONE;
    private float dragOffset;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        headerHeight = Math.round(64 * density);
        footerHeight = Math.round(52 * density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setHeaderView(IHeaderView header) {
        if (headerView != null) {
            removeView(headerView.getView());
        }
        headerView = header;
        if (header == null) {
            return;
        }
        View view = header.getView();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // Index 0 keeps the header under the content, which slides down to uncover it.
        addView(view, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight, Gravity.TOP));
        view.setVisibility(refreshing ? VISIBLE : INVISIBLE);
        header.reset();
    }

    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        refreshListener = listener;
    }

    /** Shows the header and calls onRefresh, unless a refresh is already running. */
    public void startRefresh() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        IHeaderView header = ensureHeader();
        header.getView().setVisibility(VISIBLE);
        header.startAnim();
        View content = getContentView();
        if (content != null) {
            // The content moves down by the full header height at once here, whereas
            // TwinklingRefreshLayout animates the header open.
            content.setTranslationY(headerHeight);
        }
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    /**
     * The header is hidden and the content put back at once here, whereas the library animates the
     * return.
     */
    public void finishRefreshing() {
        refreshing = false;
        if (headerView != null) {
            headerView.reset();
            headerView.getView().setVisibility(INVISIBLE);
        }
        View content = getContentView();
        if (content != null && !loadingMore) {
            content.setTranslationY(0);
        }
    }

    /** Shows the footer and calls onLoadMore, unless load-more is off or already running. */
    public void startLoadMore() {
        if (!enableLoadmore || loadingMore) {
            return;
        }
        loadingMore = true;
        ensureFooter().setVisibility(VISIBLE);
        View content = getContentView();
        if (content != null) {
            content.setTranslationY(-footerHeight);
        }
        if (refreshListener != null) {
            refreshListener.onLoadMore(this);
        }
    }

    /**
     * The footer is hidden and the content put back at once here, whereas the library animates the
     * return.
     */
    public void finishLoadmore() {
        loadingMore = false;
        if (footerView != null) {
            footerView.setVisibility(GONE);
        }
        View content = getContentView();
        if (content != null && !refreshing) {
            content.setTranslationY(0);
        }
    }

    private IHeaderView ensureHeader() {
        if (headerView == null) {
            setHeaderView(new ProgressLayout(getContext()));
        }
        return headerView;
    }

    private View ensureFooter() {
        if (footerView == null) {
            FrameLayout footer = new FrameLayout(getContext());
            ProgressBar progressBar = new ProgressBar(getContext());
            progressBar.setIndeterminate(true);
            int size = Math.round(28 * getResources().getDisplayMetrics().density);
            footer.addView(progressBar, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
            footerView = footer;
            addView(footer, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, footerHeight, Gravity.BOTTOM));
        }
        return footerView;
    }

    /** The first child that is neither the header nor the footer. */
    private View getContentView() {
        if (contentView != null && contentView.getParent() == this) {
            return contentView;
        }
        contentView = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != footerView && (headerView == null || child != headerView.getView())) {
                contentView = child;
                break;
            }
        }
        return contentView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = getContentView();
        if (refreshing || loadingMore || content == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragMode = DRAG_NONE;
                dragOffset = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                dragMode = pickDragMode(content, ev.getY() - downY);
                return dragMode != DRAG_NONE;
            default:
                break;
        }
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getContentView();
        if (refreshing || loadingMore || content == null) {
            return super.onTouchEvent(ev);
        }
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when the content ignores the touch (e.g. an empty page); keep the gesture.
                downY = ev.getY();
                dragMode = DRAG_NONE;
                dragOffset = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragMode == DRAG_NONE) {
                    dragMode = pickDragMode(content, dy);
                }
                if (dragMode == DRAG_REFRESH) {
                    dragOffset = Math.max(0, Math.min(dy / 2, headerHeight * 2));
                    IHeaderView header = ensureHeader();
                    header.getView().setVisibility(VISIBLE);
                    header.onPullingDown(dragOffset / headerHeight);
                    content.setTranslationY(dragOffset);
                } else if (dragMode == DRAG_LOAD_MORE) {
                    dragOffset = Math.max(0, Math.min(-dy / 2, footerHeight * 2));
                    ensureFooter().setVisibility(VISIBLE);
                    content.setTranslationY(-dragOffset);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int mode = dragMode;
                dragMode = DRAG_NONE;
                boolean released = ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (mode == DRAG_REFRESH) {
                    if (released && dragOffset >= headerHeight) {
                        startRefresh();
                    } else {
                        finishRefreshing();
                    }
                } else if (mode == DRAG_LOAD_MORE) {
                    if (released && dragOffset >= footerHeight) {
                        startLoadMore();
                    } else {
                        finishLoadmore();
                    }
                }
                return true;
            default:
                return true;
        }
    }

    private int pickDragMode(View content, float dy) {
        if (dy > touchSlop && !content.canScrollVertically(-1)) {
            return DRAG_REFRESH;
        }
        if (enableLoadmore && dy < -touchSlop && !content.canScrollVertically(1)) {
            return DRAG_LOAD_MORE;
        }
        return DRAG_NONE;
    }
}
