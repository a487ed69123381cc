/*
 * Keeps up to seven order photos taken while offline, uploads them to Qiniu storage, and then
 * reports the order's arrival along with the uploaded photo hashes. Two maps, keyed by slot index
 * "1" to "7", hold each slot's local file path and its upload hash; both are saved through the
 * repository as JSON, and initPhoto restores them. The pick commands open a capture popup and
 * report the chosen slot through events.photoIndex; savePhoto records the resulting file.
 * submitCommand either uploads the slots that have no hash yet through qiNiuGet, or, once every
 * slot has one, runs orderArrive, then uploadStart, then navigation. When a request fails,
 * lastOrder routes by the server's order state, and eliminate wipes the saved offline state.
 * initContext must be called before any pick or submit command, because the popup and the network
 * check both use that context.
 */
package com.dorbenex.rescue.ui.order.photograph.offline;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.dorbenex.rescue.app.AppApplication;
import com.dorbenex.rescue.entity.EmptyEntity;
import com.dorbenex.rescue.entity.LastOrderEntity;
import com.dorbenex.rescue.entity.QiNiuEntity;
import com.dorbenex.rescue.ui.order.autograph.AutographActivity;
import com.dorbenex.rescue.ui.order.complete.CompleteDetailsActivity;
import com.dorbenex.rescue.ui.order.conduct.OrderConductActivity;
import com.dorbenex.rescue.ui.order.photograph.next.PhotographNextActivity;
import com.dorbenex.rescue.utils.NetworkUtils;
import unnamed.JsonUtils;
import com.dorbenex.rescue.view.xpopup.PhotographXpopup;
import com.lxj.xpopup.XPopup;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import me.dorbenex.rescue.base.BaseViewModel;
import me.dorbenex.rescue.base.AppState;
import me.dorbenex.rescue.bus.event.SingleLiveEvent;

import unnamed.AppRepository;
import unnamed.ResultObserver;
import unnamed.QiNiuConfig;
import unnamed.RxSchedulers;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import unnamed.BindingCommand;

/**
 * Every slot is a group of five observable fields: path, progress text, uploading flag, label and
 * status. The slot index passed to savePhoto, qiNiuGet and uploadError picks the group (1 full
 * car, 2 person with car, 3 frame, 4 license, 5 order sheet, 6 work, 7 complete).
 */
public class OfflinePhotoViewModel extends BaseViewModel<AppRepository> {

    /**
     * Maps a slot index string to that slot's local file path. Values restored from JSON are read
     * with toString() and have their double quotes stripped before use, so code here never casts
     * them to String.
     */
    Map<String, Object> localPhotos = new HashMap();
    /**
     * Maps a slot index string to the "hash" returned by a successful upload. submitCommand treats
     * "same size as localPhotos" as "all uploaded", and savePhoto removes a slot's entry when its
     * photo is replaced.
     */
    Map<String, Object> uploadedPhotos = new HashMap();

    int uploadedCount = 0;
    /**
     * Stays null until initContext runs. The XPopup builders and NetworkUtils.getNetworkState read
     * it when a command fires.
     */
    private Context context;

    /**
     * Built once in the constructor with the zone from QiNiuConfig, then reused for every upload
     * this view model starts.
     */
    private UploadManager uploadManager;

    // 照片路径、上传进度、上传中、标题、上传状态
    public ObservableField<String> fullCarPath = new ObservableField<>("");
    public ObservableField<String> fullCarProgress = new ObservableField<>("0%");
    /**
     * True while an upload's progress is below 100 percent. While it is set, re-picking this slot
     * and submitting are both refused.
     */
    public ObservableField<Boolean> fullCarUploading = new ObservableField<>(false);
    public ObservableField<String> fullCarLabel = new ObservableField<>("全车照");
    /**
     * Empty when the slot has no photo, "未上传" when a local path exists without a hash, and "已上传"
     * after upload.
     */
    public ObservableField<String> fullCarStatus = new ObservableField<>("");

