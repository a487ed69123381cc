/*
 * Wraps one OrderList entry as a list row; the entry sits in an observable field for binding, and
 * the parent AmountListViewModel is handed to BaseItemViewModel.
 */
package com.dorbenex.rescue.ui.me.amount;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.dorbenex.rescue.entity.OrderList;

import me.dorbenex.rescue.base.BaseItemViewModel;

public class OrderItemViewModel extends BaseItemViewModel<AmountListViewModel> {

    public ObservableField<OrderList> order = new ObservableField<>();

    public OrderItemViewModel(@NonNull AmountListViewModel viewModel, OrderList order) {
        super(viewModel);
        this.order.set(order);
    }
}
