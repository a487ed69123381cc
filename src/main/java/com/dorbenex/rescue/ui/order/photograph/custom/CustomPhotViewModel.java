/*
 * Uploads a captured photo to Qiniu storage in two steps: qiNiuGet first asks the repository for
 * an upload token, then hands the bytes and that token to an UploadManager built once in the
 * constructor for the configured zone. The outcome reaches the camera screen through two live
 * events, the stored file's hash on success or a bare signal when the upload itself fails. Token
 * errors, token failures and both upload outcomes all dismiss the loading dialog that the caller
 * shows before calling qiNiuGet.
 */
package com.dorbenex.rescue.ui.order.photograph.custom;

import android.app.Application;

import androidx.annotation.NonNull;

import com.dorbenex.rescue.entity.QiNiuEntity;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

import me.dorbenex.rescue.base.BaseViewModel;
import me.dorbenex.rescue.bus.event.SingleLiveEvent;

import unnamed.AppRepository;
import unnamed.ResultObserver;
import unnamed.QiNiuConfig;
import unnamed.RxSchedulers;
import unnamed.ToastUtils;

/**
 * @函数功能: 自定义拍照ViewModel
 */
public class CustomPhotViewModel extends BaseViewModel<AppRepository> {
    /**
     * Success and failure are separate events, so the activity can observe each with its own
     * handler.
     */
    public UploadLiveEvents liveEvents = new UploadLiveEvents();

    public CustomPhotViewModel(@NonNull Application application, AppRepository repository) {
        super(application, repository);
        // Built in the constructor so every upload by this view model reuses one manager.
        Configuration config = new Configuration.Builder().zone(QiNiuConfig.zone).build();
        this.uploader = new UploadManager(config);
    }

    private UploadManager uploader;

    public void qiNiuGet(byte[] data) {
        repository.qiNiuGet()
                .compose(RxSchedulers.schedulersTransformer())
                .doOnSubscribe(this)
                .subscribe(new ResultObserver<QiNiuEntity>() {
                    // A failed token request only toasts and closes the dialog; uploadFailed is
                    // not fired, so observers get no event on this path.
                    @Override
                    public void onError(Throwable t) {
                        ToastUtils.showShort("上传失败");
                        dismissDialog();
                    }

                    @Override
                    public void onFail() {
                        // The base observer's onFail runs first, then the dialog is closed.
                        super.onFail();
                        dismissDialog();
                    }

                    @Override
                    public void onResult(@NonNull QiNiuEntity qiNiuEntity) {
                        // The completion callback reads the "hash" field of the JSON response and
                        // posts it as uploadedHash; optString yields an empty string if that field
                        // is absent.
                        uploader.put(data, null, qiNiuEntity.getToken(),
                                (key, info, response) -> {
                                    if (info.isOK()) {
                                        liveEvents.uploadedHash.setValue(response.optString("hash"));
                                        dismissDialog();
                                    } else {
                                        // Signals the screen to drop the captured bytes and go
                                        // back to live preview.
                                        liveEvents.uploadFailed.call();
                                        ToastUtils.showShort("上传失败");
                                        dismissDialog();
                                    }
                                }, null);
                    }

                    // Nothing to do here, since every result path above already closes the dialog.
                    @Override
                    public void onComplete() {

                    }
                });
    }

    public static class UploadLiveEvents {
        public SingleLiveEvent<String> uploadedHash = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> uploadFailed = new SingleLiveEvent<>();
    }
}
