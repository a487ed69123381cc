/*
 * Loads the waiting orders and accepts one after the user confirms it in a popup. orderList builds
 * one row view model per entity into the bound list and signals the activity through UiEvents.
 * orderXpopup needs initContext to have been called, because it builds the popup from the stored
 * context. When an accept succeeds, stored photo and offline-order values are reset and the
 * in-progress flag is set. Then the order-conduct screen opens with the order id and this screen
 * finishes.
 */
package com.dorbenex.rescue.ui.order.waiting;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.dorbenex.rescue.entity.EmptyEntity;
import com.dorbenex.rescue.service.bean.MsgOneEntity;
import com.dorbenex.rescue.ui.order.conduct.OrderConductActivity;
import com.dorbenex.rescue.view.xpopup.OrderXpopup;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;

import java.util.List;

import me.dorbenex.rescue.base.AppState;
import me.dorbenex.rescue.base.BaseViewModel;
import me.dorbenex.rescue.bus.event.SingleLiveEvent;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

import unnamed.AppRepository;
import unnamed.BindingCommand;
import unnamed.ResultObserver;
import unnamed.RxSchedulers;

public class OrderWaitingViewModel extends BaseViewModel<AppRepository> {
    // 列表展示的数据
    public ObservableList<OrderItemViewModel> orders = new ObservableArrayList<>();
    // 列表 item 的 ItemBinding
    public ItemBinding<OrderItemViewModel> itemBinding = ItemBinding
        .of(1, 2131492972);
    // UI变化事件
    public UiEvents uiEvents = new UiEvents();
    /**
     * Activity context set by initContext; it stays null until then.
     */
    private Context context;
    //刷新命令
    public BindingCommand refreshCommand = new BindingCommand(() -> {
        orderList();
    });

    public OrderWaitingViewModel(@NonNull Application application, AppRepository repository) {
        super(application, repository);
    }

    //获取Item position的方法
    public int getItemPosition(OrderItemViewModel itemViewModel) {
        // Linear scan of the bound list; it returns -1 when the item is absent.
        return orders.indexOf(itemViewModel);
    }

    public class UiEvents {
        //下拉刷新完成的事件
        public SingleLiveEvent refreshDone = new SingleLiveEvent<>();
        //显示内容的事件
        public SingleLiveEvent showContent = new SingleLiveEvent<>();
        //显示错误的事件
        public SingleLiveEvent showError = new SingleLiveEvent<>();
        //显示空布局的事件
        public SingleLiveEvent showEmpty = new SingleLiveEvent<>();
    }

    public void initContext(Context context){ this.context = context; }

    /**
     * 订单列表
     */
    public void orderList() {
        repository.orderListGet()
                .compose(RxSchedulers.schedulersTransformer())
                .doOnSubscribe(this).subscribe(new ResultObserver<List<MsgOneEntity>>() {
            @Override
            public void onResult(List<MsgOneEntity> ent) {
                // Content is shown before the size check, so an empty result shows content first
                // and then the empty layout on top.
                uiEvents.showContent.call();
                // Clearing first makes a refresh replace the rows instead of appending them.
                orders.clear();
                // refreshDone is not fired here; onComplete fires it after the result.
                if (ent.size() < 1) {
                    uiEvents.showEmpty.call();
                }
                for (MsgOneEntity entity : ent) {
                    OrderItemViewModel item = new OrderItemViewModel(OrderWaitingViewModel.this, entity);
                    orders.add(item);
                }
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                uiEvents.showError.call();
                // Under the RxJava contract, onComplete does not follow onError, so the refresh
                // spinner is stopped here as well.
                uiEvents.refreshDone.call();
            }
            @Override
            public void onComplete() {
                uiEvents.refreshDone.call();
            }
        });
    }

    /**
     * 接受订单
     * @param orderId 订单Id
     * @param longitude 经度
     * @param latitude 纬度
     */
    public void orderAccept(String orderId,double longitude,double latitude) {
        repository.orderAcceptPost(orderId,longitude,latitude)
                .compose(RxSchedulers.schedulersTransformer())
                .doOnSubscribe(this).subscribe(new ResultObserver<EmptyEntity>() {
            @Override
            public void onResult(EmptyEntity ent) {
                // Stored photo and offline data are reset before the new order is marked in
                // progress and opened.
                eliminate();
                AppState.isOrderInProgress = true;
                Bundle bundle = new Bundle();
                bundle.putString("orderId", orderId);
                // The conduct screen receives the accepted order's id under the key "orderId".
                startActivity(OrderConductActivity.class, bundle);
                // This screen closes so that going back from the conduct screen does not return to
                // the waiting list.
                finish();
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dismissDialog();
                // The list reloads so the rows match the server again after a failed accept.
                orderList();
            }
            @Override
            public void onFail() {
                super.onFail();
                // A failed result also reloads the list.
                orderList();
            }
            @Override
            public void onComplete() {
                dismissDialog();
            }
        });
    }

    /**
     * 弹出接单提示框,确认后接单
     * @param order 订单信息
     */
    public void orderXpopup(MsgOneEntity order) {
        // The popup is built from the context set by initContext.
        XPopup.Builder builder = new XPopup.Builder(context);
        builder.popupAnimation(PopupAnimation.TranslateFromTop)
                .asCustom(new OrderXpopup(context,order,o -> {
                    // Opened before the request and closed in orderAccept's onComplete or onError.
                    showDialog();
                    // The popup's callback value is turned into a string and sent as the order id,
                    // together with the device's coordinates from AppState.
                    orderAccept(o.toString(),AppState.longitude,AppState.latitude);
                }))
                .show();
    }

    /**
     * 接单成功后 : 清除本地存储的数据
     */
    public void eliminate() {
        // Each stored value is reset to an empty string. The offline flag is set to false.
        repository.saveLocalPhoto("");
        repository.saveOrderPhoto("");
        repository.savePhotoLng("");
        repository.savePhotoLat("");
        repository.saveLocalPhotoNext("");
        repository.saveOrderPhotoNext("");
        repository.savePhotoNextLng("");
        repository.savePhotoNextLat("");
        // 清除离线
        repository.saveOffline(false);
        repository.saveOfflineOrderId("");
        repository.saveOfflineLocPho("");
        repository.saveOfflinePhoto("");
        repository.saveOfflinePhoLng("");
        repository.saveOfflinePhoLat("");
    }

}
