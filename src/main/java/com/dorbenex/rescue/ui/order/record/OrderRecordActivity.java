/*
 * Shows the paged order history. It requests page 1 on start and shows a loading page through
 * MultiStateContainer. Events from the view model then switch it to the content, error or empty
 * page and stop the pull-to-refresh or load-more indicators.
 */
package com.dorbenex.rescue.ui.order.record;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;

import com.dorbenex.rescue.R;
import com.dorbenex.rescue.app.AppViewModelFactory;
import com.dorbenex.rescue.databinding.ActivityOrderRecordBinding;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.zy.multistatepage.MultiStateContainer;
import com.zy.multistatepage.MultiStatePage;

import me.dorbenex.rescue.base.BaseActivity;

import unnamed.ContentPageState;
import unnamed.ErrorView;
import unnamed.LoadingView;
import unnamed.StatusBarUtils;

public class OrderRecordActivity extends BaseActivity<ActivityOrderRecordBinding, OrderRecordViewModel> {

    private MultiStateContainer multiStateContainer;

    @Override
    public void initData() {
        super.initData();
        // First request uses type 0 and page 1, matching the view model's starting pageIndex of 1.
        viewModel.orderList(0,1);
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.setTranslucentForImageViewInFragment(this, 0, binding.divider);
        binding.backImage.setOnClickListener(view -> finish());

        // The container calls this retry callback, which shows loading again and requests page 1
        // once more.
        multiStateContainer = MultiStatePage.bindMultiState(binding.container, container -> {
            container.show(new LoadingView());

            viewModel.orderList(0,1);
        });
        multiStateContainer.show(new LoadingView());

        ProgressLayout headerView = new ProgressLayout(this);
        binding.refreshLayout.setHeaderView(headerView);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        // The refresh layout's spinners stop only when the view model fires these events, on both
        // success and failure.
        viewModel.events.refreshFinished.observe(this, (result) -> binding.refreshLayout.finishRefreshing());
        viewModel.events.loadMoreFinished.observe(this, (result) -> binding.refreshLayout.finishLoadmore());
        viewModel.events.showContent.observe(this, (result) -> multiStateContainer.show(new ContentPageState()));
        viewModel.events.showError.observe(this, (result) -> multiStateContainer.show(new ErrorView()));
        // The empty layout goes onto refreshLayout with the text "暂无记录" (no records).
        viewModel.events.showEmpty.observe(this, (result) ->
                showEmptyLayout(binding.refreshLayout, "暂无记录", 2131558437));
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_order_record;
    }

    @Override
    public OrderRecordViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication())).get(OrderRecordViewModel.class);
    }

}
