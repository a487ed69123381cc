/*
 * Drives the order photo step of a rescue job: it restores photos already taken for the order,
 * loads the order details that decide slot labels and required add-on slots, and uploads each
 * photo to Qiniu cloud storage. The constructor rebuilds slot paths from JSON saved in the
 * repository. `orderDetail` must succeed before any photo or submit command does anything, and
 * `initContext` must be called before the popups or dialer are used. Each upload runs `qiNiuGet`,
 * then the Qiniu `put`, then `reserveImg`, and writes the hash and local URI into two maps that
 * are saved after every upload. `submitCommand` checks the required slots, joins the saved hashes
 * and calls `uploadStart`, which navigates on success or falls back to `lastOrder` routing;
 * leaving the screen through these paths calls `eliminate` to wipe the saved state.
 */
package com.dorbenex.rescue.ui.order.photograph;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.dorbenex.rescue.app.AppApplication;
import com.dorbenex.rescue.entity.EmptyEntity;
import com.dorbenex.rescue.entity.LastOrderEntity;
import com.dorbenex.rescue.entity.OrderDetailEntity;
import com.dorbenex.rescue.entity.QiNiuEntity;
import com.dorbenex.rescue.ui.order.autograph.AutographActivity;
import com.dorbenex.rescue.ui.order.complete.CompleteDetailsActivity;
import com.dorbenex.rescue.ui.order.conduct.OrderConductActivity;
import com.dorbenex.rescue.ui.order.photograph.next.PhotographNextActivity;
import unnamed.JsonUtils;
import com.dorbenex.rescue.view.xpopup.OrderDetailsXpopup;
import com.dorbenex.rescue.view.xpopup.PhotographXpopup;
import com.lxj.xpopup.XPopup;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import me.dorbenex.rescue.base.AppState;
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

/**
 * Eleven photo slots are numbered 1 to 11; slot N owns the photoNPath, photoNProgress,
 * photoNUploading and photoNLabel fields and the string key "N" in both photo maps.
 */
public class PhotographViewModel extends BaseViewModel<AppRepository> {
    /**
     * Set only by initContext; the XPopup builders and callPhone use it, so they need initContext
     * to have run first.
     */
    private Context context;
    /**
     * Set at the start of orderDetail and then read by the upload chain (reserveImg),
     * submitCommand and lastOrder, which compares it with the server's last order id.
     */
    private String orderId;
    /**
     * Null until the first successful orderDetail response; every photo command and submitCommand
     * returns early while it is null.
     */
    public OrderDetailEntity orderDetail;
    private UploadManager uploadManager;
    /**
     * Maps slot key ("1".."11") to the upload hash returned by Qiniu; after each successful upload
     * it is serialized with AppApplication.gson and stored via saveOrderPhoto, and submitCommand
     * joins its values.
     */
    Map<String, Object> serverPhotos = new HashMap<>();
    /**
     * Maps slot key to the local Uri string of the photo; stored via saveLocalPhoto and read back
     * by the constructor to refill the slot paths.
     */
    Map<String, Object> localPhotos = new HashMap<>();
    public String orderNumber;

    //由是否抛锚和服务类型决定
    public int throwState = 0;

    /**
     * Copied from AppState once in the constructor and not refreshed by this class, so uploads and
     * submit use the position from when the view model was created.
     */
    public double longitude = 0;
    public double latitude = 0;

    /**
     * Path starts as "", is filled from restored data or by the view, and is set to null by
     * uploadError; the Uploading flag is what the commands check to block a second tap during an
     * upload.
     */
    public ObservableField<String> photo1Path = new ObservableField<>("");
    public ObservableField<String> photo1Progress = new ObservableField<>("0%");
    public ObservableField<Boolean> photo1Uploading = new ObservableField<>(false);
    /**
     * Set to false by orderDetail only when is_throw is nonzero and the service type is neither 0
     * nor 1.
     */
    public ObservableField<Boolean> photo1Enabled = new ObservableField<>(true);
    public ObservableField<String> photo1Label = new ObservableField<>("全车照");

    public ObservableField<String> photo2Path = new ObservableField<>("");
    public ObservableField<String> photo2Progress = new ObservableField<>("0%");
    public ObservableField<Boolean> photo2Uploading = new ObservableField<>(false);
    public ObservableField<String> photo2Label = new ObservableField<>("人车合影");

    public ObservableField<String> photo3Path = new ObservableField<>("");
    public ObservableField<String> photo3Progress = new ObservableField<>("0%");
    public ObservableField<Boolean> photo3Uploading = new ObservableField<>(false);
    public ObservableField<String> photo3Label = new ObservableField<>("车架号");

