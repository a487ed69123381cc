package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Base of the view events: each one carries the view it happened on.
 */
public abstract class ViewEventBase {

    /** The view on which the event occurred. */
    @NonNull
    public abstract View view();
}