    public ObservableField<String> personCarPath = new ObservableField<>("");
    public ObservableField<String> personCarProgress = new ObservableField<>("0%");
    public ObservableField<Boolean> personCarUploading = new ObservableField<>(false);
    public ObservableField<String> personCarLabel = new ObservableField<>("人车合影");
    public ObservableField<String> personCarStatus = new ObservableField<>("");

    public ObservableField<String> framePath = new ObservableField<>("");
    public ObservableField<String> frameProgress = new ObservableField<>("0%");
    public ObservableField<Boolean> frameUploading = new ObservableField<>(false);
    public ObservableField<String> frameLabel = new ObservableField<>("车架号");
    public ObservableField<String> frameStatus = new ObservableField<>("");

    public ObservableField<String> licensePath = new ObservableField<>("");
    public ObservableField<String> licenseProgress = new ObservableField<>("0%");
    public ObservableField<Boolean> licenseUploading = new ObservableField<>(false);
    public ObservableField<String> licenseLabel = new ObservableField<>("行驶证");
    public ObservableField<String> licenseStatus = new ObservableField<>("");

    public ObservableField<String> orderSheetPath = new ObservableField<>("");
    public ObservableField<String> orderSheetProgress = new ObservableField<>("0%");
    public ObservableField<Boolean> orderSheetUploading = new ObservableField<>(false);
    public ObservableField<String> orderSheetLabel = new ObservableField<>("工单照");
    public ObservableField<String> orderSheetStatus = new ObservableField<>("");

    public ObservableField<String> workPath = new ObservableField<>("");
    public ObservableField<String> workProgress = new ObservableField<>("0%");
    public ObservableField<Boolean> workUploading = new ObservableField<>(false);
    public ObservableField<String> workLabel = new ObservableField<>("作业照");
    public ObservableField<String> workStatus = new ObservableField<>("");

    public ObservableField<String> completePath = new ObservableField<>("");
    public ObservableField<String> completeProgress = new ObservableField<>("0%");
    public ObservableField<Boolean> completeUploading = new ObservableField<>(false);
    public ObservableField<String> completeLabel = new ObservableField<>("完成照");
    public ObservableField<String> completeStatus = new ObservableField<>("");

    /**
     * Set to true only by initPhoto for service type 7. That is also the only type for which
     * submitCommand requires the seventh photo.
     */
    public ObservableField<Boolean> completeVisible = new ObservableField<>(false);

    /**
     * Replaced by the "done, tap to submit" text in qiNiuGet once every local photo has a hash.
     */
    public ObservableField<String> uploadButtonText = new ObservableField<>("上传");

    /**
     * One-shot events the bound view observes. The view model never reads them back.
     */
    public PhotoEvents events = new PhotoEvents();

    public static class PhotoEvents {
        // 拍照弹窗回调时通知 View 对应的照片索引
        public SingleLiveEvent<Integer> photoIndex = new SingleLiveEvent<>();
        // 打开拍照弹窗前通知 View
        public SingleLiveEvent<Void> pickRequest = new SingleLiveEvent<>();
    }

    /**
     * initPhoto runs before uploadManager is built; it is safe because initPhoto uses only the
     * repository and the observable fields.
     */
    public OfflinePhotoViewModel(@NonNull Application application, AppRepository repository) {
        super(application, repository);
        initPhoto();

        Configuration configuration = new Configuration.Builder()
                .zone(QiNiuConfig.zone)
                .build();
        uploadManager = new UploadManager(configuration);
    }

    // 初始化上下文
    public void initContext(Context context) {
        this.context = context;
    }

