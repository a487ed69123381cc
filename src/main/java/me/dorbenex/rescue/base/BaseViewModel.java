package me.dorbenex.rescue.base;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import me.dorbenex.rescue.bus.event.SingleLiveEvent;
import unnamed.Messenger;

/**
 * Base of the screens' view models. M is the data source (the repository), reachable as both
 * {@code model} and {@code repository}. UI requests (dialog, navigation, finish) are posted as
 * events that BaseActivity/BaseFragment observe; Rx requests hand their subscription over with
 * {@code doOnSubscribe(this)} and are disposed when the view model is cleared.
 */
public class BaseViewModel<M> extends AndroidViewModel implements Consumer<Disposable> {

    protected M model;
    protected M repository;

    private final UIChangeLiveData uiChange = new UIChangeLiveData();
    private final CompositeDisposable disposables = new CompositeDisposable();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public BaseViewModel(@NonNull Application application) {
        this(application, null);
    }

    public BaseViewModel(@NonNull Application application, M model) {
        super(application);
        this.model = model;
        this.repository = model;
    }

    public UIChangeLiveData getUC() {
        return uiChange;
    }

    /**
     * Called by {@code doOnSubscribe(this)}: the subscription is kept until onCleared.
     */
    @Override
    public void accept(Disposable disposable) {
        disposables.add(disposable);
    }

    /**
     * A loading dialog the user may close with back.
     */
    public void showDialog() {
        post(uiChange.dialogEvent, UIChangeLiveData.DIALOG_SHOW);
    }

    /**
     * A loading dialog the user cannot close; it goes only through dismissDialog (or when the
     * screen ends). If a dialog is already up, it becomes uncancelable.
     */
    public void showDialogForce() {
        post(uiChange.dialogEvent, UIChangeLiveData.DIALOG_FORCE);
    }

    public void dismissDialog() {
        post(uiChange.dialogEvent, UIChangeLiveData.DIALOG_DISMISS);
    }

    public void startActivity(Class<?> clz) {
        startActivity(clz, null);
    }

    public void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(getApplication(), clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        post(uiChange.startActivityEvent, intent);
    }

    public void finish() {
        post(uiChange.finishEvent, null);
    }

    public void onBackPressed() {
        post(uiChange.onBackPressedEvent, null);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        disposables.clear();
        Messenger.getDefault().unregister(this);
    }

    /** LiveData values must be set on the main thread; from elsewhere they are posted there. */
    private static <T> void post(final SingleLiveEvent<T> event, final T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            event.setValue(value);
        } else {
            MAIN.post(() -> event.setValue(value));
        }
    }

    /**
     * The UI requests a view model sends to its screen.
     */
    public static final class UIChangeLiveData {
        public static final int DIALOG_DISMISS = 0;
        public static final int DIALOG_SHOW = 1;
        public static final int DIALOG_FORCE = 2;

        /** The latest dialog request (one of the DIALOG_ values), so only the last one counts. */
        public final SingleLiveEvent<Integer> dialogEvent = new SingleLiveEvent<>();
        public final SingleLiveEvent<Intent> startActivityEvent = new SingleLiveEvent<>();
        public final SingleLiveEvent<Void> finishEvent = new SingleLiveEvent<>();
        public final SingleLiveEvent<Void> onBackPressedEvent = new SingleLiveEvent<>();
    }
}
