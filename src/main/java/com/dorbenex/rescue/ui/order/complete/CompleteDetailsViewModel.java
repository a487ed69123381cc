/*
 * Drives the closing step of an order. orderDetail loads the order and fills the observable tip,
 * amount and payment-option fields, then the pay, pay-for-another and free-rescue commands each
 * post one repository call. These calls and a finished status share one completion path: when
 * showEwm is empty it clears AppState.isOrderInProgress, shows a toast, broadcasts
 * ORDER_COMPLETE_TOKEN and finishes. Otherwise it opens the WeChat popup, whose photo path returns
 * through the activity to picSingle. Failed calls fall back to lastOrder, which routes to the
 * screen for the server's current step. orderDetail must run first, because it stores the order
 * id, activity, QR data and entity that the later calls read.
 */
package com.dorbenex.rescue.ui.order.complete;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.fragment.app.FragmentActivity;

import com.dorbenex.rescue.entity.EmptyEntity;
import com.dorbenex.rescue.entity.LastOrderEntity;
import com.dorbenex.rescue.entity.OrderDetailEntity;
import com.dorbenex.rescue.entity.PayGetEtity;
import com.dorbenex.rescue.ui.order.autograph.AutographActivity;
import com.dorbenex.rescue.ui.order.collection.CollectionActivity;
import com.dorbenex.rescue.ui.order.conduct.OrderConductActivity;
import com.dorbenex.rescue.ui.order.photograph.PhotographActivity;
import com.dorbenex.rescue.ui.order.photograph.custom.CustomPhotoActivity;
import com.dorbenex.rescue.ui.order.photograph.next.PhotographNextActivity;
import com.dorbenex.rescue.view.xpopup.WxGongZXpopup;
import com.lxj.xpopup.XPopup;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import me.dorbenex.rescue.base.BaseViewModel;
import me.dorbenex.rescue.base.AppState;
import me.dorbenex.rescue.bus.event.SingleLiveEvent;

import unnamed.AppRepository;
import unnamed.Messenger;
import unnamed.ResultObserver;
import unnamed.QiNiuConfig;
import unnamed.RxSchedulers;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import unnamed.WxCallback;
import unnamed.BindingCommand;

/**
 * 订单详情页
 */

public class CompleteDetailsViewModel extends BaseViewModel<AppRepository> {


    public CompleteDetailsViewModel(@NonNull Application application, AppRepository model) {
        super(application, model);
        Configuration config = new Configuration.Builder().zone(QiNiuConfig.zone).build();
        new UploadManager(config);
    }

    /**
     * Set only by orderDetail; the binding commands and lastOrder use it, so they act on the last
     * order loaded.
     */
    private String orderId;

    /**
     * Stored by orderDetail and used as the context for both popups and the camera permission
     * request.
     */
    private Activity activity;

    /**
     * These placeholder values stay until a detail response that is not finished replaces them.
     */
    public ObservableField<String> tipText = new ObservableField<>("服务完成，本次需向车主收");
    public ObservableField<String> amountText = new ObservableField<>("0元");

    public ObservableField<Boolean> supportFree = new ObservableField<>(false);
    public ObservableField<Boolean> supportWx = new ObservableField<>(false);
    public ObservableField<Boolean> supportOther = new ObservableField<>(false);

    public UiEvents uiEvents = new UiEvents();

    /**
     * Copied from the latest detail response that was not finished. When it is non-empty, every
     * completion path shows the WeChat popup instead of finishing directly.
     */
    private String showEwm;
    private String showContent;

    /**
     * Kept so getPay can pass pay_ewm to the collection screen; it is null until a detail response
     * that is not finished arrives.
     */
    private OrderDetailEntity orderDetail;

    public static class UiEvents {
        public SingleLiveEvent<Void> emptyStateEvent = new SingleLiveEvent<>();
    }

    /**
     * 根据上一个订单的状态回到对应流程
     */
    public void lastOrder() {
        // Matched statuses set isOrderInProgress, open the screen for that step with the current
        // orderId and finish this page; any other status leaves the page as it is.
        model.lastOrderGet().compose(RxSchedulers.schedulersTransformer())
                .doOnSubscribe(this).subscribe(new ResultObserver<LastOrderEntity>() {

            @Override
            public void onComplete() {

            }

            @Override
            public void onResult(LastOrderEntity entity) {
                Bundle bundle = new Bundle();
                bundle.putString("orderId", orderId);

                // Each matched step marks an order in progress and hands over the stored orderId.
                // For example, status "21" opens PhotographNextActivity with orderType 1, while
                // "3" and "6" both open the conduct screen. Any other status leaves this page
                // open.
                switch (entity.getStatus()) {
                    case "3":
                    case "6":
                        AppState.isOrderInProgress = true;
                        startActivity(OrderConductActivity.class, bundle);
                        finish();
                        break;
                    case "4":
                        AppState.isOrderInProgress = true;
                        startActivity(PhotographActivity.class, bundle);
                        finish();
                        break;
                    case "21":
                        AppState.isOrderInProgress = true;
                        bundle.putInt("orderType", 1);
                        startActivity(PhotographNextActivity.class, bundle);
                        finish();
                        break;
                    case "31":
                        AppState.isOrderInProgress = true;
                        startActivity(AutographActivity.class, bundle);
                        finish();
                        break;
                    default:
                        break;
                }
            }

        });
    }

