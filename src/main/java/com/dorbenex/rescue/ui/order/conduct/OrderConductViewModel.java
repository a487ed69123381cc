/*
 * Runs the screen for an order that is under way. orderDetail loads the order and fills the bound
 * observable fields, and status "3" picks the arrive-on-site mode while any other status picks
 * arrive-at-destination. The binding commands open cancel, details and arrive popups or start the
 * dialer, all through the Activity passed to initContext. The arrival and close requests post
 * through the repository, then move to the next screen or finish. A server-side failure falls back
 * to lastOrder, which brings navigation in line with the server's current order and the global
 * AppState flag.
 */
package com.dorbenex.rescue.ui.order.conduct;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.dorbenex.rescue.entity.EmptyEntity;
import com.dorbenex.rescue.entity.LastOrderEntity;
import com.dorbenex.rescue.entity.OrderDetailEntity;
import com.dorbenex.rescue.ui.order.autograph.AutographActivity;
import com.dorbenex.rescue.ui.order.complete.CompleteDetailsActivity;
import com.dorbenex.rescue.ui.order.photograph.PhotographActivity;
import com.dorbenex.rescue.ui.order.photograph.next.PhotographNextActivity;
import com.dorbenex.rescue.ui.order.photograph.offline.OfflinePhotoActivity;
import com.dorbenex.rescue.utils.SoundPlayer;
import com.dorbenex.rescue.view.xpopup.OrderCancelXpopup;
import com.dorbenex.rescue.view.xpopup.OrderDetailsXpopup;
import com.lxj.xpopup.XPopup;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

import me.dorbenex.rescue.base.AppState;
import me.dorbenex.rescue.base.BaseViewModel;
import me.dorbenex.rescue.bus.event.SingleLiveEvent;

import unnamed.AppRepository;
import unnamed.QiNiuConfig;
import unnamed.ResultObserver;
import unnamed.RxSchedulers;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import unnamed.BindingCommand;

public class OrderConductViewModel extends BaseViewModel<AppRepository> {

    /**
     * Assigned only by a successful orderDetail, so it is null before that; arriveCommand reads
     * its status with no null check, so it must run after the details have arrived.
     */
    public OrderDetailEntity orderDetailEntity;
    /**
     * Set by orderDetail before its request is sent; lastOrder compares the server's order id to
     * it, so if it is still null every result counts as a mismatch and closes the page.
     */
    public String orderId;

    public ObservableField<String> hintText = new ObservableField<>("");


    /**
     * The initial label is the one for status "3"; orderDetail overwrites it once the real status
     * is known.
     */
    public ObservableField<String> arriveButtonText = new ObservableField<>("到达现场");

    /**
     * True only when the loaded status is "3".
     */
    public ObservableField<Boolean> arriveVisible = new ObservableField<>(false);

    /**
     * Status "3" always enables cancelling; for other statuses it follows is_throw, enabled only
     * when that value is 0.
     */
    public ObservableField<Boolean> cancelEnabled = new ObservableField<>(false);

    public ObservableField<String> carNumber = new ObservableField<>("");

    /**
     * Holds the site address for status "3" and the destination address for every other status.
     */
    public ObservableField<String> address = new ObservableField<>("");

    // 电话
    private String ownerMobile;
    /**
     * Both numbers come from the order details; the call commands do nothing while a number is
     * null or empty.
     */
    private String dispatchMobile;

    /**
     * Context for every popup and for starting the dialer; initContext must supply it before any
     * command runs.
     */
    private Activity activity;


    // UI事件监听
    public UiEvents uiEvents = new UiEvents();
    /**
     * backEvent is fired only by backCommand; refreshEvent is fired by orderDetail after
     * orderDetailEntity has been assigned.
     */
    public static class UiEvents{
        public SingleLiveEvent<Void> backEvent = new SingleLiveEvent<>();
        // 刷新界面
        public SingleLiveEvent<Void> refreshEvent = new SingleLiveEvent<>();
    }

    // Command
    public BindingCommand backCommand = new BindingCommand(() -> {
        uiEvents.backEvent.call();
    });

    /**
     * The reason the popup returns is sent as its toString() value, together with the current
     * AppState coordinates. The sound plays as soon as the popup opens, not after a reason is
     * chosen.
     */
    public BindingCommand cancelCommand = new BindingCommand(() -> {
        // 订单取消
        new XPopup.Builder(activity).asCustom(new OrderCancelXpopup(activity, reason -> {
            showDialog();
            orderClose(orderId, AppState.longitude, AppState.latitude, reason.toString());
        })).show();
        SoundPlayer.getInstance().PlaySound(8);
    });

    public BindingCommand callOwnerCommand = new BindingCommand(() -> {
        if (!StringUtils.isEmpty(ownerMobile)) {
            callPhone(ownerMobile);
        }
    });

    public BindingCommand detailsCommand = new BindingCommand(() -> {
        if (orderDetailEntity != null) {
            new XPopup.Builder(activity).asCustom(new OrderDetailsXpopup(activity, orderDetailEntity)).show();
        }
    });

