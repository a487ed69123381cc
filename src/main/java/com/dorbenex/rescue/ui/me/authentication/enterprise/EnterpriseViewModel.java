/*
 * Holds the state of an enterprise registration form: four text fields and four photo slots. Each
 * slot has a Uri, a visibility flag, a progress text and an uploading flag. The pick commands ask
 * the fragment, through UiEvents, to take a photo for a slot. The fragment then calls qiNiuGet,
 * which fetches an upload token from the repository, uploads the file with the Qiniu UploadManager
 * and stores the returned hash for that slot. Failures go back on uploadFailure so the fragment
 * can clear the slot. submitCommand checks that nothing is uploading and that every field and slot
 * is filled, then sends the text fields and the four hashes to the repository.
 */
package com.dorbenex.rescue.ui.me.authentication.enterprise;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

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
import unnamed.ResultObserver;
import unnamed.QiNiuConfig;
import unnamed.RxSchedulers;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import unnamed.BindingCommand;

public class EnterpriseViewModel extends BaseViewModel<AppRepository> {
   /**
    * Qiniu file hash per photo slot, keyed 1 to 4 and written when an upload succeeds. A retake
    * overwrites the key. A failed upload leaves any earlier hash in place, but the slot's Uri is
    * cleared, which keeps submit blocked.
    */
   Map<Integer,String> imageHashes=new HashMap<>();
    /**
     * One-off signals to the fragment: shootRequest carries the slot to photograph, and
     * uploadFailure carries the slot whose upload failed.
     */
    public UiEvents events = new UiEvents();
    public ObservableField<String> companyName = new ObservableField<>("");
    public ObservableField<String> creditCode = new ObservableField<>("");
    public ObservableField<String> contactName = new ObservableField<>("");
    public ObservableField<String> contactPhone = new ObservableField<>("");
    /**
     * The same four fields repeat for slots 1 to 4: preview Uri, whether the preview shows,
     * progress text, and whether an upload is running. The uploading flag gates both that slot's
     * pick command and the submit command.
     */
    public ObservableField<String> photo1Uri = new ObservableField<>("");
    public ObservableField<Boolean> photo1Visible = new ObservableField<>(false);
    public ObservableField<String> photo1Progress = new ObservableField<>("0%");
    public ObservableField<Boolean> photo1Uploading = new ObservableField<>(false);
    public ObservableField<String> photo2Uri = new ObservableField<>("");
    public ObservableField<Boolean> photo2Visible = new ObservableField<>(false);
    public ObservableField<String> photo2Progress = new ObservableField<>("0%");
    public ObservableField<Boolean> photo2Uploading = new ObservableField<>(false);
    public ObservableField<String> photo3Uri = new ObservableField<>("");
    public ObservableField<Boolean> photo3Visible = new ObservableField<>(false);
    public ObservableField<String> photo3Progress = new ObservableField<>("0%");
    public ObservableField<Boolean> photo3Uploading = new ObservableField<>(false);
    public ObservableField<String> photo4Uri = new ObservableField<>("");
    public ObservableField<Boolean> photo4Visible = new ObservableField<>(false);
    public ObservableField<String> photo4Progress = new ObservableField<>("0%");
    public ObservableField<Boolean> photo4Uploading = new ObservableField<>(false);

    /**
     * Refuses a new capture while this slot is still uploading, so only one upload at a time
     * writes the slot. Otherwise it asks the fragment to shoot for slot 1. The other three
     * commands differ only in the slot they use.
     */
    public BindingCommand pickPhoto1Command = new BindingCommand<>(() -> {
        if (photo1Uploading.get()) {
            ToastUtils.showShort("照片上传中，请稍候");
        } else {
            events.shootRequest.setValue(1);
        }
    });
    public BindingCommand pickPhoto2Command = new BindingCommand<>(() -> {
        if (photo2Uploading.get()) {
            ToastUtils.showShort("照片上传中，请稍候");
        } else {
            events.shootRequest.setValue(2);
        }
    });
    public BindingCommand pickPhoto3Command = new BindingCommand<>(() -> {
        if (photo3Uploading.get()) {
            ToastUtils.showShort("照片上传中，请稍候");
        } else {
            events.shootRequest.setValue(3);
        }
    });
    public BindingCommand pickPhoto4Command = new BindingCommand<>(() -> {
        if (photo4Uploading.get()) {
            ToastUtils.showShort("照片上传中，请稍候");
        } else {
            events.shootRequest.setValue(4);
        }
    });

    /**
     * The checks run in order. Any running upload stops the submit first, and after that every
     * photo Uri and every text field must be non-empty.
     */
    public BindingCommand submitCommand = new BindingCommand<>(() -> {
        if (photo1Uploading.get()
                || photo2Uploading.get()
                || photo3Uploading.get()
                || photo4Uploading.get()) {
            ToastUtils.showShort("照片上传中，请稍候");
        } else {
            if (StringUtils.isEmpty(photo1Uri.get()) || StringUtils.isEmpty(photo2Uri.get())
                    || StringUtils.isEmpty(photo3Uri.get()) || StringUtils.isEmpty(photo4Uri.get())
                    || StringUtils.isEmpty(contactName.get()) || StringUtils.isEmpty(contactPhone.get())
                    || StringUtils.isEmpty(companyName.get()) || StringUtils.isEmpty(creditCode.get())) {
                ToastUtils.showShort("请补齐内容");
            } else {
                dismissDialog();
                // Slots map to request fields as follows: slot 3 is the handheld photo, slot 1 the
                // first photobook page, slot 2 the endorsement page, and slot 4 the business
                // license.
                companyRegister(companyName.get(),creditCode.get(),imageHashes.get(3),imageHashes.get(1)
                        ,imageHashes.get(2),imageHashes.get(4),contactName.get(),contactPhone.get());
            }
        }
    });

