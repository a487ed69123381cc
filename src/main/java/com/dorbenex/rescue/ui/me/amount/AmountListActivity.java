/*
 * Shows the bill detail list bound to AmountListViewModel. A loading view covers the container
 * while initData requests page 1 with status 1. The view model's events then switch the container
 * to content or error, show an empty layout, and stop the pull-to-refresh or load-more animation.
 * The callback given to bindMultiState shows loading again and repeats the page 1 request.
 */
package com.dorbenex.rescue.ui.me.amount;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;

import com.dorbenex.rescue.R;
import com.dorbenex.rescue.app.AppViewModelFactory;
import com.dorbenex.rescue.databinding.ActivityAmountListBinding;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.zy.multistatepage.MultiStateContainer;
import com.zy.multistatepage.MultiStatePage;

import me.dorbenex.rescue.base.BaseActivity;

import unnamed.ErrorView;
import unnamed.ContentPageState;
import unnamed.LoadingView;
import unnamed.StatusBarUtils;

/**
 * 账单明细
 */
public class AmountListActivity extends BaseActivity<ActivityAmountListBinding, AmountListViewModel> {

    private MultiStateContainer multiStateContainer;

    @Override
    public void initData() {
        super.initData();
        // Calls orderList directly with page 1 and leaves the view model's page counter alone; the
        // counter is already 1 when the view model is created.
        viewModel.orderList(1, 1);
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.setTranslucentForImageViewInFragment(this, 0, binding.divider);

        binding.image.setOnClickListener(v -> {
            finish();
        });

        // The lambda shows loading and requests page 1 again, but it never resets the view model's
        // page field, so a later load-more continues from whatever page it last held.
        multiStateContainer = MultiStatePage.bindMultiState(binding.container, s -> {
            s.show(new LoadingView());
            viewModel.orderList(1, 1);
        });
        // Loading is shown at once, and only the showContent or showError events replace it.
        multiStateContainer.show(new LoadingView());

        ProgressLayout progressLayout = new ProgressLayout(this);
        binding.refreshLayout.setHeaderView(progressLayout);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.events.refreshFinished.observe(this, o -> {
            binding.refreshLayout.finishRefreshing();
        });
        viewModel.events.loadMoreFinished.observe(this, o -> {
            binding.refreshLayout.finishLoadmore();
        });
        viewModel.events.showContent.observe(this, o -> {
            multiStateContainer.show(new ContentPageState());
        });
        viewModel.events.showError.observe(this, o -> {
            multiStateContainer.show(new ErrorView());
        });
        viewModel.events.showEmpty.observe(this, o -> {
            // The empty layout is placed over refreshLayout with its own text, not through
            // multiStateContainer, which was already switched to content just before.
            showEmptyLayout(binding.refreshLayout, "暂无记录", 2131558437);
        });
    }


    @Override
    public AmountListViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication())).get(AmountListViewModel.class);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_amount_list;
    }

    @Override
    public int initVariableId() {
        return 1;
    }
}
