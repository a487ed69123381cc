/*
 * Drives the second photo step of an order, where a destination photo (slot 1) and a work-order
 * photo (slot 2) are taken, uploaded and submitted. Taps on the photo slots raise photographEvent
 * for the view. The view hands back a file through qiNiuGet, which fetches an upload token,
 * uploads the file and stores the returned hash. It also persists both the hash map and the
 * local-URI map in the repository, so the constructor can restore them after a restart. Submitting
 * joins the hashes and posts them; the result moves the user on, or lastOrder re-routes by the
 * server's status. Every exit path calls eliminate to clear the persisted state.
 */
package com.dorbenex.rescue.ui.order.photograph.next;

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
import com.dorbenex.rescue.ui.order.photograph.PhotographActivity;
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

import me.dorbenex.rescue.base.BaseViewModel;
import me.dorbenex.rescue.base.AppState;
import me.dorbenex.rescue.bus.event.SingleLiveEvent;

import unnamed.AppRepository;
import unnamed.ResultObserver;
import unnamed.LogUtils;
import unnamed.QiNiuConfig;
import unnamed.RxSchedulers;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import unnamed.BindingCommand;

public class PhotographNextViewModel extends BaseViewModel<AppRepository> {

    public String orderNo;
    public OrderDetailEntity orderDetail;
    /**
     * Upload hashes keyed by slot number as a string ("1" or "2"); these values are what submit
     * sends to the server.
     */
    Map<String, Object> orderPhotoMap = new HashMap<>();
    /**
     * Local image URIs keyed like orderPhotoMap; these are used only to show and restore the
     * photos, never sent.
     */
    Map<String, Object> localPhotoMap = new HashMap<>();
    public double longitude = 0;
    public double latitude = 0;
    public ObservableField<String> carNumber = new ObservableField<>("");
    public ObservableField<Boolean> scenePhotoDone = new ObservableField<>(false);
    public ObservableField<String> sceneTitle = new ObservableField<>("现场拍照");
    public ObservableField<String> destinationTitle = new ObservableField<>("目的地");
    public ObservableField<String> finishTitle = new ObservableField<>("服务完成");
    public ObservableField<String> destinationPhoto = new ObservableField<>("");
    public ObservableField<String> destinationProgress = new ObservableField<>("0%");
    public ObservableField<Boolean> destinationUploading = new ObservableField<>(false);
    public ObservableField<String> destinationPhotoTitle = new ObservableField<>("目的地照");
    public ObservableField<String> orderPhoto = new ObservableField<>("");
    public ObservableField<String> orderProgress = new ObservableField<>("0%");
    public ObservableField<Boolean> orderUploading = new ObservableField<>(false);
    public ObservableField<String> orderPhotoTitle = new ObservableField<>("工单照");
    public UploadEvents events = new UploadEvents();
    private UploadManager uploadManager;
    private String orderId;
    private Context context;
    private String dispatchPhone;
    public int emptyMode;     //空车模式

    public PhotographNextViewModel(@NonNull Application application, AppRepository model) {
        super(application, model);
        longitude = AppState.longitude;
        latitude = AppState.latitude;

        // Restores an unfinished step. Both maps are parsed only when the local map was saved, so
        // the two are expected to be saved and cleared together, as qiNiuGet and eliminate do.
        if (!StringUtils.isEmpty(model.getLocalPhotoNext())) {
            localPhotoMap = JsonUtils.toMap(JsonUtils.parseJson(model.getLocalPhotoNext()));
            orderPhotoMap = JsonUtils.toMap(JsonUtils.parseJson(model.getOrderPhotoNext()));
            for (String key : localPhotoMap.keySet()) {
                switch (key) {
                    case "1":
                        // The parsed value's string form is stripped of double quotes before being
                        // shown; the same stripping is applied to hashes in submit.
                        destinationPhoto.set(localPhotoMap.get("1").toString().replace("\"", ""));
                        break;
                    case "2":
                        orderPhoto.set(localPhotoMap.get("2").toString().replace("\"", ""));
                        break;
                }
            }
        }


        // 构建一个上传管理器
        Configuration config = new Configuration.Builder()
                .zone(QiNiuConfig.zone)
                .build();
        uploadManager = new UploadManager(config);
    }

    /**
     * The popups and the dialer use this context, so it must be set before any command or
     * callPhone runs.
     */
    public void initContext(Context context) {
        this.context = context;
    }