    public EnterpriseViewModel(@NonNull Application application, AppRepository model) {
        super(application, model);
        // One upload manager is built per view model, with the zone from QiNiuConfig, and reused
        // for every slot. Field initializers run before this constructor body, so uploadManager
        // being declared further down makes no difference.
        Configuration.Builder builder = new Configuration.Builder().zone(QiNiuConfig.zone);
        Configuration config = builder.build();
        uploadManager = new UploadManager(config);
    }

    /**
     * Sends the registration with its arguments passed on in the same order. On success it shows a
     * toast and closes the page through finish. Both an error and completion dismiss the dialog.
     */
    public void companyRegister(String companyName, String creditCode, String handheldPhoto, String photobookHomepageFirst, String photobookHomepageEndorsement, String businessLicense, String contact, String contactPhone) {
        model.companyRegisterPost(companyName,creditCode, handheldPhoto,  photobookHomepageFirst, photobookHomepageEndorsement, businessLicense,contact, contactPhone)
                .compose(RxSchedulers.schedulersTransformer())
                .doOnSubscribe(this)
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
                    public void onResult(@NonNull EmptyEntity emptyEntity) {
                        ToastUtils.showShort("提交成功");
                        finish();
                    }
                });
    }
    public static class UiEvents {
        public SingleLiveEvent<Integer> shootRequest = new SingleLiveEvent<>();
        public SingleLiveEvent<Integer> uploadFailure = new SingleLiveEvent<>();
    }
    private UploadManager uploadManager;

    /**
     * Clears only the uploading flag of a slot. Its visibility, Uri and progress text stay as they
     * are.
     */
    private void finishUploading(int actionIndex) {
        switch (actionIndex) {
            case 1: photo1Uploading.set(false); break;
            case 2: photo2Uploading.set(false); break;
            case 3: photo3Uploading.set(false); break;
            case 4: photo4Uploading.set(false); break;
        }
    }

    /**
     * Uploads one compressed photo for a slot in two steps: it first fetches a token from the
     * repository, then sends the file to Qiniu with a null key under that token. A failure in
     * either step posts the slot on uploadFailure. The uploading flag, set by the fragment before
     * this call, is cleared by finishUploading once the upload callback fires, or by the
     * fragment's uploadError after a failure.
     */
    public void qiNiuGet(File file, int actionIndex) {
        model.qiNiuGet()
                .compose(RxSchedulers.schedulersTransformer())
                .doOnSubscribe(this)
                .subscribe(new ResultObserver<QiNiuEntity>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onResult(@NonNull QiNiuEntity qiNiuEntity) {
                        // The completion callback runs whether or not the upload worked. The
                        // UploadOptions that follow supply only a progress handler.
                        uploadManager.put(file, null, qiNiuEntity.getToken(), (key, info, res) -> {
                            //res包含hash、key等信息，具体字段取决于上传策略的设置
                            if (info.isOK()) {
                                // Only the hash of the response is kept, under the slot index, for
                                // the submit call.
                                imageHashes.put(actionIndex,res.optString("hash"));
                            } else {
                                // The toast is shown here, and the slot reset is left to the
                                // fragment through the event.
                                ToastUtils.showShort("上传失败");
                                events.uploadFailure.setValue(actionIndex);
                            }
                            // Runs after both outcomes, so a slot never stays marked uploading
                            // once the upload callback has fired.
                            finishUploading(actionIndex);
                        }, new UploadOptions(null, null, false, (key, percent) -> {
                            // percent runs from 0 to 1, so 0.456 becomes 45 and shows "45%". At
                            // 100 the uploading flag stays set until the completion callback
                            // arrives, and the progress text keeps its last shown value.
                            int progress = (int) (percent * 100d);
                            switch (actionIndex) {
                                case 1:
                                    if (progress > 99) {
                                        photo1Uploading.set(true);
                                    } else {
                                        photo1Progress.set(progress + "%");
                                        photo1Uploading.set(true);
                                    }
                                    break;
                                case 2:
                                    if (progress > 99) {
                                        photo2Uploading.set(true);
                                    } else {
                                        photo2Progress.set(progress + "%");
                                        photo2Uploading.set(true);
                                    }
                                    break;
                                case 3:
                                    if (progress > 99) {
                                        photo3Uploading.set(true);
                                    } else {
                                        photo3Progress.set(progress + "%");
                                        photo3Uploading.set(true);
                                    }
                                    break;
                                case 4:
                                    if (progress > 99) {
                                        photo4Uploading.set(true);
                                    } else {
                                        photo4Progress.set(progress + "%");
                                        photo4Uploading.set(true);
                                    }
                                    break;
                            }

                        }, null));
                    }

                    // A failed token request means no upload starts. Posting the slot lets the
                    // fragment clear its uploading flag and preview.
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort("上传失败");
                        events.uploadFailure.setValue(actionIndex);
                    }

                    // After the base handling, a failed token result is reported to the fragment
                    // the same way as an error.
                    @Override
                    public void onFail() {
                        super.onFail();
                        events.uploadFailure.setValue(actionIndex);
                    }
                });
    }
}
