// Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout): not served on Maven Central; written from the app's calls.
package com.lcodecore.tkrefreshlayout;

/**
 * Receives refresh and load-more requests. The listener ends them with
 * TwinklingRefreshLayout.finishRefreshing() / finishLoadmore().
 */
public abstract class RefreshListenerAdapter {

    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
