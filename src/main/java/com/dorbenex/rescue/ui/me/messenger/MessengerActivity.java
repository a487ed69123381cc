/*
 * Shows a paged list of notices, with a loading, content, error or empty page chosen by events
 * from `MessengerViewModel`. Page 1 is requested both in `initData` and from the retry callback,
 * which first shows the loading page again. The pull-to-refresh layout is told when a refresh or
 * load-more has finished. The screen also closes itself when a `MsgOneEntity` arrives on the
 * "ORDER_NEW_TOKEN` bus key.
 */
package com.dorbenex.rescue.ui.me.messenger;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;

import com.dorbenex.rescue.R;
import com.dorbenex.rescue.app.AppViewModelFactory;
import com.dorbenex.rescue.databinding.ActivityMessengerBinding;
import com.dorbenex.rescue.service.bean.MsgOneEntity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.zy.multistatepage.MultiStateContainer;
import com.zy.multistatepage.MultiStatePage;

import me.dorbenex.rescue.base.BaseActivity;

import unnamed.ContentPageState;
import unnamed.ErrorView;
import unnamed.LoadingView;
import unnamed.StatusBarUtils;

public class MessengerActivity extends BaseActivity<ActivityMessengerBinding, MessengerViewModel> {
    @Override
    public void initData() {
        super.initData();
        // Asks for page 1 directly, which leaves the view model's `page` counter unchanged.
        viewModel.newsList(1);
    }

    public void initMessenger(){
        // Observing with `this` as the lifecycle owner ties the subscription to the activity, so
        // it ends when the activity is destroyed.
        LiveEventBus
                .get("ORDER_NEW_TOKEN", MsgOneEntity.class)
                .observe(this, s -> finish());
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.setTranslucentForImageViewInFragment(this, 0, binding.placeholderView);
        binding.messengerImage.setOnClickListener(v -> finish());
        // The retry callback reruns the page-1 request with the loading view shown, so a tap on
        // the error page starts a fresh load.
        multiStateContainer = MultiStatePage.bindMultiState(binding.messengerContainer, container -> {
            container.show(new LoadingView());
            viewModel.newsList(1);
        });
        // Shows the loading state until the first result or error arrives.
        multiStateContainer.show(new LoadingView());
        ProgressLayout header = new ProgressLayout(this);
        binding.refreshLayout.setHeaderView(header);
        initMessenger();
    }


    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // These observers dereference `multiStateContainer`, so `initView` must assign it before
        // any of the events fire.
        viewModel.uiEvents.refreshFinished.observe(this, o -> binding.refreshLayout.finishRefreshing());
        viewModel.uiEvents.loadMoreFinished.observe(this, o -> binding.refreshLayout.finishLoadmore());
        viewModel.uiEvents.showContent.observe(this, o -> multiStateContainer.show(new ContentPageState()));
        viewModel.uiEvents.showError.observe(this, o -> multiStateContainer.show(new ErrorView()));
        // The empty layout goes on the refresh layout and takes a message and a resource id.
        viewModel.uiEvents.showEmpty.observe(this, o -> showEmptyLayout(binding.refreshLayout, "暂无通知", 2131558437));
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_messenger;
    }

    @Override
    public MessengerViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(this.getApplication())).get(MessengerViewModel.class);
    }

    /**
     * Set in `initView` and replaced each time that method runs.
     */
    private MultiStateContainer multiStateContainer;
}
