/*
 * Holds the form state for personal identity verification and runs its network steps. Each of the
 * three image slots (1 front, 2 back, 3 handheld) has a preview path, progress text and uploading
 * flag bound to the view. A slot's command posts its number on shootEvent, and the fragment
 * returns a compressed file to qiNiuGet. qiNiuGet fetches an upload token from the repository and
 * uploads with the Qiniu UploadManager; for slots 1 and 3 it then sends the returned hash to
 * distinguish, whose recognition fills the name and ID numbers. submitCommand sends the hashes
 * stored in imageHashes with the text fields through companyRegister, and each failure posts its
 * slot on errorEvent.
 */
package com.dorbenex.rescue.ui.me.authentication.personal;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorbenex.rescue.app.AppApplication;
import com.dorbenex.rescue.entity.DistinguishEntity;
import com.dorbenex.rescue.entity.EmptyEntity;
import com.dorbenex.rescue.entity.QiNiuEntity;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import me.dorbenex.rescue.base.BaseViewModel;
import me.dorbenex.rescue.bus.event.SingleLiveEvent;

import unnamed.AppRepository;
import unnamed.BindingCommand;
import unnamed.LogUtils;
import unnamed.QiNiuConfig;
import unnamed.ResultObserver;
import unnamed.RxSchedulers;
import unnamed.StringUtils;
import unnamed.ToastUtils;

public class PersonalViewModel extends BaseViewModel<AppRepository> {
    /**
     * Volley queue used only by distinguish; it is stopped in onCleared.
     */
    private RequestQueue requestQueue;
    private UploadManager uploadManager;

    /**
     * Upload hash per slot number. A slot's hash is stored once its upload succeeds, and for slots
     * 1 and 3 only after recognition also succeeds. submitCommand reads keys 1, 2 and 3 and gets
     * null for any key not stored.
     */
    Map<Integer, String> imageHashes = new HashMap<>();

    public UploadEvents events = new UploadEvents();

    /**
     * Set true on any successful recognition and never reset in this class.
     */
    public ObservableField<Boolean> distinguishSuccess = new ObservableField<>(false);
    public ObservableField<Boolean> frontDistinguished = new ObservableField<>(false);
    public ObservableField<Boolean> backDistinguished = new ObservableField<>(false);



    public ObservableField<String> personName = new ObservableField<>("");
    public ObservableField<String> personIdNumber = new ObservableField<>("");
    /**
     * Filled from the type 2 recognition, which slot 3 requests.
     */
    public ObservableField<String> backIdNumber = new ObservableField<>("");
    public ObservableField<String> contactInfo = new ObservableField<>("");

    public ObservableField<String> frontImagePath = new ObservableField<>("");
    public ObservableField<String> frontUploadProgress = new ObservableField<>("0%");
    public ObservableField<Boolean> frontUploading = new ObservableField<>(false);

    public ObservableField<String> backImagePath = new ObservableField<>("");
    public ObservableField<String> backUploadProgress = new ObservableField<>("0%");
    public ObservableField<Boolean> backUploading = new ObservableField<>(false);

    public ObservableField<String> handheldImagePath = new ObservableField<>("");
    public ObservableField<String> handheldUploadProgress = new ObservableField<>("0%");
    public ObservableField<Boolean> handheldUploading = new ObservableField<>(false);

    /**
     * While this slot is uploading, a toast refuses the tap; otherwise the slot number goes to the
     * fragment, which opens the camera.
     */
    public BindingCommand uploadFrontCommand = new BindingCommand(() -> {
        if (frontUploading.get()) {
            ToastUtils.showShort("照片上传中，请稍候");
        } else {
            events.shootEvent.setValue(1);
        }
    });
    public BindingCommand uploadBackCommand = new BindingCommand(() -> {
        if (backUploading.get()) {
            ToastUtils.showShort("照片上传中，请稍候");
        } else {
            events.shootEvent.setValue(2);
        }
    });
    public BindingCommand uploadHandheldCommand = new BindingCommand(() -> {
        if (handheldUploading.get()) {
            ToastUtils.showShort("照片上传中，请稍候");
        } else {
            events.shootEvent.setValue(3);
        }
    });

    /**
     * Submission needs all three slots idle and all seven values non-empty. Emptiness is checked
     * on the preview paths and text fields, while the hashes are read from imageHashes as they
     * stand.
     */
    public BindingCommand submitCommand = new BindingCommand(() -> {
        if (frontUploading.get() || backUploading.get() || handheldUploading.get()) {
            ToastUtils.showShort("照片上传中，请稍候");
            return;
        }

        if (StringUtils.isEmpty(frontImagePath.get()) || StringUtils.isEmpty(backImagePath.get())
                || StringUtils.isEmpty(handheldImagePath.get()) || StringUtils.isEmpty(personName.get())
                || StringUtils.isEmpty(personIdNumber.get()) || StringUtils.isEmpty(backIdNumber.get())
                || StringUtils.isEmpty(contactInfo.get())) {
            ToastUtils.showShort("请补齐内容");

            return;
        }
        showDialog();
        // Passes the recognized name, the slot 1 ID number, an empty address, the three hashes,
        // the slot 3 ID number and the contact text, in that order, onto companyRegister's
        // parameters.
        companyRegister(personName.get(), personIdNumber.get(), "", imageHashes.get(1), imageHashes.get(2), imageHashes.get(3), backIdNumber.get(), contactInfo.get());
    });

    public PersonalViewModel(@NonNull Application application, AppRepository repository) {
        super(application, repository);
        requestQueue = Volley.newRequestQueue(getApplication());
        // The Qiniu upload manager is built for QiNiuConfig.zone; both network clients live as
        // long as the ViewModel.
        Configuration qiNiuConfig = new Configuration.Builder().zone(QiNiuConfig.zone).build();
        uploadManager = new UploadManager(qiNiuConfig);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        requestQueue.stop();
    }

