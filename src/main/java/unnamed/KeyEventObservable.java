/*
 * Turns a View's key events into an RxJava Observable. Subscribing on the main thread installs a
 * listener that forwards each event passing the predicate and marks it consumed. Disposing removes
 * that listener from the view.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.jakewharton.rxbinding2.internal.Preconditions;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.functions.Predicate;

final class KeyEventObservable extends Observable<KeyEvent> {
  private final View view;
  private final Predicate<? super KeyEvent> predicate;

  KeyEventObservable(View view, Predicate<? super KeyEvent> predicate) {
    this.view = view;
    this.predicate = predicate;
  }

  @Override protected void subscribeActual(Observer<? super KeyEvent> observer) {
    // checkMainThread signals the observer itself when called off the main thread, so nothing more
    // is done here.
    if (!Preconditions.checkMainThread(observer)) {
      return;
    }
    Listener l = new Listener(view, predicate, observer);
    // onSubscribe comes before the listener is installed, so the observer holds the disposable
    // before any event can arrive.
    observer.onSubscribe(l);
    // setOnKeyListener replaces any key listener the view already had, so only the latest
    // subscriber on a view receives events.
    view.setOnKeyListener(l);
  }

  static final class Listener extends io.reactivex.android.MainThreadDisposable implements View.OnKeyListener {
    private final View view;
    private final Predicate<? super KeyEvent> predicate;
    private final Observer<? super KeyEvent> observer;

    Listener(View view, Predicate<? super KeyEvent> predicate,
             Observer<? super KeyEvent> observer) {
      this.view = view;
      this.predicate = predicate;
      this.observer = observer;
    }

    @Override protected void onDispose() {
      // MainThreadDisposable runs onDispose on the main thread, where it is safe to touch the
      // view.
      view.setOnKeyListener(null);
    }

    @Override public boolean onKey(View v, int keyCode, KeyEvent event) {
      if (!isDisposed()) {
        try {
          if (predicate.test(event)) {
            observer.onNext(event);
            // Returning true marks the event as consumed. Events the predicate rejects, and all
            // events after disposal, return false and go on to the view's normal handling.
            return true;
          }
        } catch (Exception e) {
          // A predicate that throws ends the stream with onError and then disposes, which detaches
          // the listener.
          observer.onError(e);
          dispose();
        }
      }
      return false;
    }
  }
}
