/*
 * Immutable wrapper of one non-null view. equals and hashCode delegate to the view, so events on
 * the same view are equal in sets and maps.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * The value class behind ViewEvent.create: two events are equal when they hold the same view.
 */
final class ViewEventImpl extends ViewEvent {
    private final View view;

    ViewEventImpl(View view) {
        // Failing here keeps view() true to @NonNull and lets equals and hashCode skip null
        // checks.
        if (view == null) {
            throw new NullPointerException("Null view");
        }
        this.view = view;
    }

    @NonNull
    @Override
    public View view() {
        return view;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        return o instanceof ViewEventImpl && view.equals(((ViewEventImpl) o).view);
    }

    @Override
    public int hashCode() {
        return view.hashCode();
    }

    @Override
    public String toString() {
        return "ViewEvent{view=" + view + "}";
    }
}
