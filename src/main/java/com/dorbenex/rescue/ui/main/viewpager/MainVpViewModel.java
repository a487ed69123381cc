/*
 * Holds the state and actions behind the main page: observable fields bound to the layout,
 * navigation commands, and server calls for the last finished order, order accept, start, stop and
 * user info. Each call runs through RxSchedulers.schedulersTransformer into a ResultObserver and,
 * on success, writes the AppState flags and these fields. startOrder and stopOrder fire UiEvents
 * that the fragment observes to start or stop its background service. pendingInit is passed back
 * and forth between lastFinishOrder and the fragment to gate the first map setup.
 */
package com.dorbenex.rescue.ui.main.viewpager;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.dorbenex.rescue.entity.EmptyEntity;
import com.dorbenex.rescue.entity.FinishOrderEntity;
import com.dorbenex.rescue.entity.UserInfoEntity;
import com.dorbenex.rescue.ui.login.bindwx.BindWxActivity;
import com.dorbenex.rescue.ui.me.MeActivity;
import com.dorbenex.rescue.ui.me.amount.AmountListActivity;
import com.dorbenex.rescue.ui.me.perfect.PerfectActivity;
import com.dorbenex.rescue.ui.me.setting.SettingActivity;
import com.dorbenex.rescue.ui.me.withdrawal.WithdrawalActivity;
import com.dorbenex.rescue.ui.me.withdrawal.record.WithdrawalRecordActivity;
import com.dorbenex.rescue.ui.order.conduct.OrderConductActivity;
import com.dorbenex.rescue.ui.order.record.OrderRecordActivity;
import com.dorbenex.rescue.ui.order.waiting.OrderWaitingActivity;

import me.dorbenex.rescue.base.AppState;
import me.dorbenex.rescue.base.BaseViewModel;
import me.dorbenex.rescue.bus.event.SingleLiveEvent;

import unnamed.AppRepository;
import unnamed.BindingCommand;
import unnamed.NumberUtils;
import unnamed.ResultObserver;
import unnamed.RxSchedulers;
import unnamed.AppContext;

public class MainVpViewModel extends BaseViewModel<AppRepository> {

    /**
     * Only set to true here, by a non-null lastFinishOrder result; nothing in this class resets
     * it.
     */
    public ObservableField<Boolean> hasLastOrder = new ObservableField<>(false);
    public ObservableField<Boolean> locationReady = new ObservableField<>(false);
    public ObservableField<FinishOrderEntity> lastFinishOrder = new ObservableField<>();
    /**
     * Package-private flag shared with the fragment: while true the fragment skips its
     * first-location setup; lastFinishOrder sets it false when its request ends, and the fragment
     * sets it true again after centring the map.
     */
    boolean pendingInit = true;
    /**
     * Starts from repository.isProtect() and is set true whenever the settings or profile page is
     * opened.
     */
    public ObservableField<Boolean> protectEnabled;//个人状态：保护
    public ObservableField<Boolean> canWithdraw = new ObservableField<>(false);//接单信息：可提现
    public ObservableField<String> tixianMoney = new ObservableField<>("0");//接单信息：到账金额
    public ObservableField<String> totalOrder = new ObservableField<>("0");//接单信息：总订单数量
    public ObservableField<String> totalMoney = new ObservableField<>("0");//接单信息：赚得总金额
    /**
     * orderStarted and orderButtonText are flipped together by startOrder and stopOrder.
     */
    public ObservableField<Boolean> orderStarted = new ObservableField<>(false);//接单中
    public ObservableField<String> orderButtonText = new ObservableField<>("停止接单");

    public UiEvents uiEvents;
    public BindingCommand orderCommand;
    public BindingCommand settingCommand;
    public BindingCommand meCommand;
    public BindingCommand withdrawalCommand;
    public BindingCommand withdrawalRecordCommand;
    public BindingCommand orderRecordCommand;
    public BindingCommand amountListCommand;

    public MainVpViewModel(@NonNull Application application, AppRepository model) {
        super(application, model);
        protectEnabled = new ObservableField<>(model.isProtect());
        uiEvents = new UiEvents();
        // Does nothing unless AppState.isTakingOrders; then getWx_bind() 0 opens BindWxActivity,
        // otherwise getInfomation() 0 opens PerfectActivity, 1 opens OrderWaitingActivity, and any
        // other value opens nothing.
        orderCommand = new BindingCommand<>(() -> {
            if (!AppState.isTakingOrders) {
                return;
            }
            if (repository.getUserInfo().getWx_bind() == 0) {
                startActivity(BindWxActivity.class);
            } else if (repository.getUserInfo().getInfomation() == 0) {
                startActivity(PerfectActivity.class);
            } else if (repository.getUserInfo().getInfomation() == 1) {
                startActivity(OrderWaitingActivity.class);
            }
        });
        settingCommand = new BindingCommand<>(() -> {
            startActivity(SettingActivity.class);
            protectEnabled.set(true);
        });
        meCommand = new BindingCommand<>(() -> {
            startActivity(MeActivity.class);
            protectEnabled.set(true);
        });
        // This and the three commands below share one gate: getWx_bind() 0 opens BindWxActivity,
        // otherwise getInfomation() 0 opens PerfectActivity, otherwise the target page.
        withdrawalCommand = new BindingCommand<>(() -> {
            if (repository.getUserInfo().getWx_bind() == 0) {
                startActivity(BindWxActivity.class);
            } else if (repository.getUserInfo().getInfomation() == 0) {
                startActivity(PerfectActivity.class);
            } else {
                startActivity(WithdrawalActivity.class);
            }
        });
        withdrawalRecordCommand = new BindingCommand<>(() -> {
            if (repository.getUserInfo().getWx_bind() == 0) {
                startActivity(BindWxActivity.class);
            } else if (repository.getUserInfo().getInfomation() == 0) {
                startActivity(PerfectActivity.class);
            } else {
                startActivity(WithdrawalRecordActivity.class);
            }
        });
        orderRecordCommand = new BindingCommand<>(() -> {
            if (repository.getUserInfo().getWx_bind() == 0) {
                startActivity(BindWxActivity.class);
            } else if (repository.getUserInfo().getInfomation() == 0) {
                startActivity(PerfectActivity.class);
            } else {
                startActivity(OrderRecordActivity.class);
            }
        });
        amountListCommand = new BindingCommand<>(() -> {
            if (repository.getUserInfo().getWx_bind() == 0) {
                startActivity(BindWxActivity.class);
            } else if (repository.getUserInfo().getInfomation() == 0) {
                startActivity(PerfectActivity.class);
            } else {
                startActivity(AmountListActivity.class);
            }
        });
    }