    public ObservableField<String> photo4Path = new ObservableField<>("");
    public ObservableField<String> photo4Progress = new ObservableField<>("0%");
    public ObservableField<Boolean> photo4Uploading = new ObservableField<>(false);
    public ObservableField<String> photo4Label = new ObservableField<>("行驶证");

    public ObservableField<String> photo5Path = new ObservableField<>("");
    public ObservableField<String> photo5Progress = new ObservableField<>("0%");
    public ObservableField<Boolean> photo5Uploading = new ObservableField<>(false);
    public ObservableField<String> photo5Label = new ObservableField<>("工单照");

    public ObservableField<String> photo6Path = new ObservableField<>("");
    public ObservableField<String> photo6Progress = new ObservableField<>("0%");
    public ObservableField<Boolean> photo6Uploading = new ObservableField<>(false);
    public ObservableField<String> photo6Label = new ObservableField<>("作业照");

    public ObservableField<String> photo7Path = new ObservableField<>("");
    public ObservableField<String> photo7Progress = new ObservableField<>("0%");
    public ObservableField<Boolean> photo7Uploading = new ObservableField<>(false);
    public ObservableField<String> photo7Label = new ObservableField<>("完成照");
    /**
     * Starts false and is set true only for service types 4 and 7, the same two types for which
     * submitCommand requires slot 7.
     */
    public ObservableField<Boolean> photo7Enabled = new ObservableField<>(false);

    public ObservableField<String> photo8Path = new ObservableField<>("");
    public ObservableField<String> photo8Progress = new ObservableField<>("0%");
    public ObservableField<Boolean> photo8Uploading = new ObservableField<>(false);
    /**
     * Slots 8 and 9 are required by submitCommand when smallWheelAddOn is true; slots 10 and 11
     * when databaseAddOn is true.
     */
    public ObservableField<String> photo8Label = new ObservableField<>("前45度角");

    public ObservableField<String> photo9Path = new ObservableField<>("");
    public ObservableField<String> photo9Progress = new ObservableField<>("0%");
    public ObservableField<Boolean> photo9Uploading = new ObservableField<>(false);
    public ObservableField<String> photo9Label = new ObservableField<>("后45度角");

    public ObservableField<String> photo10Path = new ObservableField<>("");
    public ObservableField<String> photo10Progress = new ObservableField<>("0%");
    public ObservableField<Boolean> photo10Uploading = new ObservableField<>(false);
    public ObservableField<String> photo10Label = new ObservableField<>("现场照");

    public ObservableField<String> photo11Path = new ObservableField<>("");
    public ObservableField<String> photo11Progress = new ObservableField<>("0%");
    public ObservableField<Boolean> photo11Uploading = new ObservableField<>(false);
    public ObservableField<String> photo11Label = new ObservableField<>("作业照");

    /**
     * Filled from the order's car number each time orderDetail succeeds.
     */
    public ObservableField<String> carNumber = new ObservableField<>("");
    /**
     * Only service types 0 and 1 change this, to the towing text; other types keep the initial
     * text.
     */
    public ObservableField<String> actionButtonText = new ObservableField<>("服务完成");

    //是否有小轮追加
    public ObservableField<Boolean> smallWheelAddOn = new ObservableField<>(false);
    //是否有地库追加
    public ObservableField<Boolean> databaseAddOn = new ObservableField<>(false);
    //是否显示追加服务
    public ObservableField<Boolean> addOnVisible = new ObservableField<>(false);
    /**
     * The initial text names both add-ons; orderDetail replaces it with the single add-on text
     * when serviceplus is 1 or 2.
     */
    public ObservableField<String> addOnText = new ObservableField<>("追加服务：小轮和地库");

    /**
     * The view observes indexChanged to learn which slot the user chose in a photo popup, then
     * supplies the file that comes back to qiNiuGet.
     */
    public PhotoEvents events = new PhotoEvents();


    /**
     * SingleLiveEvent delivers each value once, so re-subscribing the view after a configuration
     * change does not replay an old slot index.
     */
    public static class PhotoEvents {
        public SingleLiveEvent<Integer> indexChanged = new SingleLiveEvent<>();
    }


