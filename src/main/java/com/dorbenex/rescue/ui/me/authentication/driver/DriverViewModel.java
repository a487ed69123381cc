/*
 * Holds the state of a six-slot driver authentication form and uploads its photos to Qiniu
 * storage. A pick command emits the slot number through shootEvent unless that slot is busy. After
 * the capture, qiNiuGet fetches an upload token, sends the file and records the returned hash in
 * photoHashes, while the progress callback updates the slot's percent and flag. Slot 1, and slot 6
 * for users whose tixian type is 2, also go through distinguish, which asks the server to
 * recognize the photo and fills the name and ID fields. submitCommand checks the form and sends
 * all hashes and fields to driverRegister, and failures go back to the activity through
 * errorEvent.
 */
package com.dorbenex.rescue.ui.me.authentication.driver;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;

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

public class DriverViewModel extends BaseViewModel<AppRepository> {

    public UploadEvents uploadEvents = new UploadEvents();
    private RequestQueue requestQueue;
    private UploadManager uploadManager;

    /**
     * Upload hash per slot number 1 to 6. A slot is added only after its upload succeeded, and for
     * recognized slots only after recognition succeeded too; submitCommand reads the values from
     * here.
     */
    Map<Integer, String> photoHashes = new HashMap<>();

    /**
     * Set by a successful recognition: nameRecognized comes from the slot 1 request and
     * idRecognized from the slot 6 request.
     */
    public ObservableField<Boolean> recognized = new ObservableField<>(false);
    public ObservableField<Boolean> nameRecognized = new ObservableField<>(false);
    public ObservableField<Boolean> idRecognized = new ObservableField<>(false);

    /**
     * frontName is filled by the slot 1 recognition; backName and idNumber are filled by the slot
     * 6 recognition.
     */
    public ObservableField<String> frontName = new ObservableField<>("");
    public ObservableField<String> backName = new ObservableField<>("");
    public ObservableField<String> idNumber = new ObservableField<>("");

    /**
     * Each slot N has a photoUri (the preview, null after a failure), a percent label and an
     * uploading flag that blocks both retakes and submit.
     */
    public ObservableField<String> photoUri1 = new ObservableField<>("");
    public ObservableField<String> progress1 = new ObservableField<>("0%");
    public ObservableField<Boolean> uploading1 = new ObservableField<>(false);

    public ObservableField<String> photoUri2 = new ObservableField<>("");
    public ObservableField<String> progress2 = new ObservableField<>("0%");
    public ObservableField<Boolean> uploading2 = new ObservableField<>(false);

    public ObservableField<String> photoUri3 = new ObservableField<>("");
    public ObservableField<String> progress3 = new ObservableField<>("0%");
    public ObservableField<Boolean> uploading3 = new ObservableField<>(false);

    public ObservableField<String> photoUri4 = new ObservableField<>("");
    public ObservableField<String> progress4 = new ObservableField<>("0%");
    public ObservableField<Boolean> uploading4 = new ObservableField<>(false);

    public ObservableField<String> photoUri5 = new ObservableField<>("");
    public ObservableField<String> progress5 = new ObservableField<>("0%");
    public ObservableField<Boolean> uploading5 = new ObservableField<>(false);

    public ObservableField<String> photoUri6 = new ObservableField<>("");
    public ObservableField<String> progress6 = new ObservableField<>("0%");
    public ObservableField<Boolean> uploading6 = new ObservableField<>(false);

    public BindingCommand pickPhoto1Command = new BindingCommand(() -> {
        // A retake is refused while this slot is marked uploading; the other five pick commands
        // follow the same pattern.
        if (uploading1.get()) {
            ToastUtils.showShort("照片上传中，请稍候");
        } else
            uploadEvents.shootEvent.setValue(1);
    });
    public BindingCommand pickPhoto2Command = new BindingCommand(() -> {
        if (uploading2.get()) {
            ToastUtils.showShort("照片上传中，请稍候");
        } else
            uploadEvents.shootEvent.setValue(2);
    });
    public BindingCommand pickPhoto3Command = new BindingCommand(() -> {
        if (uploading3.get()) {
            ToastUtils.showShort("照片上传中，请稍候");
        } else
            uploadEvents.shootEvent.setValue(3);
    });
    public BindingCommand pickPhoto4Command = new BindingCommand(() -> {
        if (uploading4.get()) {
            ToastUtils.showShort("照片上传中，请稍候");
        } else
            uploadEvents.shootEvent.setValue(4);
    });
    public BindingCommand pickPhoto5Command = new BindingCommand(() -> {
        if (uploading5.get()) {
            ToastUtils.showShort("照片上传中，请稍候");
        } else
            uploadEvents.shootEvent.setValue(5);
    });
    public BindingCommand pickPhoto6Command = new BindingCommand(() -> {
        if (uploading6.get()) {
            ToastUtils.showShort("照片上传中，请稍候");
        } else
            uploadEvents.shootEvent.setValue(6);
    });

