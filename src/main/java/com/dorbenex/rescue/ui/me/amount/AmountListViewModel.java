/*
 * Loads the bill list fifteen entries per page and turns the results into OrderItemViewModel rows
 * in items. Refresh resets page to 1 and load-more increments it before calling orderList; page 1
 * replaces the list and later pages append to it. Outcomes are reported through the Events
 * single-shot events, which the activity observes to change the page state and stop the refresh or
 * load-more animation.
 */
package com.dorbenex.rescue.ui.me.amount;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.dorbenex.rescue.entity.OrderList;

import java.util.List;

import me.dorbenex.rescue.base.BaseViewModel;
import me.dorbenex.rescue.bus.event.SingleLiveEvent;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

import unnamed.AppRepository;
import unnamed.BindingCommand;
import unnamed.ResultObserver;
import unnamed.RxSchedulers;

public class AmountListViewModel extends BaseViewModel<AppRepository> {

    /**
     * The last page requested by refresh or load-more; a failed load-more rolls it back so it can
     * be requested again.
     */
    private int page = 1;

    //列表items
    public ObservableList<OrderItemViewModel> items = new ObservableArrayList<>();

    //列表ItemBinding
    public ItemBinding<OrderItemViewModel> itemBinding = ItemBinding.of(1, 2131492966);

    // UI事件
    public Events events = new Events();
    public class Events {
        public SingleLiveEvent refreshFinished = new SingleLiveEvent();
        public SingleLiveEvent loadMoreFinished = new SingleLiveEvent();
        public SingleLiveEvent showContent = new SingleLiveEvent();
        public SingleLiveEvent showError = new SingleLiveEvent();
        public SingleLiveEvent showEmpty = new SingleLiveEvent();
    }


    public AmountListViewModel(@NonNull Application application, AppRepository repository) {
        super(application, repository);
    }

    // 刷新
    public BindingCommand refreshCommand = new BindingCommand(() -> {
        // Resetting to 1 makes the result clear the old rows before the new ones are added.
        page = 1;
        orderList(1, page);
    });

    // 加载更多
    public BindingCommand loadMoreCommand = new BindingCommand(() -> {
        page = page+1;
        orderList(1, page);
    });


    /**
     * The parameter page shadows the field: the checks inside the observer use the requested page,
     * and the field is reached only through AmountListViewModel.this.
     */
    public void orderList(int status, int page) {
        model.orderListGet(status, page, 15)
                .compose(RxSchedulers.schedulersTransformer())
                .doOnSubscribe(this)
                .subscribe(new ResultObserver<List<OrderList>>() {
                    @Override
                    public void onResult(List<OrderList> object) {
                        events.showContent.call();

                        // A page 1 result always clears the old rows; a null or empty page 1 also
                        // raises showEmpty, which follows the showContent call above.
                        if (page == 1) {
                            items.clear();

                            if (object == null || object.size() < 1) {
                                events.showEmpty.call();
                            }

                        } else {
                            events.loadMoreFinished.call();
                        }
                        // A null result on a later page still ends load-more and then adds no
                        // rows.
                        if (object == null) return;

                        for (OrderList order : object) {
                            OrderItemViewModel itemViewModel = new OrderItemViewModel(AmountListViewModel.this, order);
                            items.add(itemViewModel);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        // On error the end of refreshing is signalled, with the error state for
                        // page 1 or the end of load-more for later pages; on normal completion
                        // only refreshFinished fires.
                        if (page == 1) {
                            events.showError.call();
                        } else {
                            // Rolls back only if no newer request has moved the counter: if
                            // load-more to page 3 fails while the field is still 3, it goes back
                            // to 2, so the next load-more asks for page 3 again.
                            if (AmountListViewModel.this.page == page) {
                                AmountListViewModel.this.page = page - 1;
                            }
                            events.loadMoreFinished.call();
                        }
                        events.refreshFinished.call();
                    }

                    @Override
                    public void onComplete() {
                        // Fires after both refresh and load-more results, so the refresh animation
                        // is told to finish even after a load-more.
                        events.refreshFinished.call();
                    }
                });
    }
}