    // 照相初始化
    public void initPhoto() {
        // Only the labels of slots 5, 6 and 7 depend on the service type. Types 0 and 1 share one
        // label pair, type 7 also makes the seventh slot visible, and any type not listed takes
        // the default pair.
        switch (repository.getServiceType()) {
            case 0:
            case 1:
                orderSheetLabel.set("上板照");
                workLabel.set("背车照");
                break;
            case 2:
                orderSheetLabel.set("换胎前照");
                workLabel.set("换胎后照");
                break;
            case 3:
                orderSheetLabel.set("局部车损特写1");
                workLabel.set("局部车损特写2");
                break;
            case 4:
                orderSheetLabel.set("搭电同框照");
                workLabel.set("搭电作业照");
                break;
            case 7:
                completeVisible.set(true);
                orderSheetLabel.set("工单照");
                workLabel.set("作业照");
                completeLabel.set("完成照");
                break;
            default:
                orderSheetLabel.set("作业照");
                workLabel.set("完成照");
                break;
        }

        // Nothing is restored unless saved local paths exist. Saved hashes are read only inside
        // this branch, so hashes stored without any local paths are ignored.
        if (!StringUtils.isEmpty(repository.getOfflineLocPho())) {
            localPhotos = JsonUtils.toMap(JsonUtils.parseJson(repository.getOfflineLocPho()));
            if (!StringUtils.isEmpty(repository.getOfflinePhoto()))
                uploadedPhotos = JsonUtils.toMap(JsonUtils.parseJson(repository.getOfflinePhoto()));
            // Every saved key sets its slot's path. The status becomes "已上传" only when
            // uploadedPhotos holds a non-null hash under the same key; keys other than "1" to "7"
            // match no case and are skipped.
            Iterator<String> it = localPhotos.keySet().iterator();
            while (it.hasNext()) {
                String key = it.next();
                switch (key) {
                    case "1":
                        // Stripping quotes turns a value whose toString is "\"a.jpg\"" into a.jpg,
                        // the bare path the popup and upload expect.
                        fullCarPath.set(localPhotos.get(key).toString().replace("\"", ""));
                        if (StringUtils.isEmpty(repository.getOfflinePhoto()) || uploadedPhotos.get(key) == null)
                            fullCarStatus.set("未上传");
                        else fullCarStatus.set("已上传");
                        break;
                    case "2":
                        personCarPath.set(localPhotos.get(key).toString().replace("\"", ""));
                        if (StringUtils.isEmpty(repository.getOfflinePhoto()) || uploadedPhotos.get(key) == null)
                            personCarStatus.set("未上传");
                        else personCarStatus.set("已上传");
                        break;
                    case "3":
                        framePath.set(localPhotos.get(key).toString().replace("\"", ""));
                        if (StringUtils.isEmpty(repository.getOfflinePhoto()) || uploadedPhotos.get(key) == null)
                            frameStatus.set("未上传");
                        else frameStatus.set("已上传");
                        break;
                    case "4":
                        licensePath.set(localPhotos.get(key).toString().replace("\"", ""));
                        if (StringUtils.isEmpty(repository.getOfflinePhoto()) || uploadedPhotos.get(key) == null)
                            licenseStatus.set("未上传");
                        else licenseStatus.set("已上传");
                        break;
                    case "5":
                        orderSheetPath.set(localPhotos.get(key).toString().replace("\"", ""));
                        if (StringUtils.isEmpty(repository.getOfflinePhoto()) || uploadedPhotos.get(key) == null)
                            orderSheetStatus.set("未上传");
                        else orderSheetStatus.set("已上传");
                        break;
                    case "6":
                        workPath.set(localPhotos.get(key).toString().replace("\"", ""));
                        if (StringUtils.isEmpty(repository.getOfflinePhoto()) || uploadedPhotos.get(key) == null)
                            workStatus.set("未上传");
                        else workStatus.set("已上传");
                        break;
                    case "7":
                        completePath.set(localPhotos.get(key).toString().replace("\"", ""));
                        if (StringUtils.isEmpty(repository.getOfflinePhoto()) || uploadedPhotos.get(key) == null)
                            completeStatus.set("未上传");
                        else completeStatus.set("已上传");
                        break;
                }
            }
        }
    }

