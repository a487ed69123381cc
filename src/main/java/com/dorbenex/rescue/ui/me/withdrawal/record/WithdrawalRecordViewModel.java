/*
 * Loads withdrawal records fifteen per page from the repository and turns each into a row model in
 * items, which itemBinding renders with the row layout. The page field tracks the last requested
 * page: refresh resets it to 1, load-more advances it, and a failed load-more moves it back.
 * Results and failures reach the screen only through the one-shot events in uc.
 */
package com.dorbenex.rescue.ui.me.withdrawal.record;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.dorbenex.rescue.BR;
import com.dorbenex.rescue.R;
import com.dorbenex.rescue.entity.TiXianListEntity;

import java.util.List;

import me.dorbenex.rescue.base.BaseViewModel;
import me.dorbenex.rescue.bus.event.SingleLiveEvent;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

import unnamed.BindingCommand;
import unnamed.ResultObserver;
import unnamed.AppRepository;
import unnamed.RxSchedulers;

public class WithdrawalRecordViewModel extends BaseViewModel<AppRepository> {
    private int page = 1;
    public ObservableList<WithdrawalRecordItemViewModel> items = new ObservableArrayList<>();

    public ItemBinding<WithdrawalRecordItemViewModel> itemBinding = ItemBinding.of(BR.viewModel, R.layout.item_withdrawal_record);
    public UiEvents uc = new UiEvents();

    public WithdrawalRecordViewModel(@NonNull Application application, AppRepository repository) {
        super(application, repository);
    }

    public BindingCommand refreshCommand = new BindingCommand<>(() -> {
        page = 1;
        tiXianList(page);
    });

    /**
     * The page advances before the call, and if that page fails, onError rolls it back so the next
     * load-more asks for it again. Example: page is 2, load-more requests 3, the request fails,
     * page becomes 2 again, and the next load-more requests 3.
     */
    public BindingCommand loadMoreCommand = new BindingCommand<>(() -> {
        page++;
        tiXianList(page);
    });

    public class UiEvents {
        /**
         * 刷新完成
         */
        public SingleLiveEvent refreshFinished = new SingleLiveEvent<>();
        /**
         * 加载更多完成
         */
        public SingleLiveEvent loadMoreFinished = new SingleLiveEvent<>();
        public SingleLiveEvent showContent = new SingleLiveEvent<>();
        public SingleLiveEvent showError = new SingleLiveEvent<>();
        public SingleLiveEvent showEmpty = new SingleLiveEvent<>();


    }

    public void tiXianList(int pn) {


        repository.tiXianListGet(pn, 15).compose(RxSchedulers.schedulersTransformer()).doOnSubscribe(this).subscribe(new ResultObserver<List<TiXianListEntity>>() {

            @Override
            public void onComplete() {
                uc.refreshFinished.call();

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

                uc.showError.call();
                uc.refreshFinished.call();
                // Page 1 is never rolled back. The page == pn check skips the rollback when page
                // has already moved on since this request was made.
                if (pn != 1) {
                    if (page == pn) {
                        page = pn - 1;
                    }
                    uc.loadMoreFinished.call();
                }

            }

            @Override
            public void onResult(List<TiXianListEntity> list) {
                // Content is shown first, and for an empty first page showEmpty then follows it.
                uc.showContent.call();

                if (pn == 1) {
                    // A first-page result replaces the list, while later pages are appended below
                    // it.
                    items.clear();
                    if (list == null || list.size() < 1) {
                        uc.showEmpty.call();

                    }
                } else {
                    uc.loadMoreFinished.call();


                }
                if (list==null){
                    return;
                }
                for (TiXianListEntity item : list) {
                    WithdrawalRecordItemViewModel itemViewModel = new WithdrawalRecordItemViewModel(WithdrawalRecordViewModel.this, item);
                    items.add(itemViewModel);
                }

            }
        });

    }
}
