// Stand-in for MultiStatePage (com.zy.multistatepage): not served on Maven Central; written from the app's calls.
package com.zy.multistatepage;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public final class MultiStatePage {

    private MultiStatePage() {
    }

    /**
     * Wraps targetView in a MultiStateContainer that takes its place (same index, same layout
     * params and id) in its parent. A target without a parent is only wrapped; the caller then
     * adds the returned container itself. The container starts out showing the content.
     */
    public static MultiStateContainer bindMultiState(@NonNull View targetView,
                                                     MultiStateContainer.OnRetryEventListener listener) {
        MultiStateContainer container = new MultiStateContainer(targetView.getContext(), targetView, listener);
        ViewGroup parent = (ViewGroup) targetView.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(targetView);
            ViewGroup.LayoutParams params = targetView.getLayoutParams();
            parent.removeViewAt(index);
            // The id moves to the container so that sibling rules (RelativeLayout, ConstraintLayout)
            // keep pointing at whatever now fills the target's place.
            container.setId(targetView.getId());
            targetView.setId(View.NO_ID);
            parent.addView(container, index, params);
        }
        container.addView(targetView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return container;
    }
}
