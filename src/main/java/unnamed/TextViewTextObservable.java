/*
 * Turns a TextView's text into an RxJava stream. InitialValueObservable supplies the current text
 * first, then a TextWatcher forwards the text on every change until the subscription is disposed.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import io.reactivex.Observer;

final class TextViewTextObservable extends com.jakewharton.rxbinding2.InitialValueObservable<CharSequence> {
  private final TextView view;

  TextViewTextObservable(TextView view) {
    this.view = view;
  }

  @Override protected void subscribeListener(Observer<? super CharSequence> observer) {
    // Each subscriber gets its own watcher. addTextChangedListener keeps several watchers on a
    // view, so subscribers do not displace one another.
    TextChangeListener listener = new TextChangeListener(view, observer);
    observer.onSubscribe(listener);
    view.addTextChangedListener(listener);
  }

  @Override protected CharSequence getInitialValue() {
    return view.getText();
  }

  static final class TextChangeListener extends io.reactivex.android.MainThreadDisposable implements TextWatcher {
    private final TextView view;
    private final Observer<? super CharSequence> observer;

    TextChangeListener(TextView view, Observer<? super CharSequence> observer) {
      this.view = view;
      this.observer = observer;
    }

    @Override protected void onDispose() {
      // After the watcher is removed, the isDisposed check in onTextChanged still stops any
      // emission already under way.
      view.removeTextChangedListener(this);
    }

    /**
     * Only onTextChanged emits; the other two callbacks are required by TextWatcher and do
     * nothing.
     */
    @Override public void afterTextChanged(Editable s) {
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      if (!isDisposed()) {
        observer.onNext(s);
      }
    }
  }
}