    /**
     * Restoring happens before any network call, so slots show their earlier photos as soon as the
     * screen opens.
     */
    public PhotographViewModel(@NonNull Application application, AppRepository model) {
        super(application, model);
        longitude = AppState.longitude;
        latitude = AppState.latitude;
        // The server hashes are restored only when the local photo JSON is non-empty, so after
        // eliminate both maps stay empty.
        if (!StringUtils.isEmpty(model.getLocalPhoto())) {
            localPhotos = JsonUtils.toMap(JsonUtils.parseJson(model.getLocalPhoto()));
            serverPhotos = JsonUtils.toMap(JsonUtils.parseJson(model.getOrderPhoto()));
            // Keys outside "1" to "11" are skipped by the switch but stay in localPhotos and are
            // written back out on the next upload.
            for (String key : localPhotos.keySet()) {
                switch (key) {
                    case "1":
                        // The parsed JSON value's toString keeps its surrounding quotes (a string
                        // value prints as "\"…\""), so every quote is removed before the path is
                        // used.
                        photo1Path.set(localPhotos.get(key).toString().replace("\"", ""));
                        break;
                    case "2":
                        photo2Path.set(localPhotos.get(key).toString().replace("\"", ""));
                        break;
                    case "3":
                        photo3Path.set(localPhotos.get(key).toString().replace("\"", ""));
                        break;
                    case "4":
                        photo4Path.set(localPhotos.get(key).toString().replace("\"", ""));
                        break;
                    case "5":
                        photo5Path.set(localPhotos.get(key).toString().replace("\"", ""));
                        break;
                    case "6":
                        photo6Path.set(localPhotos.get(key).toString().replace("\"", ""));
                        break;
                    case "7":
                        photo7Path.set(localPhotos.get(key).toString().replace("\"", ""));
                        break;
                    case "8":
                        photo8Path.set(localPhotos.get(key).toString().replace("\"", ""));
                        break;
                    case "9":
                        photo9Path.set(localPhotos.get(key).toString().replace("\"", ""));
                        break;
                    case "10":
                        photo10Path.set(localPhotos.get(key).toString().replace("\"", ""));
                        break;
                    case "11":
                        photo11Path.set(localPhotos.get(key).toString().replace("\"", ""));
                        break;
                }
            }
        }
        // One UploadManager, configured with the zone from QiNiuConfig, is built here and reused
        // for every slot upload.
        Configuration configuration = new Configuration.Builder().zone(QiNiuConfig.zone).build();
        uploadManager = new UploadManager(configuration);
    }