    // 各照片上传进度是否已达 100%
    boolean fullCarDone, personCarDone, frameDone, licenseDone, orderSheetDone, workDone, completeDone;

    // 保存本地照片路径
    public void savePhoto(int index, File file) {
        // The int index becomes the key string, so 3 becomes "3". Replacing a photo drops any old
        // hash so the new file must be uploaded again; the hash JSON is rewritten only when
        // something was removed, while the path JSON is rewritten every time.
        localPhotos.put("" + index, file.getPath());
        if (uploadedPhotos.remove("" + index) != null)
            repository.saveOfflinePhoto(AppApplication.gson.toJson(uploadedPhotos));
        String str = AppApplication.gson.toJson(localPhotos);
        repository.saveOfflineLocPho(str);
    }

    // 七牛上传
    public void qiNiuGet(File file, int index) {
        // Two-step upload: first fetch an upload token from the server, then hand the file and
        // token to uploadManager. Every failure path, whether a token error, a token failure or a
        // rejected upload, ends in uploadError(index), which frees the slot for another try.
        repository.qiNiuGet()
                .compose(RxSchedulers.schedulersTransformer())  //线程调度
                .doOnSubscribe(this)
                .subscribe(new ResultObserver<QiNiuEntity>() {
                    @Override
                    public void onResult(@NonNull QiNiuEntity qiNiuEntity) {
                        // The completion callback gets the response info and the response JSON.
                        // Only info.isOK() counts as success; anything else shows a toast and
                        // resets the slot.
                        uploadManager.put(file, null, qiNiuEntity.getToken(), (key, info, response) -> {
                            if (info.isOK()) {
                                // The hash is saved to the repository right away, so a restart
                                // restores this slot as uploaded even if submission never happens.
                                uploadedPhotos.put("" + index, response.optString("hash"));
                                String map = AppApplication.gson.toJson(uploadedPhotos);
                                repository.saveOfflinePhoto(map);
                                uploadedCount++;
                                // The button text changes only when every local photo has an
                                // uploaded hash, including uploads from earlier sessions.
                                if (uploadedPhotos.size() == localPhotos.size())
                                    uploadButtonText.set("上传完成，点击提交");
                            } else {
                                ToastUtils.showShort("上传失败");
                                uploadError(index);
                            }
                        }, new UploadOptions(null, null, false, (key, percent) -> {
                            // percent is a fraction; 0.456 gives (int) 45.6 = 45 and shows "45%".
                            // Only 100 passes progress > 99, and at that point the slot leaves the
                            // uploading state and is marked "已上传" before the completion callback
                            // has run.
                            int progress = (int) (100 * percent);
                            // An index outside 1 to 7 matches no case, so progress for it changes
                            // no field.
                            switch (index) {
                                case 1:
                                    if (progress > 99) {
                                        fullCarUploading.set(false);
                                        fullCarStatus.set("已上传");
                                        fullCarDone = true;
                                    } else {
                                        fullCarProgress.set(progress + "%");
                                        fullCarUploading.set(true);
                                    }
                                    break;
                                case 2:
                                    if (progress > 99) {
                                        personCarUploading.set(false);
                                        personCarStatus.set("已上传");
                                        personCarDone = true;
                                    } else {
                                        personCarProgress.set(progress + "%");
                                        personCarUploading.set(true);
                                    }
                                    break;
                                case 3:
                                    if (progress > 99) {
                                        frameUploading.set(false);
                                        frameStatus.set("已上传");
                                        frameDone = true;
                                    } else {
                                        frameProgress.set(progress + "%");
                                        frameUploading.set(true);
                                    }
                                    break;
                                case 4:
                                    if (progress > 99) {
                                        licenseUploading.set(false);
                                        licenseStatus.set("已上传");
                                        licenseDone = true;
                                    } else {
                                        licenseProgress.set(progress + "%");
                                        licenseUploading.set(true);
                                    }
                                    break;
                                case 5:
                                    if (progress > 99) {
                                        orderSheetUploading.set(false);
                                        orderSheetStatus.set("已上传");
                                        orderSheetDone = true;
                                    } else {
                                        orderSheetProgress.set(progress + "%");
                                        orderSheetUploading.set(true);
                                    }
                                    break;
                                case 6:
                                    if (progress > 99) {
                                        workUploading.set(false);
                                        workStatus.set("已上传");
                                        workDone = true;
                                    } else {
                                        workProgress.set(progress + "%");
                                        workUploading.set(true);
                                    }
                                    break;
                                case 7:
                                    if (progress > 99) {
                                        completeUploading.set(false);
                                        completeStatus.set("已上传");
                                        completeDone = true;
                                    } else {
                                        completeProgress.set(progress + "%");
                                        completeUploading.set(true);
                                    }
                                    break;
                            }
                        }, null));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A token request error is handled like a rejected upload: a toast, then
                        // the slot's flags are reset.
                        ToastUtils.showShort("上传失败");
                        uploadError(index);
                    }

                    @Override
                    public void onFail() {
                        // Here the base class handles any user message, and this override only
                        // resets the slot.
                        super.onFail();
                        uploadError(index);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    // 上传失败
    public void uploadError(int index) {
        // Clears the uploading flag so the slot can be picked or uploaded again. The status falls
        // back to "" when the slot has no path and to "未上传" otherwise; the progress text keeps its
        // last value.
        switch (index) {
            case 1:
                fullCarUploading.set(false);
                if (StringUtils.isEmpty(fullCarPath.get()))
                    fullCarStatus.set("");
                else
                    fullCarStatus.set("未上传");
                break;
            case 2:
                personCarUploading.set(false);
                if (StringUtils.isEmpty(personCarPath.get()))
                    personCarStatus.set("");
                else
                    personCarStatus.set("未上传");
                break;
            case 3:
                frameUploading.set(false);
                if (StringUtils.isEmpty(framePath.get()))
                    frameStatus.set("");
                else
                    frameStatus.set("未上传");
                break;
            case 4:
                licenseUploading.set(false);
                if (StringUtils.isEmpty(licensePath.get()))
                    licenseStatus.set("");
                else
                    licenseStatus.set("未上传");
                break;
            case 5:
                orderSheetUploading.set(false);
                if (StringUtils.isEmpty(orderSheetPath.get()))
                    orderSheetStatus.set("");
                else
                    orderSheetStatus.set("未上传");
                break;
            case 6:
                workUploading.set(false);
                if (StringUtils.isEmpty(workPath.get()))
                    workStatus.set("");
                else
                    workStatus.set("未上传");
                break;
            case 7:
                completeUploading.set(false);
                if (StringUtils.isEmpty(completePath.get()))
                    completeStatus.set("");
                else
                    completeStatus.set("未上传");
                break;
        }
    }

    // 提交
    public void orderArrive(String orderId, double lng, double lat, String photos) {
        // Posts arrival with the coordinates passed in, which may be the saved offline ones. On
        // success, uploadStart is sent the current AppState coordinates instead, together with the
        // joined photo hashes.
        repository.orderArrivePost(orderId, lng, lat)
                .compose(RxSchedulers.schedulersTransformer())
                .doOnSubscribe(this)
                .subscribe(new ResultObserver<EmptyEntity>() {
                    @Override
                    public void onResult(EmptyEntity entity) {
                        uploadStart(orderId, String.valueOf(AppState.longitude), String.valueOf(AppState.latitude), photos);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On an error only the loading dialog is dismissed; the saved offline
                        // state stays, so the user can submit again.
                        super.onError(e);
                        dismissDialog();
                    }

                    @Override
                    public void onFail() {
                        super.onFail();
                        // A failed result is handed to lastOrder, which decides from the server's
                        // view of the order whether to move on or close.
                        dismissDialog();
                        lastOrder();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void uploadStart(String orderId, String lng, String lat, String photos) {
        // Sends the photo hashes for the order. This is the last request of a submission, and only
        // its success clears the saved offline state.
        repository.uploadStartPost(orderId, lng, lat, photos)
                .compose(RxSchedulers.schedulersTransformer())
                .doOnSubscribe(this)
                .subscribe(new ResultObserver<EmptyEntity>() {
                    @Override
                    public void onResult(EmptyEntity entity) {
                        Bundle b = new Bundle();
                        b.putString("orderId", orderId);
                        // Service types 0 and 1 go to OrderConductActivity and every other type
                        // goes to AutographActivity, each carrying the orderId.
                        if (repository.getServiceType() <= 1)
                            startActivity(OrderConductActivity.class, b);
                        else
                            startActivity(AutographActivity.class, b);
                        // Saved offline state is wiped before finishing, so a later instance of
                        // this screen does not restore already submitted photos.
                        eliminate();
                        finish();
                    }

                    @Override
                    public void onComplete() {
                        // The dialog is dismissed here and on error, but not in onFail, where
                        // lastOrder takes over routing.
                        dismissDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissDialog();
                    }

                    @Override
                    public void onFail() {
                        super.onFail();
                        lastOrder();
                    }
                });
    }

    /**
     * Refuses while slot 1 is uploading. Otherwise it notifies the view and then opens the capture
     * popup with the current path, slot index 1, the service type and 1; the popup's callback
     * posts slot 1 to photoIndex for the view to handle.
     */
    public BindingCommand pickFullCarCommand = new BindingCommand<>(() -> {
        if (fullCarUploading.get()) {
            ToastUtils.showShort("照片上传中，请稍候");
            return;
        }
        events.pickRequest.call();
        new XPopup.Builder(context).asCustom(
                new PhotographXpopup(context, fullCarPath.get(), 1, repository.getServiceType(), 1,
                        obj -> events.photoIndex.setValue(1))
        ).show();
    });

    /**
     * Same flow as the slot 1 command, for slot 2 (person with car).
     */
    public BindingCommand pickPersonCarCommand = new BindingCommand<>(() -> {
        if (personCarUploading.get()) {
            ToastUtils.showShort("照片上传中，请稍候");
            return;
        }
        events.pickRequest.call();
        new XPopup.Builder(context).asCustom(
                new PhotographXpopup(context, personCarPath.get(), 2, repository.getServiceType(), 1,
                        obj -> events.photoIndex.setValue(2))
        ).show();
    });

    /**
     * Same flow, for slot 3.
     */
    public BindingCommand pickFrameCommand = new BindingCommand<>(() -> {
        if (frameUploading.get()) {
            ToastUtils.showShort("照片上传中，请稍候");
            return;
        }
        events.pickRequest.call();
        new XPopup.Builder(context).asCustom(
                new PhotographXpopup(context, framePath.get(), 3, repository.getServiceType(), 1,
                        obj -> events.photoIndex.setValue(3))
        ).show();
    });

    /**
     * Same flow, for slot 4.
     */
    public BindingCommand pickLicenseCommand = new BindingCommand<>(() -> {
        if (licenseUploading.get()) {
            ToastUtils.showShort("照片上传中，请稍候");
            return;
        }
        events.pickRequest.call();
        new XPopup.Builder(context).asCustom(
                new PhotographXpopup(context, licensePath.get(), 4, repository.getServiceType(), 1,
                        obj -> events.photoIndex.setValue(4))
        ).show();
    });

    /**
     * Same flow, for slot 5, whose label depends on the service type.
     */
    public BindingCommand pickOrderSheetCommand = new BindingCommand<>(() -> {
        if (orderSheetUploading.get()) {
            ToastUtils.showShort("照片上传中，请稍候");
            return;
        }
        events.pickRequest.call();
        new XPopup.Builder(context).asCustom(
                new PhotographXpopup(context, orderSheetPath.get(), 5, repository.getServiceType(), 1,
                        obj -> events.photoIndex.setValue(5))
        ).show();
    });

    /**
     * Same flow, for slot 6, whose label depends on the service type.
     */
    public BindingCommand pickWorkCommand = new BindingCommand<>(() -> {
        if (workUploading.get()) {
            ToastUtils.showShort("照片上传中，请稍候");
            return;
        }
        events.pickRequest.call();
        new XPopup.Builder(context).asCustom(
                new PhotographXpopup(context, workPath.get(), 6, repository.getServiceType(), 1,
                        obj -> events.photoIndex.setValue(6))
        ).show();
    });

    /**
     * Same flow, for slot 7. This command does not check the service type, but submission requires
     * this photo only for type 7.
     */
    public BindingCommand pickCompleteCommand = new BindingCommand<>(() -> {
        if (completeUploading.get()) {
            ToastUtils.showShort("照片上传中，请稍候");
            return;
        }
        events.pickRequest.call();
        new XPopup.Builder(context).asCustom(
                new PhotographXpopup(context, completePath.get(), 7, repository.getServiceType(), 1,
                        obj -> events.photoIndex.setValue(7))
        ).show();
    });

    /**
     * Three gates run in order: no slot uploading, every required photo present, network
     * reachable. Then one tap either starts the pending uploads or submits, never both.
     */
    public BindingCommand submitCommand = new BindingCommand<>(() -> {
        if (fullCarUploading.get() || personCarUploading.get() || frameUploading.get() ||
                licenseUploading.get() || orderSheetUploading.get() || workUploading.get() ||
                completeUploading.get()) {
            ToastUtils.showShort("照片上传中，请稍候");
            return;
        }

        // Slots 1 to 6 are always required; slot 7 is required only when the service type is 7.
        if (StringUtils.isEmpty(fullCarPath.get()) || StringUtils.isEmpty(personCarPath.get()) ||
                StringUtils.isEmpty(framePath.get()) || StringUtils.isEmpty(licensePath.get()) ||
                StringUtils.isEmpty(orderSheetPath.get()) || StringUtils.isEmpty(workPath.get()) ||
                (StringUtils.isEmpty(completePath.get()) && repository.getServiceType() == 7)) {
            ToastUtils.showShort("请补齐照片");
            return;
        }

        // Only a network state of 0 blocks submission here; any other value is allowed through.
        if (NetworkUtils.getNetworkState(context) == 0) {
            ToastUtils.showShort("无网络，请稍后再试");
            return;
        }
        // When the counts differ, an upload starts for each local path that has no hash, and all
        // of them run at once. For example, with local keys 1 to 6 and hashes for 1, 2 and 5,
        // uploads start for 3, 4 and 6, and the user taps again once they finish.
        if (uploadedPhotos.size() != localPhotos.size()) {
            Iterator<String> it = localPhotos.keySet().iterator();
            while (it.hasNext()) {
                String key = it.next();
                if (!StringUtils.isEmpty(localPhotos.get(key).toString()) &&
                        uploadedPhotos.get(key) == null) {
                    qiNiuGet(new File(localPhotos.get(key).toString().replace("\"", "")), Integer.parseInt(key));
                }
            }
        } else {
            // Every hash is present, so the loading dialog is shown before the requests begin.
            showDialog();
            Iterator<String> it = uploadedPhotos.keySet().iterator();
            // Non-empty hashes are joined with commas after their quotes are stripped; hashes "a"
            // and "b" give "a,b". The order follows HashMap iteration, not slot number.
            StringBuilder photos = new StringBuilder();
            while (it.hasNext()) {
                String key = it.next();
                if (!StringUtils.isEmpty(uploadedPhotos.get(key).toString())) {
                    if (photos.length() > 0)
                        photos.append(",");
                    photos.append(uploadedPhotos.get(key).toString().replace("\"", ""));
                }
            }
            showDialogForce();
            // Saved offline coordinates are used when both are present and are parsed as doubles;
            // otherwise the current AppState position is used.
            if (!StringUtils.isEmpty(repository.getOfflinePhoLng()) &&
                    !StringUtils.isEmpty(repository.getOfflinePhoLat())) {
                orderArrive(repository.getOfflineOrderId(),
                        Double.parseDouble(repository.getOfflinePhoLng()),
                        Double.parseDouble(repository.getOfflinePhoLat()),
                        photos.toString());
            } else {
                orderArrive(repository.getOfflineOrderId(), AppState.longitude, AppState.latitude, photos.toString());
            }
        }
    });

    // 最新订单
    public void lastOrder() {
        // Asks the server for the latest order and routes the user by its state. Every handled
        // case clears the saved offline state and finishes this screen; a status that matches no
        // case leaves both untouched.
        repository.lastOrderGet()
                .compose(RxSchedulers.schedulersTransformer())  //线程调度
                .doOnSubscribe(this)
                .subscribe(new ResultObserver<LastOrderEntity>() {
                    @Override
                    public void onResult(LastOrderEntity lastOrderEntity) {
                        // With no order id, no status, or an id that differs from the saved
                        // offline order, there is nothing left to submit here, so the state is
                        // cleared and the screen closes.
                        if (StringUtils.isEmpty(lastOrderEntity.getOrder_id()) ||
                                StringUtils.isEmpty(lastOrderEntity.getStatus()) ||
                                !lastOrderEntity.getOrder_id().equals(repository.getOfflineOrderId())) {
                            AppState.isOrderInProgress = false;
                            eliminate();
                            finish();
                        } else {
                            Bundle b = new Bundle();
                            b.putString("orderId", lastOrderEntity.getOrder_id());
                            // A positive empty fee takes priority over the status and always leads
                            // to PhotographNextActivity with orderType 2.
                            if (lastOrderEntity.getEmpty_fee() > 0) {
                                b.putInt("orderType", 2);
                                startActivity(PhotographNextActivity.class, b);
                                eliminate();
                                finish();
                            } else {
                                // Status "6" opens OrderConductActivity, "21" opens
                                // PhotographNextActivity with orderType 1, "31" opens
                                // AutographActivity, and "32" opens CompleteDetailsActivity. Each
                                // of these marks an order as in progress.
                                switch (lastOrderEntity.getStatus()) {
                                    case "6":
                                        AppState.isOrderInProgress = true;
                                        startActivity(OrderConductActivity.class, b);
                                        eliminate();
                                        finish();
                                        break;
                                    case "21":
                                        AppState.isOrderInProgress = true;
                                        b.putInt("orderType", 1);
                                        startActivity(PhotographNextActivity.class, b);
                                        eliminate();
                                        finish();
                                        break;
                                    case "31":
                                        AppState.isOrderInProgress = true;
                                        startActivity(AutographActivity.class, b);
                                        eliminate();
                                        finish();
                                        break;
                                    case "32":
                                        AppState.isOrderInProgress = true;
                                        startActivity(CompleteDetailsActivity.class, b);
                                        eliminate();
                                        finish();
                                        break;
                                    // Statuses "40" and "90" clear the in-progress flag and close
                                    // without opening another screen.
                                    case "40":
                                    case "90":
                                        AppState.isOrderInProgress = false;
                                        eliminate();
                                        finish();
                                        break;
                                }
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    // 清空
    public void eliminate() {
        // Clears both in-memory maps and every saved offline value, resets the offline flag to
        // false and blanks the order id. The observable fields are left as they are; every caller
        // shown finishes the screen right after.
        uploadedPhotos.clear();
        localPhotos.clear();
        repository.saveOfflineLocPho("");
        repository.saveOfflinePhoto("");
        repository.saveOfflinePhoLng("");
        repository.saveOfflinePhoLat("");
        repository.saveOffline(false);
        repository.saveOfflineOrderId("");
    }
}
