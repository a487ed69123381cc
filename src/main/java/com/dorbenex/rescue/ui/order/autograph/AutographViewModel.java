/*
 * Uploads the two signature images to Qiniu storage and then records them against the order. A
 * fresh upload token is fetched from the repository and the first image is put; only if that
 * succeeds is the second image put with the same token. The two returned hashes, joined by a comma
 * in upload order, are posted with the order id. On success the completion details screen opens
 * and this screen closes, and every failure path dismisses the progress dialog the activity
 * showed.
 */
package com.dorbenex.rescue.ui.order.autograph;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.dorbenex.rescue.entity.EmptyEntity;
import com.dorbenex.rescue.entity.QiNiuEntity;
import com.dorbenex.rescue.ui.order.complete.CompleteDetailsActivity;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import me.dorbenex.rescue.base.BaseViewModel;

import unnamed.ResultObserver;
import unnamed.AppRepository;
import unnamed.LogUtils;
import unnamed.RxSchedulers;
import unnamed.ToastUtils;
import unnamed.QiNiuConfig;

public class AutographViewModel extends BaseViewModel<AppRepository> {
    private UploadManager uploadManager;
    /**
     * The activity sets this before it calls qiNiuGet, and uploadSignature receives it from here.
     */
    public String orderId;
    public AutographViewModel(@NonNull Application application, AppRepository repository) {
        super(application, repository);
        // One upload manager is built per view model, using the zone from QiNiuConfig.zone.
        Configuration config = new Configuration.Builder().zone(QiNiuConfig.zone)
                .build();
        uploadManager = new UploadManager(config);
    }

    public void qiNiuGet(byte[] img1, byte[] img2) {
        repository.qiNiuGet().compose(RxSchedulers.schedulersTransformer()).doOnSubscribe(this).subscribe(new ResultObserver<QiNiuEntity>() {

            // Left empty because the dialog must stay up while the uploads started in onResult are
            // still running.
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
                dismissDialog();
                ToastUtils.showShort("上传失败");
            }

            @Override
            public void onResult(@NonNull QiNiuEntity baseEtity) {


                // No key is passed, and only the hash field of each JSON response is kept for the
                // order.
                uploadManager.put(img1, null, baseEtity.getToken(), (key, info, res) -> {
                    if (info.isOK()) {

                        uploadManager.put(img2, null, baseEtity.getToken(), (key1, info1, res1) -> {
                            if (info1.isOK()) {

                                // For example, hashes abc and def are sent as abc,def.
                                uploadSignature(orderId, res.optString("hash") + "," + res1.optString("hash"));

                                LogUtils.i("http://pic.cdn.example/" + res.optString("hash") + "" + "       http://pic.cdn.example/" + res1.optString("hash"));

                            } else {
                                dismissDialog();
                                ToastUtils.showShort("上传失败");
                            }
                        }, new UploadOptions(null, null, false, (key1, percent) -> {

                        }, null));

                    } else {
                        dismissDialog();
                        ToastUtils.showShort("上传失败");
                    }
                }, new UploadOptions(null, null, false, (key, percent) -> {

                }, null));
            }
        });
    }


    public void uploadSignature(String orderId, String fileStr) {
        repository.uploadSignaturePost(orderId, fileStr).compose(RxSchedulers.schedulersTransformer()).doOnSubscribe(this)
                .subscribe(new ResultObserver<EmptyEntity>() {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissDialog();
                    }

                    @Override
                    public void onComplete() {
                        dismissDialog();

                    }

                    // The orderId parameter, not the field, is put in the bundle for the next
                    // screen.
                    @Override
                    public void onResult(EmptyEntity entity) {
                        dismissDialog();
                        Bundle bundle = new Bundle();
                        bundle.putString("orderId", orderId);
                        startActivity(CompleteDetailsActivity.class, bundle);
                        finish();
                    }
                });
    }

}
