/*
 * Emits a notification when a view attaches to a window (if notifyOnAttach is true) or detaches
 * (if false), and never completes. subscribeActual confirms it is running on the main thread. It
 * then creates a Listener that serves both as the observer's Disposable and as the view's
 * attach-state listener. Disposing it unregisters the listener from the view.
 */
package unnamed;

import android.view.View;

import com.jakewharton.rxbinding2.internal.Notification;
import com.jakewharton.rxbinding2.internal.Preconditions;

import io.reactivex.Observable;
import io.reactivex.Observer;

final class ViewAttachObservable extends Observable<Object> {
  private final View view;
  private final boolean notifyOnAttach;

  ViewAttachObservable(View view, boolean notifyOnAttach) {
    this.view = view;
    this.notifyOnAttach = notifyOnAttach;
  }

  @Override protected void subscribeActual(Observer<? super Object> observer) {
    // When the main-thread check fails, nothing is registered and the subscription stops here.
    if (!Preconditions.checkMainThread(observer)) {
      return;
    }
    Listener listener = new Listener(view, notifyOnAttach, observer);
    // The listener is handed over as the Disposable first, so disposing it later removes the very
    // object registered next.
    observer.onSubscribe(listener);
    view.addOnAttachStateChangeListener(listener);
  }

  static final class Listener extends io.reactivex.android.MainThreadDisposable implements View.OnAttachStateChangeListener{
    private final View view;
    private final boolean notifyOnAttach;
    private final Observer<? super Object> observer;

    Listener(View view, boolean notifyOnAttach, Observer<? super Object> observer) {
      this.view = view;
      this.notifyOnAttach = notifyOnAttach;
      this.observer = observer;
    }

    @Override protected void onDispose() {
      view.removeOnAttachStateChangeListener(this);
    }

    @Override public void onViewAttachedToWindow(View v) {
      // The isDisposed check drops callbacks that arrive after disposal but before the listener
      // has been removed.
      if (notifyOnAttach && !isDisposed()) {
        observer.onNext(Notification.INSTANCE);
      }
    }

    @Override public void onViewDetachedFromWindow(View v) {
      if (!notifyOnAttach && !isDisposed()) {
        observer.onNext(Notification.INSTANCE);
      }
    }
  }
}