    /**
     * Posts the registration through the repository with the shared scheduler transform;
     * doOnSubscribe(this) hands the subscription to the base ViewModel. The dialog opened by
     * submitCommand is dismissed on error or completion, and a result shows a success toast and
     * finishes the page.
     */
    public void companyRegister(String title, String position, String address, String front, String back, String handhold, String corporateAndType, String phoneNumber) {
        repository.companyRegisterPost(title, position, address, front, back, handhold, corporateAndType, phoneNumber)
                .compose(RxSchedulers.schedulersTransformer()).doOnSubscribe(this)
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

                    @Override
                    public void onResult(@NonNull EmptyEntity loginEntity) {
                        ToastUtils.showShort("提交成功");
                        finish();
                    }
                });
    }

    /**
     * Posts a Qiniu hash as form fields img and type to the server's tb/y path. which selects the
     * recognition type (1 fills name and ID number, any other value fills only backIdNumber), and
     * it is the slot to update. A response with code 1 stores the hash and clears the uploading
     * flag of slot 1 or 3; any other code toasts the server message and posts the slot on
     * errorEvent, as a network error does. Example: slot 3 arrives with which 2, so backIdNumber
     * is set, hash 3 stored and handheldUploading cleared.
     */
    public void distinguish(String images, int which, int it) {
        StringRequest request = new StringRequest(Request.Method.POST,
                com.dorbenex.rescue.app.ServerConfig.baseUrl() + "tb/y",
                response -> {
                    DistinguishEntity entity = AppApplication.gson.fromJson(response, DistinguishEntity.class);
                    if (entity.getCode() == 1) {

                        distinguishSuccess.set(true);
                        if (which == 1) {
                            frontDistinguished.set(true);
                            personName.set(entity.getData().getName());
                            personIdNumber.set(entity.getData().getiDNumber());
                        } else {
                            backDistinguished.set(true);
                            backIdNumber.set(entity.getData().getiDNumber());
                        }
                        imageHashes.put(it, images);
                        // Slot 2 never reaches here, since qiNiuGet stores its hash directly.
                        switch (it) {
                            case 1:
                                frontUploading.set(false);
                                break;
                            case 3:
                                handheldUploading.set(false);
                                break;
                        }
                    } else {
                        ToastUtils.showShort(entity.getMessage());
                        events.errorEvent.setValue(it);
                    }
                }, error -> {
            ToastUtils.showShort("上传失败");
            events.errorEvent.setValue(it);
        }) {
            @Nullable
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("img", images);
                params.put("type", which + "");
                return params;
            }
        };
        requestQueue.add(request);
    }


    //获取七牛云凭证
    public void qiNiuGet(File file, int it) {

        // Fetches an upload token and then uploads the file with a null key; the hash field of the
        // upload response is what identifies the file afterwards. doOnSubscribe(this) ties the
        // token request to the base ViewModel.
        repository.qiNiuGet().compose(RxSchedulers.schedulersTransformer()).doOnSubscribe(this).subscribe(new ResultObserver<QiNiuEntity>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onResult(@NonNull QiNiuEntity qiNiuEntity) {
                uploadManager.put(file, null, qiNiuEntity.getToken(), (key, info, res) -> {
                            // On success, slots 1 and 3 go on to recognition with types 1 and 2,
                            // and slot 2 stores its hash at once. A failed upload posts the slot
                            // on errorEvent so the fragment resets it.
                            if (info.isOK()) {

                                if (it == 1) {
                                    //识别
                                    distinguish(res.optString("hash"), 1, it);
                                } else if (it == 3) {
                                    //识别
                                    distinguish(res.optString("hash"), 2, it);
                                } else {
                                    imageHashes.put(it, res.optString("hash"));
                                }
                            } else {
                                LogUtils.i();
                                ToastUtils.showShort("上传失败");
                                events.errorEvent.setValue(it);
                            }
                        },
                        new UploadOptions(null, null, false,
                                (key, percent) -> {
                                    // The progress value is scaled by 100 and truncated; for
                                    // example 0.456 becomes 45. Slots 1 and 3 update only at 99 or
                                    // below and stay uploading at 100, because distinguish clears
                                    // their flag. Slot 2 has no recognition step, so reaching 100
                                    // ends its uploading state here.
                                    int msg = (int) (percent * 100);

                                    switch (it) {
                                        case 1:
                                            if (msg <= 99) {
                                                frontUploadProgress.set(msg + "%");
                                                frontUploading.set(true);
                                            }
                                            break;
                                        case 2:
                                            if (msg > 99) {
                                                backUploading.set(false);
                                            } else {
                                                backUploadProgress.set(msg + "%");
                                                backUploading.set(true);
                                            }
                                            break;
                                        case 3:
                                            if (msg <= 99) {
                                                handheldUploadProgress.set(msg + "%");
                                                handheldUploading.set(true);
                                            }
                                            break;
                                    }
                                }, null));
            }

            @Override
            public void onError(Throwable throwable) {
                // Token-request errors and failures both post the slot so the fragment can reset
                // it; onFail runs the base handling first.
                ToastUtils.showShort("上传失败");
                events.errorEvent.setValue(it);
            }

            @Override
            public void onFail() {
                super.onFail();
                events.errorEvent.setValue(it);
            }
        });
    }

    /**
     * SingleLiveEvent delivers each slot number once, so a shot or a reset is not replayed when
     * the fragment subscribes again.
     */
    public static class UploadEvents {
        public SingleLiveEvent<Integer> shootEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Integer> errorEvent = new SingleLiveEvent<>();
    }
}
