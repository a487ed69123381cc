// Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout): not served on Maven Central; written from the app's calls.
package com.lcodecore.tkrefreshlayout.header.progresslayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.lcodecore.tkrefreshlayout.IHeaderView;

/**
 * Refresh header with a round progress indicator: it grows in while pulled and spins while
 * refreshing.
 */
public class ProgressLayout extends FrameLayout implements IHeaderView {
    private final ProgressBar progressBar;

    public ProgressLayout(Context context) {
        this(context, null);
    }

    public ProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        int size = Math.round(36 * getResources().getDisplayMetrics().density);
        addView(progressBar, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        reset();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPullingDown(float fraction) {
        float f = Math.max(0f, Math.min(1f, fraction));
        progressBar.setAlpha(f);
        progressBar.setScaleX(0.4f + 0.6f * f);
        progressBar.setScaleY(0.4f + 0.6f * f);
        progressBar.setRotation(360f * fraction);
    }

    @Override
    public void startAnim() {
        progressBar.setAlpha(1f);
        progressBar.setScaleX(1f);
        progressBar.setScaleY(1f);
        progressBar.setVisibility(VISIBLE);
    }

    @Override
    public void reset() {
        // This only hides the bar by alpha and scale, and the indeterminate bar keeps spinning,
        // whereas the library's header stops its spinner on reset.
        progressBar.setAlpha(0f);
        progressBar.setScaleX(0.4f);
        progressBar.setScaleY(0.4f);
        progressBar.setRotation(0f);
    }
}
