/*
 * Loads pages of 15 orders from the repository and wraps each one in an OrderItemViewModel inside
 * items, which itemBinding renders with item_order_record. pageIndex holds the last requested
 * page: refreshCommand resets it to 1 and loadMoreCommand increments it. UiEvents tell the
 * activity which page state to show and when to stop its spinners.
 */
package com.dorbenex.rescue.ui.order.record;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.dorbenex.rescue.R;
import com.dorbenex.rescue.entity.OrderList;

import java.util.List;

import me.dorbenex.rescue.base.BaseViewModel;
import me.dorbenex.rescue.bus.event.SingleLiveEvent;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

import unnamed.AppRepository;
import unnamed.BindingCommand;
import unnamed.ResultObserver;
import unnamed.RxSchedulers;

public class OrderRecordViewModel extends BaseViewModel<AppRepository> {
    /**
     * Rolled back when a load-more fails, so the next load-more asks for the same page again.
     */
    private int pageIndex = 1;
    public ObservableList<OrderItemViewModel> items = new ObservableArrayList<>();
    public ItemBinding<OrderItemViewModel> itemBinding = ItemBinding.of(1, R.layout.item_order_record);
    public UiEvents events = new UiEvents();

    public OrderRecordViewModel(@NonNull Application application, AppRepository model) {
        super(application, model);
    }

    public class UiEvents {
        public SingleLiveEvent refreshFinished = new SingleLiveEvent<>();
        public SingleLiveEvent loadMoreFinished = new SingleLiveEvent<>();
        public SingleLiveEvent showContent = new SingleLiveEvent<>();
        public SingleLiveEvent showError = new SingleLiveEvent<>();
        public SingleLiveEvent showEmpty = new SingleLiveEvent<>();
    }


    /**
     * type is passed through unchanged, and every caller shown passes 0; the page size is fixed at
     * 15.
     */
    public void orderList(int type, int page) {
        model.orderListGet(type, page, 15)
                .compose(RxSchedulers.schedulersTransformer()) //线程调度
                .doOnSubscribe(this)
                .subscribe(new ResultObserver<List<OrderList>>() {
                    @Override
                    public void onResult(List<OrderList> orders) {
                        // showContent fires on every success; for an empty first page, showEmpty
                        // fires after it, so the empty layout is what remains visible.
                        events.showContent.call();

                        // Page 1 replaces the list and later pages append to it.
                        if(page == 1) {
                            items.clear();
                            if(orders == null || orders.size() < 1)
                                events.showEmpty.call();
                        } else {
                            events.loadMoreFinished.call();
                        }

                        // A null page adds nothing, and after page 1 no empty state is shown for
                        // it.
                        if(orders == null)
                            return;
                        for(OrderList order : orders) {
                            OrderItemViewModel orderItemViewModel = new OrderItemViewModel(OrderRecordViewModel.this, order);
                            items.add(orderItemViewModel);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        events.showError.call();
                        // Example: a load-more of page 3 fails, pageIndex becomes 2, and the next
                        // load-more requests page 3 again. The error page is shown for any
                        // failure, including a failed load-more.
                        if(page > 1) {
                            pageIndex = page - 1;
                            events.loadMoreFinished.call();
                        }
                        events.refreshFinished.call();
                    }

                    @Override
                    public void onComplete() {
                        events.refreshFinished.call();
                    }
                });
    }

    /**
     * Pull-to-refresh starts again from page 1, and the page-1 branch clears the old rows.
     */
    public BindingCommand refreshCommand = new BindingCommand<>(() -> {
        pageIndex = 1;
        orderList(0, pageIndex);
    });

    /**
     * Advances before requesting, so pageIndex already holds the new page while the request is in
     * flight.
     */
    public BindingCommand loadMoreCommand = new BindingCommand<>(() -> {
        pageIndex = pageIndex + 1;
        orderList(0, pageIndex);
    });

}