    public void orderDetail(final String orderId) {
        // Kept for later calls: lastOrder compares against it, and reserveImg, submit and the
        // upload callback send it.
        this.orderId = orderId;
        model.orderDetailGet(orderId)
                .compose(RxSchedulers.schedulersTransformer())
                .doOnSubscribe(this)
                .subscribe(new ResultObserver<OrderDetailEntity>() {
                    @Override
                    public void onResult(OrderDetailEntity entity) {
                        orderDetail = entity;
                        dispatchPhone = entity.getDiaodu_mobile();
                        carNumber.set(entity.getCar_number());
                        // Service types 0 and 1 relabel the last step title; any other type keeps
                        // the default title.
                        if (entity.getService_type() == 0 || entity.getService_type() == 1) {
                            finishTitle.set("拖车完成");
                        } else {
                            finishTitle.set("服务完成");
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    public BindingCommand scenePhotoCommand = new BindingCommand<>(() -> {
        // Taps are ignored until orderDetail has loaded, because the popup needs the service type.
        if (orderDetail == null) {
            return;
        }
        if (destinationUploading.get()) {
            ToastUtils.showShort("照片上传中，请稍候");
        } else {
            // Once the scene photo is marked done, the popup is skipped and slot 1 is requested
            // directly.
            if (scenePhotoDone.get()) {
                events.photographEvent.setValue(1);
            } else {
                new XPopup.Builder(context)
                        .asCustom(new PhotographXpopup(context, destinationPhoto.get(), 1, orderDetail.getService_type(), 2, i -> {
                            events.photographEvent.setValue(1);
                        }))
                        .show();
            }
        }
    });

    /**
     * Re-syncs with the server's view of the current order, used when a submit reports failure. It
     * routes only when the server's last order is this order and has a status. Otherwise the local
     * state is cleared and the page closed. For example, status "4" reopens PhotographActivity,
     * and "40" or "90" just clear and close.
     */
    public void lastOrder() {
        model.lastOrderGet()
                .compose(RxSchedulers.schedulersTransformer())
                .doOnSubscribe(this)
                .subscribe(new ResultObserver<LastOrderEntity>() {
                    @Override
                    public void onResult(LastOrderEntity entity) {
                        if (!StringUtils.isEmpty(entity.getOrder_id()) && !StringUtils.isEmpty(entity.getStatus()) && entity.getOrder_id().equals(orderId)) {
                            // the last order is this order: go to the page for its status
                            Bundle bundle = new Bundle();
                            bundle.putString("orderId", orderId);
                            // With a positive empty fee the page stays open and the saved photos
                            // are kept.
                            if (entity.getEmpty_fee() > 0) {
                                // nothing to do while an empty fee is set
                            } else {
                                // Statuses not listed here also leave the page and the saved state
                                // untouched.
                                switch (entity.getStatus()) {
                                    case "3":
                                    case "6":
                                        AppState.isOrderInProgress = true;
                                        startActivity(OrderConductActivity.class, bundle);
                                        // Clearing before leaving keeps this order's saved photos
                                        // and coordinates from being restored for another order.
                                        eliminate();
                                        finish();
                                        break;
                                    case "4":
                                        AppState.isOrderInProgress = true;
                                        startActivity(PhotographActivity.class, bundle);
                                        eliminate();
                                        finish();
                                        break;
                                    case "31":
                                        AppState.isOrderInProgress = true;
                                        startActivity(AutographActivity.class, bundle);
                                        eliminate();
                                        finish();
                                        break;
                                    case "32":
                                        AppState.isOrderInProgress = true;
                                        startActivity(CompleteDetailsActivity.class, bundle);
                                        eliminate();
                                        finish();
                                        break;
                                    case "40":
                                    case "90":
                                        AppState.isOrderInProgress = false;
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

                    @Override
                    public void onComplete() {

                    }
                });
    }


    public BindingCommand orderPhotoCommand = new BindingCommand<>(() -> {
        if (orderDetail == null) {
            return;
        }
        // Unlike the scene slot, this slot has no done shortcut: the popup opens every time,
        // passing the current photo and slot 2.
        if (orderUploading.get()) {
            ToastUtils.showShort("照片上传中，请稍候");
        } else {
            new XPopup.Builder(context)
                    .asCustom(new PhotographXpopup(context, orderPhoto.get(), 2, orderDetail.getService_type(), 2, i -> {
                        events.photographEvent.setValue(2);
                    }))
                    .show();
        }
    });

    public BindingCommand detailCommand = new BindingCommand<>(() -> {
        if (orderDetail != null) {
            new XPopup.Builder(context).asCustom(new OrderDetailsXpopup(context, orderDetail)).show();
        }
    });

    public BindingCommand callCommand = new BindingCommand<>(() -> {
        if (!StringUtils.isEmpty(dispatchPhone)) {
            callPhone(dispatchPhone);
        }
    });

    /**
     * Opens the dialer with the number filled in; it does not place the call itself.
     */
    public void callPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        context.startActivity(intent);
    }

    public BindingCommand submitCommand = new BindingCommand<>(() -> {
        // When emptyMode is 2, only the destination photo is required and waited for; the
        // work-order photo is ignored.
        if (destinationUploading.get() || (orderUploading.get() && emptyMode != 2)) {
            ToastUtils.showShort("照片上传中，请稍候");
        } else {
            if (StringUtils.isEmpty(destinationPhoto.get()) || (StringUtils.isEmpty(orderPhoto.get()) && emptyMode != 2)) {
                ToastUtils.showShort("请补齐照片");
            } else {
                // Joins the non-empty hashes with commas, for example {"1":"abc","2":"def"} gives
                // "abc,def". HashMap iteration order is not fixed, so the order of the hashes is
                // not guaranteed.
                StringBuilder orderPhotos = new StringBuilder();
                for (String key : orderPhotoMap.keySet()) {
                    if (!StringUtils.isEmpty(orderPhotoMap.get(key).toString())) {
                        if (orderPhotos.length() > 0) {
                            orderPhotos.append(",");
                        }
                        orderPhotos.append(orderPhotoMap.get(key).toString().replace("\"", ""));
                    }

                }
                // The dialog is closed by the request's onComplete or onError.
                showDialog();
                // Coordinates saved when the destination photo was uploaded take priority; the
                // current position is used only when none were saved.
                if (!StringUtils.isEmpty(model.getPhotoNextLng()) && !StringUtils.isEmpty(model.getPhotoNextLat())) {
                    // emptyMode 2 posts through emptyOrder, which ends on CompleteDetailsActivity;
                    // any other mode posts through uploadEnd, which ends on AutographActivity.
                    if (emptyMode == 2) {
                        emptyOrder(orderId, model.getPhotoNextLng(), model.getPhotoNextLat(), orderPhotos.toString());
                    } else {
                        uploadEnd(orderId, model.getPhotoNextLng(), model.getPhotoNextLat(), orderPhotos.toString());
                    }
                } else {
                    if (emptyMode == 2) {
                        emptyOrder(orderId, String.valueOf(longitude), String.valueOf(latitude), orderPhotos.toString());
                    } else {
                        uploadEnd(orderId, String.valueOf(longitude), String.valueOf(latitude), orderPhotos.toString());
                    }
                }
            }
        }
    });

    /**
     * Reports each uploaded photo with its position. Neither the result nor an error is acted on.
     */
    public void reserveImg(final String orderId, final double longitude, final double latitude, final String uploadKey, final int type) {
        // The result is ignored, so a failed report neither blocks the step nor shows an error.
        model.reserveImgPost(orderId, longitude, latitude, uploadKey, type)
                .compose(RxSchedulers.schedulersTransformer())
                .doOnSubscribe(this)
                .subscribe(result -> {
                }, throwable -> {
                });
    }

    /**
     * The upload token is fetched fresh for each upload. The file is then uploaded with no key,
     * and all later bookkeeping happens in the completion callback.
     */
    public void qiNiuGet(final File newFile, final int type, final Uri uri) {
        model.qiNiuGet()
                .compose(RxSchedulers.schedulersTransformer())
                .doOnSubscribe(this)
                .subscribe(new ResultObserver<QiNiuEntity>() {

                    @Override
                    public void onResult(@NonNull QiNiuEntity qiNiuEntity) {
                        // The completion and progress callbacks both branch on the captured type,
                        // which decides whether the slot-1 or slot-2 fields are updated.
                        uploadManager.put(newFile, null, qiNiuEntity.getToken(), (key, info, response) -> {
                            if (info.isOK()) {
                                LogUtils.i("http://pic.photo-cdn.example/" + response.optString("hash"));
                                // Both maps are saved right after each successful upload, so a
                                // restart restores the photos already taken.
                                orderPhotoMap.put(type + "", response.optString("hash"));
                                String reportJson = AppApplication.gson.toJson(orderPhotoMap);
                                model.saveOrderPhotoNext(reportJson);
                                localPhotoMap.put(type + "", uri.toString());
                                String localReportJson = AppApplication.gson.toJson(localPhotoMap);
                                model.saveLocalPhotoNext(localReportJson);
                                // The reported coordinates are the current ones, not the saved
                                // ones.
                                reserveImg(orderId, longitude, latitude, response.optString("hash"), type);
                                // Only the destination photo fixes the coordinates that submit
                                // will send.
                                if (type == 1) {
                                    model.savePhotoNextLng(String.valueOf(longitude));
                                    model.savePhotoNextLat(String.valueOf(latitude));
                                }
                            } else {
                                ToastUtils.showShort("上传失败");
                                // A failed upload clears that slot's photo and flag but leaves any
                                // earlier hash in orderPhotoMap unchanged.
                                uploadError(type);
                            }
                        }, new UploadOptions(null, null, false, (key, percent) -> {
                            // Percent arrives as a fraction and is truncated; for example 0.456
                            // shows "45%". Only a value above 99 (that is, 100) clears the
                            // uploading flag. The flag is set to true only here, so it stays false
                            // until the first progress callback arrives.
                            int percentNum = (int) (percent * 100);
                            switch (type) {
                                case 1:
                                    if (percentNum > 99) {
                                        destinationUploading.set(false);
                                    } else {
                                        destinationProgress.set(percentNum + "%");
                                        destinationUploading.set(true);
                                    }
                                    break;
                                case 2:
                                    if (percentNum > 99) {
                                        orderUploading.set(false);
                                    } else {
                                        orderProgress.set(percentNum + "%");
                                        orderUploading.set(true);
                                    }
                                    break;
                            }
                        }, null));
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ToastUtils.showShort("上传失败");
                        uploadError(type);
                    }

                    @Override
                    public void onFail() {
                        super.onFail();
                        uploadError(type);
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    /**
     * Posts the joined hashes with the coordinates chosen in submit. On success it opens
     * AutographActivity and clears the saved state.
     */
    public void uploadEnd(final String orderId, String longitude, String latitude, String photos) {
        model.uploadEndPost(orderId, longitude, latitude, photos)
                .compose(RxSchedulers.schedulersTransformer())
                .doOnSubscribe(this)
                .subscribe(new ResultObserver<EmptyEntity>() {
                    @Override
                    public void onResult(EmptyEntity entity) {
                        Bundle bundle = new Bundle();
                        bundle.putString("orderId", orderId);
                        startActivity(AutographActivity.class, bundle);
                        eliminate();
                        finish();
                    }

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
                    public void onFail() {
                        // A server-side failure defers to lastOrder, which decides where the user
                        // belongs for this order.
                        super.onFail();
                        lastOrder();
                    }
                });
    }


    /**
     * Same flow as uploadEnd, but it posts through the empty-order endpoint and ends on
     * CompleteDetailsActivity.
     */
    public void emptyOrder(String orderId, String longitude, String latitude, String photos) {
        model.emptyOrderPost(orderId, longitude, latitude, photos)
                .compose(RxSchedulers.schedulersTransformer())
                .doOnSubscribe(this)
                .subscribe(new ResultObserver<EmptyEntity>() {
                    @Override
                    public void onResult(EmptyEntity entity) {
                        Bundle bundle = new Bundle();
                        bundle.putString("orderId", orderId);
                        startActivity(CompleteDetailsActivity.class, bundle);
                        eliminate();
                        finish();
                    }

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
                    public void onFail() {
                        super.onFail();
                        lastOrder();
                    }
                });
    }

    /**
     * Resets only the shown photo and the uploading flag for the slot; types other than 1 and 2 do
     * nothing.
     */
    public void uploadError(int type) {
        switch (type) {
            case 1:
                destinationUploading.set(false);
                destinationPhoto.set(null);
                break;
            case 2:
                orderUploading.set(false);
                orderPhoto.set(null);
                break;
        }
    }

    /**
     * Clears both maps and all four saved values, including the coordinates submit prefers.
     * Afterwards, the next view model's constructor restores nothing.
     */
    public void eliminate() {
        orderPhotoMap.clear();
        localPhotoMap.clear();
        model.saveLocalPhotoNext("");
        model.saveOrderPhotoNext("");
        model.savePhotoNextLng("");
        model.savePhotoNextLat("");
    }

    /**
     * The view observes photographEvent and receives the slot number, 1 or 2, for the photo the
     * user asked to take.
     */
    public static class UploadEvents {
        public SingleLiveEvent<Integer> photographEvent = new SingleLiveEvent<>();
    }
}