    public BindingCommand callDispatchCommand = new BindingCommand(() -> {
        if (!StringUtils.isEmpty(dispatchMobile)) {
            callPhone(dispatchMobile);
        }
    });

    /**
     * Status "3" sets both the prompt text and the request: "3" posts orderArrive and any other
     * status posts orderArriveSubmitEnd. The empty second listener means that declining only
     * closes the popup.
     */
    public BindingCommand arriveCommand = new BindingCommand(() -> {

        // 到达现场
        new XPopup.Builder(activity)
                .asConfirm(
                        "重要提示",
                        orderDetailEntity.getStatus().equals("3")?"您是否到达现场":"您是否到达目的地",
                        "否",
                        "是",
                        () -> {
                            showDialog();
                            if (orderDetailEntity.getStatus().equals("3")) {
                                orderArrive(orderId, AppState.longitude, AppState.latitude);
                            }else {
                                orderArriveSubmitEnd(orderId, AppState.longitude, AppState.latitude);
                            }
                        },
                        () -> {
                        }
                        , false)
                .show();
        // The sound plays only in the on-site case, when the confirm popup is shown.
        if (orderDetailEntity.getStatus().equals("3")) {
            SoundPlayer.getInstance().PlaySound(6);
        }
    });

    public OrderConductViewModel(@NonNull Application application, AppRepository repository) {
        super(application, repository);

        Configuration configuration = new Configuration.Builder()
                .zone(QiNiuConfig.zone)
                .build();


        UploadManager uploadManager = new UploadManager(configuration);
    }

    /**
     * 拨打电话（打开拨号界面）
     *
     */
    public void callPhone(String telPhone) {
        // ACTION_DIAL only opens the dialer with the number filled in and does not place the call,
        // so no call permission is involved.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + telPhone);
        intent.setData(data);
        activity.startActivity(intent);
    }

    /**
     * Keeps a reference to the Activity; the commands and the error popups use it afterwards.
     */
    public void initContext(Activity activity){
        this.activity = activity;
    }

