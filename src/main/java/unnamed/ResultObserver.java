package unnamed;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import me.dorbenex.rescue.http.BaseResponse;

/**
 * Unwraps the server envelope of an Observable<BaseResponse<T>>. A success (code 200) goes to
 * onResult with the data; any other code shows the server message and calls onFail. A transport
 * or parse error shows a network-error toast; as in any Rx observer, onComplete does not follow
 * onError, so subclasses that close a dialog or a refresh on errors do it in their onError. After
 * onFail, onComplete still runs (the stream itself completes then).
 * The view models dispose the subscription through doOnSubscribe, so onSubscribe does nothing.
 */
public abstract class ResultObserver<T> implements Observer<BaseResponse<T>> {

    public abstract void onResult(T data);

    @Override
    public abstract void onComplete();

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(BaseResponse<T> response) {
        if (response != null && response.isOk()) {
            onResult(response.getData());
        } else {
            String message = response == null ? null : response.getMessage();
            ToastUtils.showShort(StringUtils.isEmpty(message) ? "请求失败" : message);
            onFail();
        }
    }

    /**
     * The server answered with a code other than 200. The message is already shown.
     */
    public void onFail() {
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.e("ResultObserver", e);
        ToastUtils.showShort("网络错误，请检查网络后重试");
    }
}
