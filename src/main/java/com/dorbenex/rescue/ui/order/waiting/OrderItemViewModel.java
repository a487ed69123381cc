/*
 * Wraps one waiting order for a list row. The constructor stores the entity and works out its
 * straight-line distance from the device's last known position. The accept command passes the
 * order back to the parent list view model, which shows the confirmation popup.
 */
package com.dorbenex.rescue.ui.order.waiting;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.dorbenex.rescue.service.bean.MsgOneEntity;

import java.text.DecimalFormat;

import me.dorbenex.rescue.base.AppState;
import me.dorbenex.rescue.base.BaseItemViewModel;

import unnamed.BindingCommand;

public class OrderItemViewModel extends BaseItemViewModel<OrderWaitingViewModel> {
    // 订单数据
    public ObservableField<MsgOneEntity> order = new ObservableField<>();
    // 订单距离
    public ObservableField<String> distance = new ObservableField<>("0km");

    public OrderItemViewModel(@NonNull OrderWaitingViewModel viewModel, MsgOneEntity entity) {
        super(viewModel);
        order.set(entity);
        DecimalFormat df = new DecimalFormat("0.##");
        // The distance comes back in metres and is divided by 1000; "0.##" keeps at most two
        // decimals, so 1234.5 m becomes "1.23km". A non-numeric lat or lng string makes
        // Double.valueOf throw out of the constructor.
        float distanceValue = AMapUtils.calculateLineDistance(
                new LatLng(AppState.latitude, AppState.longitude),
                new LatLng(Double.valueOf(entity.getLat()), Double.valueOf(entity.getLng()))) / 1000;
        distance.set(df.format(distanceValue) + "km");
    }

    //获取Item position的方法
    public int getPosition() {
        // The index is looked up in the parent's list on each call, so it is -1 once a reload has
        // replaced this item.
        return viewModel.getItemPosition(this);
    }

    //接单
    public BindingCommand orderCommand = new BindingCommand(() -> {
        viewModel.orderXpopup(order.get());
    });

}
