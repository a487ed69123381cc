package unnamed;

import android.view.View;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

/** Give information about an event on a view. */
public abstract class ViewEvent extends ViewEventBase {

    /**
     * A package-private constructor keeps subclasses in this package; use create().
     */
    ViewEvent() {
    }

    /**
     * Returns a new instance on every call.
     */
    @CheckResult @NonNull
    public static ViewEvent create(@NonNull View view) {
        return new ViewEventImpl(view);
    }
}
