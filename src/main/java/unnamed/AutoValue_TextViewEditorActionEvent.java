/*
 * Holds an editor-action event's text view, action id and optional key event in final fields.
 * Equality, hash and text all use those three fields in that same order.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The value class behind TextViewEditorActionEvent.create, written out by hand in the form the
 * factory expects. The view is required, the key event may be null.
 */
final class AutoValue_TextViewEditorActionEvent extends TextViewEditorActionEvent {
    private final TextView view;
    private final int actionId;
    private final KeyEvent keyEvent;

    AutoValue_TextViewEditorActionEvent(TextView view, int actionId, KeyEvent keyEvent) {
        // Rejecting a null view here lets equals and hashCode call view methods without a check.
        // keyEvent gets no such check, so every use of it is null-guarded instead.
        if (view == null) {
            throw new NullPointerException("Null view");
        }
        this.view = view;
        this.actionId = actionId;
        this.keyEvent = keyEvent;
    }

    @NonNull
    @Override
    public TextView view() {
        return view;
    }

    @Override
    public int actionId() {
        return actionId;
    }

    @Nullable
    @Override
    public KeyEvent keyEvent() {
        return keyEvent;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof AutoValue_TextViewEditorActionEvent)) {
            return false;
        }
        AutoValue_TextViewEditorActionEvent that = (AutoValue_TextViewEditorActionEvent) o;
        // The instanceof test makes an instance equal only to another of this same class. Two
        // absent key events count as equal.
        return view.equals(that.view)
                && actionId == that.actionId
                && (keyEvent == null ? that.keyEvent == null : keyEvent.equals(that.keyEvent));
    }

    @Override
    public int hashCode() {
        // With a view hash of 7 and actionId 6, h becomes 31*7+6 = 223. The result is 31*223 =
        // 6913 plus the key event's hash, or plus 0 when there is none.
        int h = view.hashCode();
        h = 31 * h + actionId;
        return 31 * h + (keyEvent == null ? 0 : keyEvent.hashCode());
    }

    @Override
    public String toString() {
        return "TextViewEditorActionEvent{view=" + view + ", actionId=" + actionId
                + ", keyEvent=" + keyEvent + "}";
    }
}