    //添加追加服务
    public void addService(String orderId, int serviceplus, int type) {
        // Posts the add-on choice and on success reloads the order, so the add-on flags, text and
        // required slots follow the new serviceplus value.
        model.addServicePost(orderId, serviceplus, type)
                .compose(RxSchedulers.schedulersTransformer())  //线程调度
                .doOnSubscribe(this)
                .subscribe(new ResultObserver<EmptyEntity>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onResult(EmptyEntity response) {
                        orderDetail(orderId);
                    }

                });
    }

    //订单详情
    public void orderDetail(String orderId) {
        // Stored before the request is sent, so later calls use this id even if the detail request
        // fails.
        this.orderId = orderId;
        model.orderDetailGet(orderId)
                .compose(RxSchedulers.schedulersTransformer())  //线程调度
                .doOnSubscribe(this)
                .subscribe(new ResultObserver<OrderDetailEntity>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onResult(OrderDetailEntity response) {
                        // Kept for the commands, the submit checks and the service-type routing in
                        // uploadStart.
                        orderDetail = response;
                        carNumber.set(response.getCar_number());
                        // throwState mapping: is_throw 0 with service type 0 or 1 gives 3,
                        // is_throw 0 with any other type gives 2, nonzero is_throw with type 0 or
                        // 1 gives 1, and nonzero is_throw with any other type gives 0 and disables
                        // slot 1.
                        if (response.getIs_throw() == 0) {
                            if (response.getService_type() == 1 || response.getService_type() == 0) {
                                throwState = 3;
                            } else {
                                throwState = 2;
                            }

                        } else {
                            if (response.getService_type() == 1 || response.getService_type() == 0) {
                                throwState = 1;
                            } else {
                                throwState = 0;
                                photo1Enabled.set(false);
                            }

                        }
                        // Chooses the labels of slots 5 to 7 by service type; only types 0 and 1
                        // touch the add-on flags, so other types keep whatever values those fields
                        // already had.
                        switch (response.getService_type()) {
                            case 0:
                            case 1:
                                photo5Label.set("上板照");
                                photo6Label.set("背车照");
                                actionButtonText.set("开始拖车");
                                // All three add-on fields are reset first, so a serviceplus other
                                // than 1, 2 or 3 leaves no add-on shown or required.
                                smallWheelAddOn.set(false);
                                databaseAddOn.set(false);
                                addOnVisible.set(false);
                                // serviceplus 1 requires slots 8 and 9, 2 requires slots 10 and
                                // 11, and 3 requires all four, through the flags checked in
                                // submitCommand.
                                if (response.getServiceplus() == 1) {
                                    smallWheelAddOn.set(true);
                                    databaseAddOn.set(false);
                                    addOnVisible.set(true);
                                    addOnText.set("追加服务：小轮");
                                } else if (response.getServiceplus() == 2) {
                                    smallWheelAddOn.set(false);
                                    databaseAddOn.set(true);
                                    addOnVisible.set(true);
                                    addOnText.set("追加服务：地库");
                                } else if (response.getServiceplus() == 3) {
                                    smallWheelAddOn.set(true);
                                    databaseAddOn.set(true);
                                    addOnVisible.set(true);
                                    addOnText.set("追加服务：小轮和地库");
                                }
                                break;
                            case 2:
                                photo5Label.set("换胎前照");
                                photo6Label.set("换胎后照");
                                break;
                            case 3:
                                photo5Label.set("局部车损特写1");
                                photo6Label.set("局部车损特写2");
                                break;
                            case 4:
                                photo5Label.set("搭电同框照");
                                photo6Label.set("搭电作业照");
                                // Types 4 and 7 turn slot 7 on, matching the submitCommand rule
                                // that makes photo 7 mandatory for these two types.
                                photo7Enabled.set(true);
                                photo7Label.set("仪表盘照");
                                break;
                            case 7:
                                photo7Enabled.set(true);
                                photo5Label.set("工单照");
                                photo6Label.set("作业照");
                                photo7Label.set("完成照");
                                break;
                            // Any service type without its own case, such as 5 or 6, only relabels
                            // slots 5 and 6 and leaves slot 7 off.
                            default:
                                photo5Label.set("作业照");
                                photo6Label.set("完成照");
                                break;
                        }
                    }
                });
    }

    /**
     * Fetches an upload token from the server, then uploads the file to Qiniu under that token;
     * index picks the slot whose progress and flags are updated, and realPath is the Uri stored
     * for restoring the slot later.
     */
    public void qiNiuGet(File file, final int index, final Uri realPath) {
        model.qiNiuGet()
                .compose(RxSchedulers.schedulersTransformer())  //线程调度
                .doOnSubscribe(this).subscribe(new ResultObserver<QiNiuEntity>() {
            @Override
            public void onComplete() {

            }


            @Override
            public void onError(Throwable e) {
                // A failed token request ends the chain here: the slot's path is cleared and its
                // uploading flag dropped so the user can pick again.
                ToastUtils.showShort("上传失败");
                uploadError(index);
            }

            @Override
            public void onFail() {
                super.onFail();
                uploadError(index);
            }

            @Override
            public void onResult(@NonNull QiNiuEntity qiNiuEntity) {
                // A null key is passed to put, so the object key is left for Qiniu to assign; only
                // the returned hash is kept.
                uploadManager.put(file, null, qiNiuEntity.getToken(), (key, info, res) -> {
                    if (info.isOK()) {
                        LogUtils.i("http://pic.photo-host.example/" + res.optString("hash"));
                        // A slot index of 5 writes key "5", replacing any earlier hash for that
                        // slot, so a retaken photo overwrites the previous one instead of adding a
                        // second entry.
                        serverPhotos.put(index + "", res.optString("hash"));
                        String photoStr = AppApplication.gson.toJson(serverPhotos);
                        // Both maps are saved after every successful upload, so photos survive the
                        // screen being closed before submit.
                        model.saveOrderPhoto(photoStr);

                        localPhotos.put(index + "", realPath.toString());
                        String localPhotoStr = AppApplication.gson.toJson(localPhotos);
                        model.saveLocalPhoto(localPhotoStr);

                        // Tells the server about this photo at once, using the orderId field,
                        // which holds the id only after orderDetail has been called.
                        reserveImg(orderId, longitude, latitude, res.optString("hash"), index);
                        // Only the slot 1 upload records coordinates; submitCommand prefers these
                        // stored values over the current fields.
                        if (index == 1) {
                            model.savePhotoLng(longitude + "");
                            model.savePhotoLat(latitude + "");
                        }
                    } else {
                        ToastUtils.showShort("上传失败");
                        uploadError(index);
                    }
                }, new UploadOptions(null, null, false, (key, percent) -> {
                    // percent runs from 0 to 1 and is truncated: 0.456 gives 45 and shows "45%",
                    // 0.995 gives 99 and still counts as uploading, and only 1.0 (100) clears the
                    // flag.
                    int progress = (int) (percent * 100);
                    switch (index) {
                        case 1:
                            // At 100 the progress text keeps its last value and only the uploading
                            // flag changes.
                            if (progress > 99) {
                                photo1Uploading.set(false);
                            } else {
                                photo1Progress.set(progress + "%");
                                photo1Uploading.set(true);
                            }
                            break;
                        case 2:
                            if (progress > 99) {
                                photo2Uploading.set(false);
                            } else {
                                photo2Progress.set(progress + "%");
                                photo2Uploading.set(true);
                            }
                            break;
                        case 3:
                            if (progress > 99) {
                                photo3Uploading.set(false);
                            } else {
                                photo3Progress.set(progress + "%");
                                photo3Uploading.set(true);
                            }
                            break;
                        case 4:
                            if (progress > 99) {
                                photo4Uploading.set(false);
                            } else {
                                photo4Progress.set(progress + "%");
                                photo4Uploading.set(true);
                            }
                            break;
                        case 5:
                            if (progress > 99) {
                                photo5Uploading.set(false);
                            } else {
                                photo5Progress.set(progress + "%");
                                photo5Uploading.set(true);
                            }
                            break;
                        case 6:
                            if (progress > 99) {
                                photo6Uploading.set(false);
                            } else {
                                photo6Progress.set(progress + "%");
                                photo6Uploading.set(true);
                            }
                            break;
                        case 7:
                            if (progress > 99) {
                                photo7Uploading.set(false);
                            } else {
                                photo7Progress.set(progress + "%");
                                photo7Uploading.set(true);
                            }
                            break;
                        case 8:
                            if (progress > 99) {
                                photo8Uploading.set(false);
                            } else {
                                photo8Progress.set(progress + "%");
                                photo8Uploading.set(true);
                            }
                            break;
                        case 9:
                            if (progress > 99) {
                                photo9Uploading.set(false);
                            } else {
                                photo9Progress.set(progress + "%");
                                photo9Uploading.set(true);
                            }
                            break;
                        case 10:
                            if (progress > 99) {
                                photo10Uploading.set(false);
                            } else {
                                photo10Progress.set(progress + "%");
                                photo10Uploading.set(true);
                            }
                            break;
                        case 11:
                            if (progress > 99) {
                                photo11Uploading.set(false);
                            } else {
                                photo11Progress.set(progress + "%");
                                photo11Uploading.set(true);
                            }
                            break;
                    }
                }, null));
            }
        });
    }

    //预留照片
    public void reserveImg(String orderId, double longitude, double latitude, String img_url, final int index) {
        // Both handlers are empty, so the result and any error of this report are ignored and do
        // not affect the slot state.
        model.reserveImgPost(orderId, longitude, latitude, img_url, index)
                .compose(RxSchedulers.schedulersTransformer())  //线程调度
                .doOnSubscribe(this)
                .subscribe(result -> {
                }, throwable -> {
                });
    }

    //提交照片
    public void uploadStart(String orderId, String longitude, String latitude, String service_img_url) {
        // Sends the joined hashes and coordinates; submitCommand shows the loading dialog
        // beforehand, and onError and onComplete both close it.
        model.uploadStartPost(orderId, longitude, latitude, service_img_url)
                .compose(RxSchedulers.schedulersTransformer())  //线程调度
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
                    public void onResult(EmptyEntity response) {
                        Bundle bundle = new Bundle();
                        bundle.putString("orderId", orderId);
                        // Service types 0 and 1 continue to the ongoing-order screen, all higher
                        // types to the signature screen.
                        if (orderDetail.getService_type() <= 1) {
                            startActivity(OrderConductActivity.class, bundle);
                        } else {
                            startActivity(AutographActivity.class, bundle);
                        }
                        // Persisted photos and coordinates are wiped before finishing, so the next
                        // order starts with empty slots.
                        eliminate();
                        finish();
                    }

                    @Override
                    public void onFail() {
                        // On a server-side failure the flow re-reads the driver's last order and
                        // lets lastOrder decide where to go.
                        super.onFail();
                        lastOrder();
                    }
                });
    }

    //订单关闭
    public void orderClose(String orderId, double longitude, double latitude, String close_reason_id) {
        // Closes the order with a reason id; on success it marks no order in progress, clears
        // saved photo state and finishes the screen.
        model.orderClosePost(orderId, longitude, latitude, close_reason_id)
                .compose(RxSchedulers.schedulersTransformer())  //线程调度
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
                    public void onResult(EmptyEntity response) {
                        AppState.isOrderInProgress = false;
                        ToastUtils.showShort("订单取消");
                        eliminate();
                        finish();
                    }
                });
    }

    //历史订单检测
    public void lastOrder() {
        // Routes the user according to the server's view of the last order; it only navigates for
        // the current orderId, otherwise it clears state and closes.
        model.lastOrderGet()
                .compose(RxSchedulers.schedulersTransformer())  //线程调度
                .doOnSubscribe(this)
                .subscribe(new ResultObserver<LastOrderEntity>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onResult(@NonNull LastOrderEntity response) {
                        // Routing needs a non-empty order id and status, and the id must equal
                        // this screen's orderId; anything else counts as no active order.
                        if (!StringUtils.isEmpty(response.getOrder_id()) && !StringUtils.isEmpty(response.getStatus()) && response.getOrder_id().equals(orderId)) {
                            Bundle bundle = new Bundle();
                            bundle.putString("orderId", orderId);
                            // A positive empty fee takes priority over status and opens the next
                            // photo step with orderType 2.
                            if (response.getEmpty_fee() > 0) {
                                bundle.putInt("orderType", 2);
                                startActivity(PhotographNextActivity.class, bundle);
                                eliminate();
                                finish();
                            } else {
                                // Status 3 or 6 goes to the ongoing-order screen, 31 to signature,
                                // 32 to completion details, 21 to the next photo step with
                                // orderType 1, and 40 or 90 closes with no order in progress; any
                                // other status leaves this screen open unchanged.
                                switch (response.getStatus()) {
                                    case "6":
                                    case "3":
                                        AppState.isOrderInProgress = true;
                                        startActivity(OrderConductActivity.class, bundle);
                                        eliminate();
                                        finish();
                                        break;
                                    case "31":
                                        AppState.isOrderInProgress = true;
                                        startActivity(AutographActivity.class, bundle);
                                        eliminate();
                                        finish();
                                        break;
                                    case "40":
                                    case "90":
                                        AppState.isOrderInProgress = false;
                                        eliminate();
                                        finish();
                                        break;
                                    case "32":
                                        AppState.isOrderInProgress = true;
                                        startActivity(CompleteDetailsActivity.class, bundle);
                                        eliminate();
                                        finish();
                                        break;
                                    case "21":
                                        AppState.isOrderInProgress = true;
                                        bundle.putInt("orderType", 1);
                                        startActivity(PhotographNextActivity.class, bundle);
                                        eliminate();
                                        finish();
                                        break;
                                }
                            }
                        } else {
                            AppState.isOrderInProgress = false;
                            eliminate();
                            finish();
                        }
                    }
                });
    }

    /**
     * 保存初始化
     */
    public void initContext(Context context) {
        // Must be called before any photo, detail or call command runs, since all of them build UI
        // with this context.
        this.context = context;
    }

    /**
     * 拨打电话
     */
    public void callPhone(String mobile) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + mobile);
        intent.setData(data);
        context.startActivity(intent);
    }

    /**
     * 数据清空
     */
    public void eliminate() {
        // Clears both maps and stores empty strings, so the constructor's empty check skips
        // restoring on the next visit.
        serverPhotos.clear();
        localPhotos.clear();
        model.saveLocalPhoto("");
        model.saveOrderPhoto("");
        model.savePhotoLng("");
        model.savePhotoLat("");
    }

    //上传失败
    public void uploadError(int index) {
        // Clears the slot's path to null and drops its uploading flag; the progress text and any
        // earlier hash in serverPhotos for that slot are left as they were, and an index outside 1
        // to 11 does nothing.
        switch (index) {
            case 1:
                photo1Uploading.set(false);
                photo1Path.set(null);
                break;
            case 2:
                photo2Uploading.set(false);
                photo2Path.set(null);
                break;
            case 3:
                photo3Uploading.set(false);
                photo3Path.set(null);
                break;
            case 4:
                photo4Uploading.set(false);
                photo4Path.set(null);
                break;
            case 5:
                photo5Uploading.set(false);
                photo5Path.set(null);
                break;
            case 6:
                photo6Uploading.set(false);
                photo6Path.set(null);
                break;
            case 7:
                photo7Uploading.set(false);
                photo7Path.set(null);
                break;
            case 8:
                photo8Uploading.set(false);
                photo8Path.set(null);
                break;
            case 9:
                photo9Uploading.set(false);
                photo9Path.set(null);
                break;
            case 10:
                photo10Uploading.set(false);
                photo10Path.set(null);
                break;
            case 11:
                photo11Uploading.set(false);
                photo11Path.set(null);
                break;
        }
    }

    //点击事件
    public BindingCommand photo1Command = new BindingCommand(() -> {
        // All eleven slot commands follow the same steps: do nothing without order details, refuse
        // while that slot uploads, otherwise open the photo popup with the slot's current path,
        // its index and the service type, and post the index when the popup reports a choice.
        if (orderDetail == null) return;
        if (photo1Uploading.get()) {
            ToastUtils.showShort("照片上传中，请稍候");
            return;
        }
        // The callback ignores its argument p and only posts the slot number; the view supplies
        // the actual file to qiNiuGet.
        new XPopup.Builder(context).asCustom(new PhotographXpopup(context, photo1Path.get(), 1, orderDetail.getService_type(),1, p -> {
            events.indexChanged.setValue(1);
        })).show();
    });

    public BindingCommand photo2Command = new BindingCommand(() -> {
        if (orderDetail == null) return;
        if (photo2Uploading.get()) {
            ToastUtils.showShort("照片上传中，请稍候");
            return;
        }
        new XPopup.Builder(context).asCustom(new PhotographXpopup(context, photo2Path.get(), 2, orderDetail.getService_type(),1, p -> {
            events.indexChanged.setValue(2);
        })).show();
    });

    public BindingCommand photo3Command = new BindingCommand(() -> {
        if (orderDetail == null) return;
        if (photo3Uploading.get()) {
            ToastUtils.showShort("照片上传中，请稍候");
            return;
        }
        new XPopup.Builder(context).asCustom(new PhotographXpopup(context, photo3Path.get(), 3, orderDetail.getService_type(),1, p -> {
            events.indexChanged.setValue(3);
        })).show();
    });

    public BindingCommand photo4Command = new BindingCommand(() -> {
        if (orderDetail == null) return;
        if (photo4Uploading.get()) {
            ToastUtils.showShort("照片上传中，请稍候");
            return;
        }
        new XPopup.Builder(context).asCustom(new PhotographXpopup(context, photo4Path.get(), 4, orderDetail.getService_type(),1, p -> {
            events.indexChanged.setValue(4);
        })).show();
    });

    public BindingCommand photo5Command = new BindingCommand(() -> {
        if (orderDetail == null) return;
        if (photo5Uploading.get()) {
            ToastUtils.showShort("照片上传中，请稍候");
            return;
        }
        new XPopup.Builder(context).asCustom(new PhotographXpopup(context, photo5Path.get(), 5, orderDetail.getService_type(),1, p -> {
            events.indexChanged.setValue(5);
        })).show();
    });

    public BindingCommand photo6Command = new BindingCommand(() -> {
        if (orderDetail == null) return;
        if (photo6Uploading.get()) {
            ToastUtils.showShort("照片上传中，请稍候");
            return;
        }
        new XPopup.Builder(context).asCustom(new PhotographXpopup(context, photo6Path.get(), 6, orderDetail.getService_type(),1, p -> {
            events.indexChanged.setValue(6);
        })).show();
    });

    /**
     * Slot 7 can be opened even when photo7Enabled is false; whether it is required is decided
     * only in submitCommand.
     */
    public BindingCommand photo7Command = new BindingCommand(() -> {
        if (orderDetail == null) return;
        if (photo7Uploading.get()) {
            ToastUtils.showShort("照片上传中，请稍候");
            return;
        }
        new XPopup.Builder(context).asCustom(new PhotographXpopup(context, photo7Path.get(), 7, orderDetail.getService_type(),1, p -> {
            events.indexChanged.setValue(7);
        })).show();
    });

    /**
     * Slots 8 to 11 hold add-on photos and are checked at submit only when the matching add-on
     * flag is set.
     */
    public BindingCommand photo8Command = new BindingCommand(() -> {
        if (orderDetail == null) return;
        if (photo8Uploading.get()) {
            ToastUtils.showShort("照片上传中，请稍候");
            return;
        }
        new XPopup.Builder(context).asCustom(new PhotographXpopup(context, photo8Path.get(), 8, orderDetail.getService_type(),1, p -> {
            events.indexChanged.setValue(8);
        })).show();
    });

    public BindingCommand photo9Command = new BindingCommand(() -> {
        if (orderDetail == null) return;
        if (photo9Uploading.get()) {
            ToastUtils.showShort("照片上传中，请稍候");
            return;
        }
        new XPopup.Builder(context).asCustom(new PhotographXpopup(context, photo9Path.get(), 9, orderDetail.getService_type(),1, p -> {
            events.indexChanged.setValue(9);
        })).show();
    });

    public BindingCommand photo10Command = new BindingCommand(() -> {
        if (orderDetail == null) return;
        if (photo10Uploading.get()) {
            ToastUtils.showShort("照片上传中，请稍候");
            return;
        }
        new XPopup.Builder(context).asCustom(new PhotographXpopup(context, photo10Path.get(), 10, orderDetail.getService_type(),1, p -> {
            events.indexChanged.setValue(10);
        })).show();
    });

    public BindingCommand photo11Command = new BindingCommand(() -> {
        if (orderDetail == null) return;
        if (photo11Uploading.get()) {
            ToastUtils.showShort("照片上传中，请稍候");
            return;
        }
        new XPopup.Builder(context).asCustom(new PhotographXpopup(context, photo11Path.get(), 11, orderDetail.getService_type(),1, p -> {
            events.indexChanged.setValue(11);
        })).show();
    });

    //提交
    public BindingCommand submitCommand = new BindingCommand(() -> {
        // Checks run in order: any upload still running, then the base slots, then the small-wheel
        // slots, then the basement slots; the first failure shows a toast and stops.
        if (orderDetail == null) return;
        // Any slot still uploading blocks submit; each path through the nested serviceplus
        // branches ends with the same toast and return.
        if (photo1Uploading.get() || photo2Uploading.get() || photo3Uploading.get() || photo4Uploading.get() ||
                photo5Uploading.get() || photo6Uploading.get() || photo7Uploading.get() || photo8Uploading.get() ||
                photo9Uploading.get() || photo10Uploading.get() || photo11Uploading.get()) {
            if (orderDetail.getServiceplus() != 0) {
                if (orderDetail.getServiceplus() == 1 || orderDetail.getServiceplus() == 2) {
                    if (photo8Uploading.get()) {
                        ToastUtils.showShort("照片上传中，请稍候");
                        return;
                    }
                } else {
                    if (photo8Uploading.get() || photo9Uploading.get()) {
                        ToastUtils.showShort("照片上传中，请稍候");
                        return;
                    }
                }
            }
            ToastUtils.showShort("照片上传中，请稍候");
            return;
        }
        // Slots 1 to 6 are always required, and slot 7 only when the service type is 4 or 7; for
        // example type 2 with slots 1 to 6 filled passes this check.
        if (StringUtils.isEmpty(photo1Path.get()) || StringUtils.isEmpty(photo2Path.get()) || StringUtils.isEmpty(photo3Path.get())
                || StringUtils.isEmpty(photo4Path.get()) || StringUtils.isEmpty(photo5Path.get()) || StringUtils.isEmpty(photo6Path.get())
                || (StringUtils.isEmpty(photo7Path.get()) && (orderDetail.getService_type() == 7 || orderDetail.getService_type() == 4))) {
            ToastUtils.showShort("请补齐照片");
            return;
        }

        if (smallWheelAddOn.get()) {
            if (StringUtils.isEmpty(photo8Path.get()) || StringUtils.isEmpty(photo9Path.get())) {
                ToastUtils.showShort("请补齐小轮照片");
                return;
            }
        }

        if (databaseAddOn.get()) {
            if (StringUtils.isEmpty(photo10Path.get()) || StringUtils.isEmpty(photo11Path.get())) {
                ToastUtils.showShort("请补齐地库照片");
                return;
            }
        }

        // Joins every non-empty hash with commas, stripping quotes from values restored from JSON;
        // HashMap iteration order is unspecified, so {"1":"a","2":"b"} may give "a,b" or "b,a",
        // and hashes from slots no longer required are included too.
        StringBuilder urlStr = new StringBuilder();
        for (String key : serverPhotos.keySet()) {
            if (!StringUtils.isEmpty(serverPhotos.get(key).toString())) {
                if (urlStr.length() > 0) {
                    urlStr.append(",");
                }
                String url = serverPhotos.get(key).toString().replace("\"", "");
                urlStr.append(url);
            }
        }
        showDialog();
        // Coordinates saved at the slot 1 upload are preferred; without them the values captured
        // at construction are sent as text.
        if (!StringUtils.isEmpty(model.getPhotoLng()) && !StringUtils.isEmpty(model.getPhotoLat())) {
            uploadStart(orderId, model.getPhotoLng(), model.getPhotoLat(), urlStr.toString());
        } else {
            uploadStart(orderId, longitude + "", latitude + "", urlStr.toString());
        }
    });

    //订单详情弹窗
    public BindingCommand orderDetailCommand = new BindingCommand(() -> {
        // Shows the order details popup only after orderDetail has loaded them.
        if (orderDetail != null) {
            new XPopup.Builder(context).asCustom(new OrderDetailsXpopup(context, orderDetail)).show();
        }
    });

    public BindingCommand callDiaoduCommand = new BindingCommand(() -> {
        // Dials the dispatcher only when the order has a non-empty dispatcher number.
        if (orderDetail != null && !StringUtils.isEmpty(orderDetail.getDiaodu_mobile())) {
            callPhone(orderDetail.getDiaodu_mobile());
        }
    });
}
