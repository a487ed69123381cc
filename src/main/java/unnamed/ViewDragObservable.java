/*
 * Adapts drag events on one View into an RxJava stream: a main-thread subscription installs a
 * DragListener that forwards events the predicate accepts, and disposing removes that listener.
 */
package unnamed;

import android.view.DragEvent;
import android.view.View;

import com.jakewharton.rxbinding2.internal.Preconditions;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.functions.Predicate;

/**
 * Create an observable of drag events on {@code view}.
 * <p>
 * <em>Warning:</em> The created observable keeps a strong reference to {@code view}. Unsubscribe
 * to free this reference.
 * <p>
 * <em>Warning:</em> The created observable uses {@link View#setOnDragListener} to observe
 * drag events.
 */
final
class ViewDragObservable extends Observable<DragEvent> {
    private final View view;
    private final Predicate<? super DragEvent> predicate;

    ViewDragObservable(View view, Predicate<? super DragEvent> predicate) {
        this.view = view;
        this.predicate = predicate;
    }

    @Override
    protected void subscribeActual(Observer<? super DragEvent> observer) {
        // Off the main thread, rxbinding's check reports an error to the observer and returns
        // false, so no listener is installed.
        if (!Preconditions.checkMainThread(observer)) {
            return;
        }
        DragListener listener =
                new DragListener(view, predicate, observer);
        // Calling onSubscribe before attaching lets the observer dispose before any event can
        // arrive.
        observer.onSubscribe(listener);
        view.setOnDragListener(listener);
    }

    final static class DragListener extends io.reactivex.android.MainThreadDisposable
            implements View.OnDragListener {
        private final View view;
        private final Predicate<? super DragEvent> predicate;
        private final Observer<? super DragEvent> observer;

        DragListener(View view, Predicate<? super DragEvent> predicate, Observer<? super DragEvent> observer) {
            this.view = view;
            this.predicate = predicate;
            this.observer = observer;
        }

        @Override
        protected void onDispose() {
            view.setOnDragListener(null);
        }

        @Override
        public boolean onDrag(View v, DragEvent event) {
            if (!isDisposed()) {
                try {
                    // Returning true consumes the event; under the Android drag contract,
                    // returning false for ACTION_DRAG_STARTED means this view gets no further
                    // events from that drag.
                    if (predicate.test(event)) {
                        observer.onNext(event);
                        return true;
                    }
                } catch (Exception e) {
                    // A throwing predicate ends the stream with onError, then dispose detaches the
                    // listener and the event is reported unhandled.
                    observer.onError(e);
                    dispose();
                }
            }
            return false;
        }
    }
}
