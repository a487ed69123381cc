package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class TextViewEditorActionEvent {
  /** The view from which this event occurred. */
  @NonNull public abstract TextView view();

  /** The action type being requested. */
  public abstract int actionId();

  /**
   * The key event which triggered this editor action if available or {@code null} if not.
   */
  @Nullable public abstract KeyEvent keyEvent();

  @CheckResult @NonNull
  public static TextViewEditorActionEvent create(@NonNull TextView view, int actionId,
      @Nullable KeyEvent keyEvent) {
    // Backed by the generated AutoValue class, which supplies the accessors, equals and hashCode.
    return new AutoValue_TextViewEditorActionEvent(view, actionId, keyEvent);
  }

  /**
   * Package-private, so only classes in this package, such as the generated one, can subclass it.
   */
  TextViewEditorActionEvent() {
  }
}
