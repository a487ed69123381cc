package unnamed;

import android.text.Editable;
import android.widget.TextView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Give information about an editable text content. */
public abstract class TextEditEvent {

    /**
     * A package-private constructor keeps subclasses in this package; use create().
     */
    TextEditEvent() {
    }

    /** The view object to recover the old reference. */
    @NonNull
    public abstract TextView view();

    /** The editable event. */
    @Nullable
    public abstract Editable editable();

    /**
     * editable may be null, while view must not be; view() stays non-null either way.
     */
    @CheckResult @NonNull
    public static TextEditEvent create(@NonNull TextView view, @Nullable Editable editable) {
        return new TextEditEventImpl(view, editable);
    }
}
