// Stand-in for MultiStatePage (com.zy.multistatepage): not served on Maven Central; written from the app's calls.
package com.zy.multistatepage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * Takes the place of a target view in its parent and shows either that original content or the
 * view of the current MultiState on top of it. While a state view shows, the content stays laid
 * out but invisible, so the state view gets the content's size.
 */
public class MultiStateContainer extends FrameLayout {

    /** Called when a state view asks for a retry, e.g. the error state's button. */
    public interface OnRetryEventListener {
        void onRetryEvent(MultiStateContainer container);
    }

    private final View originTargetView;
    private final OnRetryEventListener retryListener;
    private MultiState currentState;
    private View currentStateView;

    public MultiStateContainer(@NonNull Context context, @NonNull View originTargetView, OnRetryEventListener retryListener) {
        super(context);
        this.originTargetView = originTargetView;
        this.retryListener = retryListener;
    }

    public void show(@NonNull MultiState state) {
        if (currentStateView != null) {
            removeView(currentStateView);
            currentStateView = null;
        }
        currentState = state;
        if (state.showsContent()) {
            originTargetView.setVisibility(View.VISIBLE);
            return;
        }
        View stateView = state.onCreateView(getContext(), LayoutInflater.from(getContext()), this);
        if (stateView == null) {
            originTargetView.setVisibility(View.VISIBLE);
            return;
        }
        originTargetView.setVisibility(View.INVISIBLE);
        currentStateView = stateView;
        addView(stateView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** The state shown last, or null before the first show(). */
    public MultiState getCurrentState() {
        return currentState;
    }

    /** Runs the retry listener given to bindMultiState, if any. */
    public void retry() {
        if (retryListener != null) {
            retryListener.onRetryEvent(this);
        }
    }
}
