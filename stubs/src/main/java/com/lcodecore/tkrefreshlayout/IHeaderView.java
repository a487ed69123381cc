// Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout): not served on Maven Central; written from the app's calls.
package com.lcodecore.tkrefreshlayout;

import android.view.View;

/**
 * The view shown above the content while it is pulled down or refreshing.
 */
public interface IHeaderView {
    View getView();

    /** fraction: how far the pull has gone, 1 being the refresh threshold (may exceed 1). */
    void onPullingDown(float fraction);

    /** The refresh has started. */
    void startAnim();

    /** The refresh or the pull is over; back to the idle look. */
    void reset();
}