    /**
     * 订单详情
     *
     * @param orderId
     */
    public void orderDetail(String orderId, Activity activity) {
        this.orderId = orderId;
        this.activity = activity;
        model.orderDetailGet(orderId).compose(RxSchedulers.schedulersTransformer())
                .doOnSubscribe(this).subscribe(new ResultObserver<OrderDetailEntity>() {

            @Override
            public void onComplete() {

            }

            @Override
            public void onResult(OrderDetailEntity entity) {
                // Status "40" or "90" means the order is already done, so no fields are filled and
                // emptyStateEvent is not fired. The page stays in loading while it finishes or
                // shows the popup. The showEwm checked here comes from an earlier response, not
                // this one.
                if (entity.getStatus().equals("40") || entity.getStatus().equals("90")) {
                    if (StringUtils.isEmpty(showEwm)) {
                        AppState.isOrderInProgress = false;
                        ToastUtils.showShort("订单完成");
                        Messenger.getDefault().sendNoMsg("ORDER_COMPLETE_TOKEN");
                        finish();
                    } else {
                        wxGongZ(showEwm, showContent);
                    }
                    return;
                }
                // Each option is shown only when the server sends exactly 1; any other value hides
                // it.
                supportFree.set(entity.getSupport_free() == 1);
                supportWx.set(entity.getSupport_wx() == 1);
                supportOther.set(entity.getSupport_other() == 1);
                showEwm = entity.getShow_ewm();
                showContent = entity.getShow_content();
                orderDetail = entity;
                // For example, pay_amount 50 shows "50元" under the collect tip; 0 or less switches
                // to the no-charge tip with an empty amount.
                if (entity.getPay_amount() > 0) {
                    tipText.set("服务完成，本次需向车主收");
                    amountText.set(entity.getPay_amount() + "元");
                } else {
                    tipText.set("服务完成，无需向车主收费");
                    amountText.set("");
                }
                // Fired after all fields are set, so the activity replaces the loading state with
                // content that is already filled.
                uiEvents.emptyStateEvent.call();

                // When is_change_sb is 1, a modal confirm asks whether the battery was replaced.
                // Only the confirm button ("是") reports it through updateSb; cancel does nothing.
                if (entity.getIs_change_sb() == 1) {
                    new XPopup.Builder(CompleteDetailsViewModel.this.activity)
                            .dismissOnBackPressed(false)
                            .dismissOnTouchOutside(false)
                            .asConfirm("重要提示", "是否更换了电瓶", "否",
                                    "是",
                                    () -> {
                                        updateSb(orderId);
                                    }, () -> {

                                    }, false)
                            .show();
                }
            }

            @Override
            public void onFail() {
                super.onFail();
                // A failed load re-checks the last order, so the user is routed to whatever step
                // the server reports.
                lastOrder();
            }
        });
    }

    /**
     * 判断是否支付
     */
    public void getPay(String orderId) {
        model.getPayGet(orderId).compose(RxSchedulers.schedulersTransformer())
                .doOnSubscribe(this).subscribe(new ResultObserver<PayGetEtity>() {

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
            public void onResult(PayGetEtity entity) {
                // An empty or unfinished status means payment is still due, so the collection
                // screen opens with the order's payment QR; only "40" or "90" counts as paid.
                if (!StringUtils.isEmpty(entity.getStatus()) && (entity.getStatus().equals("40") || entity.getStatus().equals("90"))) {
                    if (StringUtils.isEmpty(showEwm)) {
                        AppState.isOrderInProgress = false;
                        ToastUtils.showShort("订单完成");
                        Messenger.getDefault().sendNoMsg("ORDER_COMPLETE_TOKEN");
                        finish();
                    } else {
                        wxGongZ(showEwm, showContent);
                    }
                    return;
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", orderId);
                    bundle.putString("payEwm", orderDetail.getPay_ewm());
                    startActivity(CollectionActivity.class, bundle);
                }
            }

            @Override
            public void onFail() {
                super.onFail();
                lastOrder();
            }
        });
    }