    public BindingCommand submitCommand = new BindingCommand(() -> {
        if (uploading1.get() ||
            uploading2.get() ||
            uploading3.get() ||
            uploading4.get() ||
            uploading5.get() ||
            uploading6.get()) {
            ToastUtils.showShort("照片上传中，请稍候");
            return;
        }

        // Every slot must have a photo and frontName must be filled; idNumber and backName are
        // only required once idRecognized is true. For example, with all photos set, frontName
        // filled and idRecognized false, an empty idNumber still passes.
        if (StringUtils.isEmpty(photoUri1.get()) ||
            StringUtils.isEmpty(photoUri2.get()) ||
            StringUtils.isEmpty(photoUri3.get()) ||
            StringUtils.isEmpty(photoUri4.get()) ||
            StringUtils.isEmpty(photoUri5.get()) ||
            StringUtils.isEmpty(photoUri6.get()) ||
            (StringUtils.isEmpty(idNumber.get()) && idRecognized.get()) ||
            (StringUtils.isEmpty(backName.get()) && idRecognized.get()) ||
            StringUtils.isEmpty(frontName.get())) {
            ToastUtils.showShort("请补齐内容");
            return;
        }

        // The dialog opened here is closed by driverRegister's onError or onComplete.
        showDialog();
        // Slots 1 to 5 fill the first five arguments. Slot 6's hash goes into the sixth argument
        // when tixian type is not 2 and into the seventh when it is, with an empty string in the
        // other one. idNumber, backName and frontName fill the last three arguments.
        driverRegister(photoHashes.get(1),
                photoHashes.get(2),
                photoHashes.get(3),
                photoHashes.get(4),
                photoHashes.get(5),
                model.getUserInfo().getTixian_type() == 2 ? "" : photoHashes.get(6),
                model.getUserInfo().getTixian_type() == 2 ? photoHashes.get(6) : "",
                idNumber.get(),
                backName.get(),
                frontName.get()
        );
    });

    public DriverViewModel(@NonNull Application application, AppRepository repository) {
        super(application, repository);
        // Volley queue used only by distinguish.
        requestQueue = Volley.newRequestQueue(getApplication());

        // Qiniu upload configuration set to the zone from QiNiuConfig; the one UploadManager built
        // from it serves every slot.
        Configuration config = new Configuration.Builder()
                .zone(QiNiuConfig.zone).build();

        uploadManager = new UploadManager(config);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Stops the queue's dispatchers so no further recognition requests are processed once the
        // view model is cleared.
        requestQueue.stop();
    }

    /**
     * Posts an uploaded photo's hash and a type to the server's tb/y endpoint as form fields: type
     * 1 is used for slot 1 and type 2 for slot 6. The response is parsed with the app's Gson into
     * a DistinguishEntity.
     */
    public void distinguish(String hash, int type, int uploadIndex) {
        StringRequest stringRequest = new StringRequest(StringRequest.Method.POST, com.dorbenex.rescue.app.ServerConfig.baseUrl() + "tb/y",
                response -> {
                    LogUtils.i(response);
                    DistinguishEntity distinguishEntity = AppApplication.gson.fromJson(response, DistinguishEntity.class);
                    // Code 1 counts as success. The recognized fields are filled, the hash is
                    // stored for submit, and the slot's uploading flag is cleared, a step the
                    // progress callback leaves to this method for these slots.
                    if (distinguishEntity.getCode() == 1) {
                        recognized.set(true);
                        if (type == 1) {
                            nameRecognized.set(true);
                            frontName.set(distinguishEntity.getData().getName());
                        } else {
                            idRecognized.set(true);
                            backName.set(distinguishEntity.getData().getName());
                            idNumber.set(distinguishEntity.getData().getiDNumber());
                        }
                        photoHashes.put(uploadIndex, hash);
                        switch (uploadIndex) {
                            case 1:
                                uploading1.set(false);
                                break;
                            case 6:
                                uploading6.set(false);
                                break;
                        }
                    } else {
                        // On any other code, or on a network error, the hash is not stored and
                        // errorEvent makes the activity reset the slot.
                        ToastUtils.showShort(distinguishEntity.getMessage());
                        uploadEvents.errorEvent.setValue(uploadIndex);
                    }
                },
                error -> uploadEvents.errorEvent.setValue(uploadIndex)
        ) {
            @Nullable
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                map.put("img", hash);
                map.put("type", "" + type);
                return map;
            }
        };

