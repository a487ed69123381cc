/*
 * Loads notices 15 at a time and keeps them as item view models in an observable list for the
 * RecyclerView binding. The `page` field is shared by the refresh command (which resets it to 1)
 * and the load-more command (which adds 1). Both commands call `newsList`, whose callbacks fill or
 * clear `items` and fire events from `MessengerUiEvents` for the activity to react to.
 */
package com.dorbenex.rescue.ui.me.messenger;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.dorbenex.rescue.R;
import com.dorbenex.rescue.entity.NewsListEntity;

import java.util.List;

import me.dorbenex.rescue.base.BaseViewModel;
import me.dorbenex.rescue.bus.event.SingleLiveEvent;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

import unnamed.AppRepository;
import unnamed.BindingCommand;
import unnamed.ResultObserver;
import unnamed.RxSchedulers;

public class MessengerViewModel extends BaseViewModel<AppRepository> {
    //当前的页码
    private int page = 1;

    //给RecyclerView添加ObservableList
    public ObservableList<NewsItemViewModel> items = new ObservableArrayList<>();
    //给RecyclerView添加ItemBinding
    public ItemBinding<NewsItemViewModel> itemBinding = ItemBinding.of(1, R.layout.item_messenger_record);

    //封装一个界面发生改变的观察者
    public MessengerUiEvents uiEvents = new MessengerUiEvents();

    //下拉刷新命令
    public BindingCommand refreshCommand = new BindingCommand(() -> {
        //重置页码
        page = 1;
        //请求网络
        newsList(page);
    });


    //上拉加载更多命令
    public BindingCommand loadMoreCommand = new BindingCommand(() -> {
        //页码+1
        page++;
        //请求网络数据
        newsList(page);
    });


    public MessengerViewModel(@NonNull Application application, AppRepository model) {
        super(application, model);
    }

    /**
     * `pageNumber` decides the behaviour: 1 replaces the list, and any other value appends to it.
     * Refresh completion is signalled from `onComplete` or `onError`, not from `onResult`.
     */
    public void newsList(final int pageNumber) {
        model.newsListGet(pageNumber, 15)
                .compose(RxSchedulers.schedulersTransformer())
                .doOnSubscribe(this)
                .subscribe(new ResultObserver<List<NewsListEntity>>() {
                    @Override
                    public void onResult(final List<NewsListEntity> data) {
                        // Content is shown first, and for an empty first page `showEmpty` follows
                        // it.
                        uiEvents.showContent.call();
                        if (pageNumber == 1) {
                            // Page 1 clears the old items before adding new ones, so a refresh
                            // replaces the list instead of growing it.
                            items.clear();
                            if (data == null || data.size() < 1) {
                                uiEvents.showEmpty.call();
                            }
                        } else {
                            // Load-more completion is signalled only for pages after the first.
                            uiEvents.loadMoreFinished.call();
                        }

                        // A null list has already been handled above, so the method just stops
                        // here.
                        if (data == null) {
                            return;
                        }

                        for (NewsListEntity item: data) {
                            // Each item keeps a reference to this view model so that its click can
                            // start activities.
                            NewsItemViewModel itemViewModel = new NewsItemViewModel(MessengerViewModel.this, item);
                            items.add(itemViewModel);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // Shows the error page even when a later page fails, although items from
                        // earlier pages are still in the list.
                        uiEvents.showError.call();
                        if (pageNumber != 1) {
                            uiEvents.loadMoreFinished.call();
                            // Undoes the load-more increment so the next load-more asks for the
                            // same page again. For example, if `page` went from 1 to 2 and page 2
                            // failed, it goes back to 1. If a refresh has meanwhile reset `page`
                            // to 1, the values differ and nothing changes.
                            if (page == pageNumber) {
                                page--;
                            }
                        }
                        // Stops the refresh indicator on failure, because a failed request does
                        // not reach `onComplete`.
                        uiEvents.refreshFinished.call();
                    }

                    @Override
                    public void onComplete() {
                        uiEvents.refreshFinished.call();
                    }
                });
    }

    /**
     * Each `SingleLiveEvent` is fired with `call()` and observed by the activity.
     */
    public class MessengerUiEvents {
        //刷新列表的完成
        public SingleLiveEvent<Object> refreshFinished = new SingleLiveEvent<>();
        //加载更多完成
        public SingleLiveEvent<Object> loadMoreFinished = new SingleLiveEvent<>();
        //主界面显示
        public SingleLiveEvent<Object> showContent = new SingleLiveEvent<>();
        //请求有异常界面
        public SingleLiveEvent<Object> showError = new SingleLiveEvent<>();
        //空页显示
        public SingleLiveEvent<Object> showEmpty = new SingleLiveEvent<>();
    }
}
