/*
 * Turns a View's focus changes into an RxJava stream of booleans that begins with the view's
 * current hasFocus() value. Each subscription builds one FocusChangeDisposable, which serves as
 * both the observer's disposable and the view's focus listener. Disposing it removes the listener.
 */
package unnamed;

import android.view.View;
import android.view.View.OnFocusChangeListener;

import io.reactivex.Observer;

final class FocusChangeObservable extends com.jakewharton.rxbinding2.InitialValueObservable<Boolean> {
    private final View view;

    FocusChangeObservable(View view) {
        this.view = view;
    }

    @Override
    protected void subscribeListener(Observer<? super Boolean> observer) {
        FocusChangeObservable.FocusChangeDisposable disposable = new FocusChangeObservable.FocusChangeDisposable(this.view, observer);
        observer.onSubscribe(disposable);
        // The view holds only one focus listener, so a second subscription replaces the first
        // one's listener. onSubscribe runs first, so the observer can dispose before any event
        // arrives.
        this.view.setOnFocusChangeListener(disposable);
    }

    @Override
    protected Boolean getInitialValue() {
        return this.view.hasFocus();
    }

    static final class FocusChangeDisposable extends io.reactivex.android.MainThreadDisposable implements OnFocusChangeListener {
        private final View view;
        private final Observer<? super Boolean> observer;

        FocusChangeDisposable(View view, Observer<? super Boolean> observer) {
            this.view = view;
            this.observer = observer;
        }

        @Override
        protected void onDispose() {
            // Setting the listener to null detaches this object from the view, so later focus
            // changes reach no observer.
            this.view.setOnFocusChangeListener(null);
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Skips events that arrive after disposal but before the listener has been cleared.
            if(!this.isDisposed()) {
                this.observer.onNext(hasFocus);
            }

        }
    }
}