        requestQueue.add(stringRequest);
    }

    /**
     * Submits the form through the repository, passing the parameters to driverRegisterPost in the
     * order they are received.
     */
    public void driverRegister(String license_photo,
                               String id_card, /*身份证*/
                               String license_photo_with_id_card,
                               String residence_book_1,
                               String residence_book_2,
                               String business_license,
                               String id_card_or_hand,
                               String id_card_no,
                               String address,
                               String username) {
        model.driverRegisterPost(license_photo,
                id_card, /*身份证*/
                license_photo_with_id_card,
                residence_book_1,
                residence_book_2,
                business_license,
                id_card_or_hand,
                id_card_no,
                address,
                username)
                .compose(RxSchedulers.schedulersTransformer())
                .doOnSubscribe(DriverViewModel.this)
                .subscribe(new ResultObserver<EmptyEntity>() {

                    // The loading dialog opened by submitCommand is closed on both error and
                    // completion; only a result shows the success toast and calls finish().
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
                    public void onResult(@NonNull EmptyEntity response) {
                        ToastUtils.showShort("提交成功");
                        finish();
                    }
                });
    }

    /**
     * Starts one slot's upload: it marks the slot as uploading, asks the repository for an upload
     * token, then hands the file and that token to the UploadManager.
     */
    public void qiNiuGet(File imageFile, int uploadIndex) {
        switch (uploadIndex) {
            case 1:
                uploading1.set(true);
                break;
            case 2:
                uploading2.set(true);
                break;
            case 3:
                uploading3.set(true);
                break;
            case 4:
                uploading4.set(true);
                break;
            case 5:
                uploading5.set(true);
                break;
            case 6:
                uploading6.set(true);
                break;
        }
        model.qiNiuGet().compose(RxSchedulers.schedulersTransformer())
                .doOnSubscribe(DriverViewModel.this)
                .subscribe(new ResultObserver<QiNiuEntity>() {

                    @Override
                    public void onResult(@NonNull QiNiuEntity response) {
                        // The key is null, and the object's hash is read from the JSON response
                        // with optString, which yields an empty string if the field is absent.
                        uploadManager.put(imageFile, null, response.getToken(), (key1, info1, response1) -> {
                            if (info1.isOK()) {
                                // Slot 1 is recognized as type 1. Slot 6 is recognized as type 2
                                // only when tixian type is 2; otherwise it is stored directly,
                                // like slots 2 to 5.
                                switch (uploadIndex) {
                                    case 1:
                                        distinguish(response1.optString("hash"), 1, uploadIndex);
                                        break;
                                    case 6:
                                        if (model.getUserInfo().getTixian_type() == 2) {
                                            distinguish(response1.optString("hash"), 2, uploadIndex);
                                        } else {
                                            photoHashes.put(6, response1.optString("hash"));
                                        }
                                        break;
                                    default:
                                        photoHashes.put(uploadIndex, response1.optString("hash"));
                                        break;
                                }
                            } else {
                                ToastUtils.showShort("上传失败");
                                uploadEvents.errorEvent.setValue(uploadIndex);
                            }
                        },
                                new UploadOptions(null, null, false
                                        , (key, percent) -> {
                                    // percent runs from 0 to 1 and the cast truncates. For
                                    // example, 0.456 becomes 45 and shows as 45%, 0.999 becomes 99
                                    // and still counts as uploading, and only 1.0 gives 100.
                                    int value = (int) (percent * 100);
                                    switch (uploadIndex) {
                                        case 1:
                                            // For slot 1, and for slot 6 when tixian type is 2,
                                            // reaching 100 does not clear the flag, so the slot
                                            // stays busy until distinguish answers.
                                            if (value > 99) {
                                                // the recognition request clears the uploading flag
                                            } else {
                                                progress1.set(value + "%");
                                                uploading1.set(true);
                                            }
                                            break;
                                        case 2:
                                            if (value > 99) {
                                                uploading2.set(false);
                                            } else {
                                                progress2.set(value + "%");
                                                uploading2.set(true);
                                            }
                                            break;
                                        case 3:
                                            if (value > 99) {
                                                uploading3.set(false);
                                            } else {
                                                progress3.set(value + "%");
                                                uploading3.set(true);
                                            }
                                            break;
                                        case 4:
                                            if (value > 99) {
                                                uploading4.set(false);
                                            } else {
                                                progress4.set(value + "%");
                                                uploading4.set(true);
                                            }
                                            break;
                                        case 5:
                                            if (value > 99) {
                                                uploading5.set(false);
                                            } else {
                                                progress5.set(value + "%");
                                                uploading5.set(true);
                                            }
                                            break;
                                        case 6:
                                            if (value > 99) {
                                                if (model.getUserInfo().getTixian_type() != 2) {
                                                    uploading6.set(false);
                                                }
                                            } else {
                                                progress6.set(value + "%");
                                                uploading6.set(true);
                                            }
                                            break;
                                    }
                                }, null
                                )
                        );
                    }

                    // A token request error and a reported failure both send the slot to
                    // errorEvent so the activity resets it.
                    @Override
                    public void onError(Throwable th) {
                        ToastUtils.showShort("上传失败");
                        uploadEvents.errorEvent.setValue(uploadIndex);
                    }

                    @Override
                    public void onFail() {
                        super.onFail();
                        uploadEvents.errorEvent.setValue(uploadIndex);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * SingleLiveEvent is used so that each slot number emitted is handled once by the observing
     * activity.
     */
    public static class UploadEvents {

        public SingleLiveEvent<Integer> shootEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Integer> errorEvent = new SingleLiveEvent<>();
    }
}
