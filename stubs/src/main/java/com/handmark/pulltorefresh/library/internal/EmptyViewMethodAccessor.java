// Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library): plain replacement, see
// PullToRefreshBase.
package com.handmark.pulltorefresh.library.internal;

import android.view.View;

/** A list whose setEmptyView goes to the pull-to-refresh view; setEmptyViewInternal is the list's own. */
public interface EmptyViewMethodAccessor {

    void setEmptyViewInternal(View emptyView);

    void setEmptyView(View emptyView);
}
