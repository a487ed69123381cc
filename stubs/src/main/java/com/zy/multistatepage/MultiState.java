// Stand-in for MultiStatePage (com.zy.multistatepage): not served on Maven Central; written from the app's calls.
package com.zy.multistatepage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * One state of a MultiStateContainer (loading, error, ...). A state either builds its own view,
 * which covers the original content, or, when showsContent() is true, asks the container to show
 * the original content again.
 */
public abstract class MultiState {

    /**
     * Builds the view shown for this state. Not called for content states. A retry button calls
     * container.retry().
     */
    public abstract View onCreateView(Context context, LayoutInflater inflater, MultiStateContainer container);

    /** True for the state that shows the wrapped content itself. */
    public boolean showsContent() {
        return false;
    }
}
