// Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library): plain replacement, see
// PullToRefreshBase.
package com.handmark.pulltorefresh.library.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Orientation;

/**
 * The strip revealed by pulling: a spinner (while refreshing) and a text saying what releasing
 * will do. The strip's content sits at the edge next to the list.
 */
public class LoadingLayout extends FrameLayout {
    private final boolean vertical;
    private final LinearLayout content;
    private final ProgressBar progress;
    private final TextView label;
    private CharSequence pullLabel;
    private CharSequence releaseLabel;
    private CharSequence refreshingLabel;

    public LoadingLayout(Context context, Mode mode, Orientation scrollDirection, TypedArray attrs) {
        super(context);
        vertical = scrollDirection != Orientation.HORIZONTAL;
        boolean start = mode == Mode.PULL_FROM_START;
        // The attrs TypedArray is never read and the labels are fixed. The library's loading
        // layouts take backgrounds and text colours from it, and their labels from string
        // resources.
        pullLabel = start ? "下拉刷新" : "上拉加载更多";
        releaseLabel = start ? "松开刷新" : "松开加载更多";
        refreshingLabel = start ? "正在刷新..." : "正在加载...";

        int pad = dp(12);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(pad, pad, pad, pad);
        progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progress.setIndeterminate(true);
        progress.setVisibility(View.GONE);
        content.addView(progress, new LinearLayout.LayoutParams(dp(20), dp(20)));
        label = new TextView(context);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        label.setPadding(dp(8), 0, 0, 0);
        label.setText(pullLabel);
        content.addView(label, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        int edge = vertical ? (start ? Gravity.BOTTOM : Gravity.TOP) : (start ? Gravity.END : Gravity.START);
        addView(content, new FrameLayout.LayoutParams(
                vertical ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                vertical ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT,
                edge | (vertical ? Gravity.CENTER_HORIZONTAL : Gravity.CENTER_VERTICAL)));
    }

    private int dp(int v) {
        return Math.round(v * getResources().getDisplayMetrics().density);
    }

    /** Height (width, when horizontal) of the whole strip: how far it can be pulled. */
    public final void setSize(int size) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        // A layout not yet added to a parent has no params and is skipped here. The library's
        // setHeight and setWidth use the params without this check.
        if (lp == null) {
            return;
        }
        if (vertical) {
            lp.height = size;
        } else {
            lp.width = size;
        }
        requestLayout();
    }

    /** Size of the visible content: pulling beyond it means "release to refresh". */
    public final int getContentSize() {
        // Before layout, this stub measures the content so a real size is available early. The
        // library returns the inner layout's current height or width, which is 0 at that point.
        if (content.getWidth() == 0 && content.getHeight() == 0) {
            content.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            return vertical ? content.getMeasuredHeight() : content.getMeasuredWidth();
        }
        return vertical ? content.getHeight() : content.getWidth();
    }

    /** scale: how far pulled, relative to the content size (1 = far enough to refresh). */
    public final void onPull(float scale) {
        // The library turns the indicator image here; this stub fades the label instead. Scale 0.5
        // gives alpha 0.7, and scale 1 or more gives alpha 1.
        label.setAlpha(Math.min(1f, 0.4f + 0.6f * scale));
    }

    public final void pullToRefresh() {
        label.setText(pullLabel);
    }

    public final void releaseToRefresh() {
        label.setText(releaseLabel);
    }

    public final void refreshing() {
        label.setText(refreshingLabel);
        label.setAlpha(1f);
        progress.setVisibility(View.VISIBLE);
    }

    public final void reset() {
        label.setText(pullLabel);
        label.setAlpha(1f);
        progress.setVisibility(View.GONE);
    }

    /** Hides the content but keeps the strip's size. */
    public final void hideAllViews() {
        if (label.getVisibility() == View.VISIBLE) {
            label.setVisibility(View.INVISIBLE);
        }
        if (progress.getVisibility() == View.VISIBLE) {
            progress.setVisibility(View.INVISIBLE);
        }
    }

    /** Shows again what hideAllViews hid. */
    public final void showInvisibleViews() {
        if (label.getVisibility() == View.INVISIBLE) {
            label.setVisibility(View.VISIBLE);
        }
        if (progress.getVisibility() == View.INVISIBLE) {
            progress.setVisibility(View.VISIBLE);
        }
    }

    public void setPullLabel(CharSequence text) {
        pullLabel = text;
        label.setText(text);
    }

    public void setReleaseLabel(CharSequence text) {
        releaseLabel = text;
    }

    public void setRefreshingLabel(CharSequence text) {
        refreshingLabel = text;
    }
}
