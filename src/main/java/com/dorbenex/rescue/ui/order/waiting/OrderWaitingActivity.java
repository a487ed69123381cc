/*
 * Screen listing the orders waiting to be taken. The view model loads the list and fires UI
 * events, which this activity maps to loading, content, error and empty pages and to ending
 * pull-to-refresh. The list reloads each time the activity resumes, and a retry from a state page
 * shows loading and reloads. Any order broadcast on the event bus under "ORDER_NEW_TOKEN" closes
 * the page.
 */
package com.dorbenex.rescue.ui.order.waiting;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;

import com.dorbenex.rescue.app.AppViewModelFactory;
import com.dorbenex.rescue.databinding.ActivityOrderWaitingBinding;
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

public class OrderWaitingActivity extends BaseActivity<ActivityOrderWaitingBinding, OrderWaitingViewModel> {

    private MultiStateContainer multiStateContainer;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return 2131492931;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public void initView() {
        super.initView();
        // 沉浸式状态栏
        StatusBarUtils.setTranslucentForImageViewInFragment(this, 0, binding.divider);
        // 点击返回按钮
        binding.backImage.setOnClickListener(view -> finish());
        // 多状态布局
        multiStateContainer = MultiStatePage.bindMultiState(binding.container, container -> {
            container.show(new LoadingView());
            viewModel.orderList();
        });
        // Loading stays visible until the view model signals content, empty or error.
        multiStateContainer.show(new LoadingView());
        // This must run before any row's accept command, because the popup is built from the
        // context stored here.
        viewModel.initContext(OrderWaitingActivity.this);
        ProgressLayout headerView = new ProgressLayout(this);
        binding.refreshLayout.setHeaderView(headerView);
        // Only pull-down refresh is used, since the whole list arrives in one request.
        binding.refreshLayout.setEnableLoadmore(false);
        initMessenger();
    }

    public void initMessenger() {
        // 监听接单操作 接到任意一个订单关闭本页面
        LiveEventBus.get("ORDER_NEW_TOKEN", MsgOneEntity.class).observe(this, entity -> {
            // The observer is bound to this activity's lifecycle, so it stops receiving once the
            // page is destroyed.
            finish();
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        //监听下拉刷新完成
        viewModel.uiEvents.refreshDone.observe(this, o -> {
            // The view model fires this on both completion and error, so the spinner stops either
            // way.
            binding.refreshLayout.finishRefreshing();
        });
        viewModel.uiEvents.showContent.observe(this, o -> {
            multiStateContainer.show(new ContentPageState());
        });
        viewModel.uiEvents.showError.observe(this, o -> {
            multiStateContainer.show(new ErrorView());
        });
        viewModel.uiEvents.showEmpty.observe(this, o -> {
            // The empty layout goes over the refresh layout rather than through the multi-state
            // container.
            showEmptyLayout(binding.refreshLayout, "暂无可接订单", 2131558437);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume keeps the list current after returning from another screen.
        viewModel.orderList();
    }

    @Override
    public OrderWaitingViewModel initViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getApplication());
        return ViewModelProviders.of(this, factory).get(OrderWaitingViewModel.class);
    }

}
