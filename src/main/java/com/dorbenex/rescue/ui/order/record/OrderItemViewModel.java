package com.dorbenex.rescue.ui.order.record;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.dorbenex.rescue.entity.OrderList;

import me.dorbenex.rescue.base.BaseItemViewModel;

/**
 * Wraps one OrderList for a row of item_order_record, keeping a reference to its parent list view
 * model.
 */
public class OrderItemViewModel extends BaseItemViewModel<OrderRecordViewModel> {
    public ObservableField<OrderList> order = new ObservableField<>();

    public OrderItemViewModel(@NonNull OrderRecordViewModel viewModel, OrderList orderList) {
        super(viewModel);
        order.set(orderList);
    }
}