    // 最后一单
    public void lastOrder(){
        // Syncs this page with the server's last order. A result for another order, or one with an
        // empty id or status, clears isOrderInProgress and closes the page.
        model.lastOrderGet()
                .compose(RxSchedulers.schedulersTransformer())
                .doOnSubscribe(this) //请求与ViewModel周期同步
                .subscribe(new ResultObserver<LastOrderEntity>() {
                    @Override
                    public void onResult(LastOrderEntity result) {
                        // A result with an empty id or status takes the final else branch below
                        // and closes the page.
                        if (!StringUtils.isEmpty(result.getOrder_id()) && !StringUtils.isEmpty(result.getStatus())) {
                            if (result.getOrder_id().equals(orderId)) {
                                Bundle bundle = new Bundle();
                                bundle.putString("orderId", orderId);
                                // 是否是空转单
                                if (result.getEmpty_fee() > 0) {
                                    bundle.putInt("orderType", 2);
                                    startActivity(PhotographNextActivity.class,bundle);
                                } else {
                                    // For statuses 4, 31, 21 and 32 the flag is set and this page
                                    // is replaced by a matching screen; for example "21" opens
                                    // PhotographNextActivity with orderType 1. For 90 and 40 the
                                    // flag is cleared and the page just closes.
                                    switch (result.getStatus()) {
                                        case "4":
                                            AppState.isOrderInProgress = true;
                                            startActivity(PhotographActivity.class,bundle);
                                            finish();
                                            break;
                                        case "31":
                                            AppState.isOrderInProgress = true;
                                            startActivity(AutographActivity.class,bundle);
                                            finish();
                                            break;
                                        case "21":
                                            AppState.isOrderInProgress = true;
                                            bundle.putInt("orderType", 1);
                                            startActivity(PhotographNextActivity.class,bundle);
                                            finish();
                                            break;
                                        case "32":
                                            AppState.isOrderInProgress = true;
                                            startActivity(CompleteDetailsActivity.class,bundle);
                                            finish();
                                            break;
                                        case "90":
                                            AppState.isOrderInProgress = false;
                                            finish();
                                            break;
                                        case "40":
                                            AppState.isOrderInProgress = false;
                                            finish();
                                            break;
                                        // Statuses not listed keep the user on this page, and
                                        // isOrderInProgress is left unchanged.
                                        default:
                                            // 其他状态留在当前页面
                                            break;
                                    }
                                }

                            }else {
                                // The server's last order is a different order, so this page no
                                // longer applies.
                                AppState.isOrderInProgress = false;
                                finish();
                            }
                        }else {
                            AppState.isOrderInProgress = false;
                            finish();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //订单到达
    public void orderArrive(String orderId, double longitude, double latitude){
        // On success, PhotographActivity opens for the same orderId and this page finishes;
        // onComplete hides the progress dialog.
        model.orderArrivePost(orderId, longitude, latitude)
                .compose(RxSchedulers.schedulersTransformer())
                .doOnSubscribe(this)
                .subscribe(new ResultObserver<EmptyEntity>() {
                    @Override
                    public void onResult(EmptyEntity result) {
                        Bundle bundle = new Bundle();
                        bundle.putString("orderId", orderId);
                        startActivity(PhotographActivity.class,bundle);
                        finish();
                    }

                    @Override
                    public void onComplete() {
                        dismissDialog();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        dismissDialog();
                        // The first listener belongs to the confirm button ("重试") and the second
                        // to the cancel button ("进入离线通道"), following the argument order of
                        // XPopup's asConfirm.
                        new XPopup.Builder(activity)
                                .asConfirm("重要提示", "网络错误",
                                        "进入离线通道",
                                        "重试",
                                        () -> {
                                            showDialog();
                                            // The retry reads fresh AppState coordinates and
                                            // ignores the ones originally passed in.
                                            orderArrive(orderId, AppState.longitude, AppState.latitude);
                                        },
                                        () -> {
                                            // 保存状态
                                            model.saveOffline(true);
                                            // Each value is stored through the repository before
                                            // OfflinePhotoActivity starts with no bundle, so these
                                            // saved values are the only order data passed on here.
                                            // The coordinates are stored as text; for example
                                            // 113.5 becomes "113.5".
                                            model.saveServiceType(orderDetailEntity.getService_type());
                                            model.saveOfflineOrderId(orderId);
                                            model.saveOfflinePhoLng(""+ AppState.longitude);
                                            model.saveOfflinePhoLat(""+AppState.latitude);
                                            startActivity(OfflinePhotoActivity.class);
                                        },false)
                                .show();
                    }

                    @Override
                    public void onFail() {
                        super.onFail();
                        // A server-side failure re-syncs with lastOrder, which can move the user
                        // to the screen that matches the order's real status.
                        lastOrder();
                    }

                });
    }

    //到达目的地提交
    public void orderArriveSubmitEnd(String orderId, double lng, double lat){
        // On success this leads to the same screen as status "21" in lastOrder:
        // PhotographNextActivity with orderType 1.
        model.orderArriveSubmitEndPost(orderId, lng, lat)
                .compose(RxSchedulers.schedulersTransformer())
                .doOnSubscribe(this)
                .subscribe(new ResultObserver<EmptyEntity>() {
                    @Override
                    public void onResult(EmptyEntity result) {
                        // The dialog is hidden on success, on error and on completion, so it
                        // disappears on every path.
                        dismissDialog();
                        Bundle bundle = new Bundle();
                        bundle.putString("orderId", orderId);
                        bundle.putInt("orderType", 1);
                        startActivity(PhotographNextActivity.class,bundle);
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

    //订单关闭
    public void orderClose(String orderId, double longitude, double latitude, String reason){
        // This method overrides no onFail, so a server-side failure here does not fall back to
        // lastOrder.
        model.orderClosePost(orderId, longitude, latitude, reason)
                .compose(RxSchedulers.schedulersTransformer())
                .doOnSubscribe(this)
                .subscribe(new ResultObserver<EmptyEntity>() {
                    @Override
                    public void onResult(EmptyEntity result) {
                        // The flag is cleared before finishing so that other screens see no order
                        // in progress.
                        AppState.isOrderInProgress = false;
                        ToastUtils.showShort("订单取消");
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
                });
    }

    public void orderDetail(String orderId){
        // orderId is stored before the request, so the commands and lastOrder have it even if the
        // details fail to load.
        this.orderId = orderId;
        model.orderDetailGet(orderId)
                .compose(RxSchedulers.schedulersTransformer())
                .doOnSubscribe(this)
                .subscribe(new ResultObserver<OrderDetailEntity>() {
                    @Override
                    public void onResult(OrderDetailEntity result) {
                        orderDetailEntity = result;
                        uiEvents.refreshEvent.call();
                        carNumber.set(result.getCar_number());
                        // Example: a status of "3" shows the site address, labels the button
                        // "到达现场", makes it visible and enables cancelling.
                        if (result.getStatus().equals("3")) {
                            // 到达现场
                            address.set(result.getAddress());
                            arriveButtonText.set("到达现场");
                            arriveVisible.set(true);
                            cancelEnabled.set(true);
                        } else {
                            // 到达目的地
                            address.set(result.getDest_addr());
                            arriveButtonText.set("到达目的地");
                            arriveVisible.set(false);
                            // Only is_throw equal to 0 enables cancelling; any other value
                            // disables it.
                            if (result.getIs_throw() == 0) {
                                cancelEnabled.set(true);
                            }else {
                                cancelEnabled.set(false);
                            }
                        }
                        ownerMobile = result.getOwner_mobile();
                        dispatchMobile = result.getDiaodu_mobile();
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onFail() {
                        super.onFail();
                        // If the details cannot be loaded, the page closes.
                        finish();
                    }

                });
    }


}
