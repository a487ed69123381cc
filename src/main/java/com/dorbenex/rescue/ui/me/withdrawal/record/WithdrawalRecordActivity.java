/*
 * Shows a paged list of withdrawal records inside a multi-state container that switches between
 * loading, content, error and empty views. The first page is requested from initData and again
 * from the retry callback, while pull-to-refresh and load-more go through the view model's
 * commands. The view model answers with one-shot events, and the observers here map each event to
 * the matching refresh-layout call or page state. The observers use multiStateContainer, so
 * initView must have built it before any event arrives.
 */
package com.dorbenex.rescue.ui.me.withdrawal.record;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;

import com.dorbenex.rescue.BR;
import com.dorbenex.rescue.R;
import com.dorbenex.rescue.app.AppViewModelFactory;
import com.dorbenex.rescue.databinding.ActivityWithdrawalRecordBinding;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.zy.multistatepage.MultiStateContainer;
import com.zy.multistatepage.MultiStatePage;

import me.dorbenex.rescue.base.BaseActivity;

import unnamed.ContentPageState;
import unnamed.ErrorView;
import unnamed.LoadingView;
import unnamed.StatusBarUtils;

public class WithdrawalRecordActivity extends BaseActivity<ActivityWithdrawalRecordBinding, WithdrawalRecordViewModel> {
    private MultiStateContainer multiStateContainer;

    @Override
    public void initData() {
        super.initData();
        viewModel.tiXianList(1);
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.setTranslucentForImageViewInFragment(this, 0, binding.statusBar);
        binding.backImage.setOnClickListener(view -> {
            finish();
        });
        // Tapping the retry area of the container shows the loading view again and reloads page 1,
        // not the current page.
        multiStateContainer = MultiStatePage.bindMultiState(binding.contentLayout, container -> {
            container.show(new LoadingView());
            viewModel.tiXianList(1);
        });
        // The screen starts in the loading state and stays there until showContent, showError or
        // showEmpty fires.
        multiStateContainer.show(new LoadingView());

        ProgressLayout headerView = new ProgressLayout(this);
        binding.refreshLayout.setHeaderView(headerView);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        viewModel.uc.refreshFinished.observe(this, (Object o) -> {
            binding.refreshLayout.finishRefreshing();
        });
        viewModel.uc.loadMoreFinished.observe(this, (Object o) -> {
            binding.refreshLayout.finishLoadmore();
        });
        viewModel.uc.showContent.observe(this, (Object o) -> {
            multiStateContainer.show(new ContentPageState());

        });
        viewModel.uc.showError.observe(this, (Object o) -> {
            multiStateContainer.show(new ErrorView());
        });
        // The empty layout is drawn into refreshLayout by the base class helper rather than
        // through multiStateContainer.
        viewModel.uc.showEmpty.observe(this, (Object o) -> {
            showEmptyLayout(binding.refreshLayout, "暂无记录", R.drawable.nodata);

        });
    }

    @Override
    public WithdrawalRecordViewModel initViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getApplication());
        return ViewModelProviders.of(this, factory).get(WithdrawalRecordViewModel.class);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_withdrawal_record;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }
}
