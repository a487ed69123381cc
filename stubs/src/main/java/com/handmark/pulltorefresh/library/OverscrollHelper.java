// Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library): plain replacement, see
// PullToRefreshBase.
package com.handmark.pulltorefresh.library;

/**
 * When a fling carries the list past its edge, the pull area gives a little (a third of the
 * overshoot, at most the loading layout's size) and springs back.
 */
public final class OverscrollHelper {

    private OverscrollHelper() {
    }

    public static void overScrollBy(PullToRefreshBase<?> view, int deltaX, int scrollX, int deltaY, int scrollY,
                                    boolean isTouchEvent) {
        boolean vertical = view.getPullToRefreshScrollDirection() != PullToRefreshBase.Orientation.HORIZONTAL;
        int over = vertical ? scrollY + deltaY : scrollX + deltaX;
        if (isTouchEvent || over == 0 || !view.isPullToRefreshOverScrollEnabled()) {
            return;
        }
        PullToRefreshBase.Mode mode = view.getMode();
        int give;
        if (over < 0 && mode.showHeaderLoadingLayout()) {
            give = -Math.min(-over / 3, view.getHeaderSize());
        } else if (over > 0 && mode.showFooterLoadingLayout()) {
            give = Math.min(over / 3, view.getFooterSize());
        } else {
            return;
        }
        view.setState(PullToRefreshBase.State.OVERSCROLLING);
        view.setHeaderScroll(give);
        view.setState(PullToRefreshBase.State.RESET);
    }
}