    /**
     * 去支付
     */
    public BindingCommand payCommand = new BindingCommand(() -> {
        // The dialog opened here is closed by getPay's onComplete or onError.
        showDialog();
        getPay(orderId);
    });

    /**
     * 代他人支付流程
     *
     * @param orderId
     */
    public void payForAnother(String orderId) {
        model.payForAnotherPost(orderId).compose(RxSchedulers.schedulersTransformer())
                .doOnSubscribe(this).subscribe(new ResultObserver<EmptyEntity>() {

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
            public void onResult(@NonNull EmptyEntity s) {
                if (StringUtils.isEmpty(showEwm)) {
                    AppState.isOrderInProgress = false;
                    ToastUtils.showShort("订单完成");
                    Messenger.getDefault().sendNoMsg("ORDER_COMPLETE_TOKEN");
                    finish();
                } else {
                    wxGongZ(showEwm, showContent);
                }
            }

            @Override
            public void onFail() {
                super.onFail();
                lastOrder();
            }
        });
    }

    public BindingCommand payForAnotherCommand = new BindingCommand(() -> {
        // Closed by payForAnother's onComplete or onError; a failure also re-routes through
        // lastOrder.
        showDialogForce();
        payForAnother(orderId);
    });

    /**
     * 上传单张照片
     *
     * @param orderId
     * @param imgUrl
     */
    public void picSingle(String orderId, String imgUrl) {
        model.picSinglePost(orderId, imgUrl).compose(RxSchedulers.schedulersTransformer())
                .doOnSubscribe(this).subscribe(new ResultObserver<EmptyEntity>() {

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
            public void onResult(@NonNull EmptyEntity s) {
                // This upload ends the popup's photo flow, so it finishes directly without
                // checking showEwm again.
                AppState.isOrderInProgress = false;
                ToastUtils.showShort("订单完成");
                Messenger.getDefault().sendNoMsg("ORDER_COMPLETE_TOKEN");
                finish();
            }

        });
    }


    /**
     * 支持免费施救流程
     *
     * @param orderId
     */
    public void supportFree(String orderId) {
        model.supportFreePost(orderId).compose(RxSchedulers.schedulersTransformer())
                .doOnSubscribe(this).subscribe(new ResultObserver<EmptyEntity>() {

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
            public void onResult(EmptyEntity s) {
                if (StringUtils.isEmpty(showEwm)) {
                    AppState.isOrderInProgress = false;
                    ToastUtils.showShort("订单完成");
                    Messenger.getDefault().sendNoMsg("ORDER_COMPLETE_TOKEN");
                    finish();
                } else {
                    wxGongZ(showEwm, showContent);
                }
            }

            @Override
            public void onFail() {
                super.onFail();
                lastOrder();
            }
        });
    }

    public BindingCommand supportFreeCommand = new BindingCommand(() -> {
        // Closed by supportFree's onComplete or onError, as with the other commands.
        showDialogForce();
        supportFree(orderId);
    });


    /**
     * 上报更换了电瓶
     *
     * @param orderId
     */
    public void updateSb(String orderId) {
        // Only reports the battery change; the result is ignored, and the page state does not
        // change.
        model.updateSbPost(orderId).compose(RxSchedulers.schedulersTransformer())
                .doOnSubscribe(this).subscribe(new ResultObserver<EmptyEntity>() {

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
            public void onResult(EmptyEntity s) {

            }
        });
    }


    /**
     * 公众号关注
     *
     * @param showEwm
     * @param showContent
     */
    public void wxGongZ(String showEwm, String showContent) {
        // The popup closes only through its own callbacks, not by back or an outside tap. Success
        // asks for the camera and opens the photo screen with request code 500, which the activity
        // turns into picSingle. Error completes the order at once.
        new XPopup.Builder(activity).isDestroyOnDismiss(true)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(new WxGongZXpopup(activity, showContent, showEwm, new WxCallback() {

                    @Override
                    public void onSuccess() {

                        // The activity stored by orderDetail must be a FragmentActivity for this
                        // cast to succeed.
                        RxPermissions rxPermissions = new RxPermissions((FragmentActivity) activity);
                        rxPermissions.request("android.permission.CAMERA").subscribe(granted -> {
                            if (granted) {
                                CustomPhotoActivity.startMe(activity, 500,
                                        CustomPhotoActivity.MongolianLayerType.OFFICIAL_ACCOUNT_PHOTO);
                            } else {
                                ToastUtils.showShort("请给予相机权限");
                            }
                        });
                    }

                    @Override
                    public void onError() {
                        AppState.isOrderInProgress = false;
                        ToastUtils.showShort("订单完成");
                        Messenger.getDefault().sendNoMsg("ORDER_COMPLETE_TOKEN");
                        finish();
                    }
                })).show();
    }

}
