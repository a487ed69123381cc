/*
 * Immutable value object. The constructor rejects a null view, while equals, hashCode and toString
 * handle a null editable.
 */
package unnamed;

import android.text.Editable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The value class behind TextEditEvent.create. The view is required, the editable may be null;
 * two events are equal when both hold the same view and equal editables.
 */
final class TextEditEventImpl extends TextEditEvent {
    private final TextView view;
    private final Editable editable;

    TextEditEventImpl(TextView view, Editable editable) {
        if (view == null) {
            throw new NullPointerException("Null view");
        }
        this.view = view;
        this.editable = editable;
    }

    @NonNull
    @Override
    public TextView view() {
        return view;
    }

    @Nullable
    @Override
    public Editable editable() {
        return editable;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // instanceof also rejects null and other TextEditEvent subclasses, so equality holds only
        // between two TextEditEventImpl values.
        if (!(o instanceof TextEditEventImpl)) {
            return false;
        }
        TextEditEventImpl that = (TextEditEventImpl) o;
        return view.equals(that.view)
                && (editable == null ? that.editable == null : editable.equals(that.editable));
    }

    @Override
    public int hashCode() {
        // Consistent with equals: a null editable counts as 0, so two events on the same view that
        // both lack an editable hash alike.
        return 31 * view.hashCode() + (editable == null ? 0 : editable.hashCode());
    }

    @Override
    public String toString() {
        return "TextEditEvent{view=" + view + ", editable=" + editable + "}";
    }
}