    /**
     * Clears stored photo, photo coordinate and offline-order data by writing empty strings and
     * false; orderAccept runs it so a newly accepted order starts with none of these left over.
     */
    public void eliminate() {
        repository.saveLocalPhoto("");
        repository.saveOrderPhoto("");
        repository.savePhotoLng("");
        repository.savePhotoLat("");
        repository.saveLocalPhotoNext("");
        repository.saveOrderPhotoNext("");
        repository.savePhotoNextLng("");
        repository.savePhotoNextLat("");
        repository.saveOffline(false);
        repository.saveOfflineOrderId("");
        repository.saveOfflineLocPho("");
        repository.saveOfflinePhoto("");
        repository.saveOfflinePhoLng("");
        repository.saveOfflinePhoLat("");
    }

    /**
     * Does nothing when no user info is stored; e.g. getTixian_type() 0 leaves canWithdraw false,
     * while 1 makes it true.
     */
    public void initUserinfo() {
        if (repository.getUserInfo() == null) {
            return;
        }
        canWithdraw.set(repository.getUserInfo().getTixian_type() > 0);
        totalMoney.set(NumberUtils.subZeroAndDot(repository.getUserInfo().getTotal_money()));
        tixianMoney.set(NumberUtils.subZeroAndDot(repository.getUserInfo().getTixian_money()));
        totalOrder.set(repository.getUserInfo().getTotal_order());
    }

    /**
     * Fetches the last finished order; a null result leaves hasLastOrder and lastFinishOrder as
     * they were.
     */
    public void lastFinishOrder() {
        repository.lastFinishOrderGet()
                .compose(RxSchedulers.schedulersTransformer())
                .doOnSubscribe(this)
                .subscribe(new ResultObserver<FinishOrderEntity>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onResult(FinishOrderEntity result) {
                        if (null != result) {
                            hasLastOrder.set(true);
                            lastFinishOrder.set(result);
                        }
                        // Cleared on result, error and fail alike, so the fragment's map setup
                        // runs on the next location update whatever the outcome.
                        pendingInit = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        pendingInit = false;
                    }

                    @Override
                    public void onFail() {
                        super.onFail();
                        pendingInit = false;
                    }
                });
    }

    /**
     * The caller shows the loading dialog; both error and completion close it.
     */
    public void orderAccept(String orderId, double lon, double lat) {
        repository.orderAcceptPost(orderId, lon, lat)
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
                    public void onResult(EmptyEntity result) {
                        // Leftover photo and offline data are cleared before the order is marked
                        // in progress and OrderConductActivity opens with the id under key
                        // orderId.
                        eliminate();
                        AppState.isOrderInProgress = true;
                        Bundle b = new Bundle();
                        b.putString("orderId", orderId);
                        startActivity(OrderConductActivity.class, b);
                        NotificationManager notificationManager = (NotificationManager) AppContext.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
                        notificationManager.cancelAll();//清除通知栏
                    }
                });
    }

    /**
     * Called by the fragment after a one-shot fix; on success it sets the global flags, updates
     * the button fields and fires orderStartEvent, which the fragment turns into a service start.
     */
    public void startOrder(double lon, double lat) {
        repository.startOrderPost(lon, lat)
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
                    public void onResult(EmptyEntity result) {
                        AppState.isTakingOrders = true;
                        // The on-duty service posts a fresh fix on every start (heartbeat).
                        AppState.locateOnStart = true;
                        orderStarted.set(true);
                        orderButtonText.set("接单中");
                        uiEvents.orderStartEvent.call();
                    }
                });
    }

    /**
     * Mirror of startOrder for going off duty; AppState.locateOnStart is left as it is.
     */
    public void stopOrder(double lon, double lat) {
        repository.stopOrderPost(lon, lat)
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
                    public void onResult(EmptyEntity result) {
                        // orderStopEvent makes the fragment stop the service and uncheck the
                        // switch.
                        AppState.isTakingOrders = false;
                        orderStarted.set(false);
                        orderButtonText.set("停止接单");
                        uiEvents.orderStopEvent.call();
                    }
                });
    }

    /**
     * Called on every fragment onResume; the result is saved first because initUserinfo reads it
     * back from the repository.
     */
    public void userInfo() {
        repository.userInfoGet()
                .compose(RxSchedulers.schedulersTransformer())
                .doOnSubscribe(this)
                .subscribe(new ResultObserver<UserInfoEntity>() {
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
                    public void onResult(UserInfoEntity result) {
                        repository.saveUserInfo(result);
                        initUserinfo();
                    }
                });
    }

    /**
     * Data-less events the fragment observes; call() on a Void event signals start or stop without
     * a payload.
     */
    public static class UiEvents {
        public SingleLiveEvent<Void> orderStartEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> orderStopEvent = new SingleLiveEvent<>();
    }

}
