/*
 * Shows the closing step of an order: it reads the order id from the intent, shows a loading state
 * and asks the view model for the order details. The loading state is swapped for content only
 * when the view model fires emptyStateEvent after a successful load. The details are fetched again
 * on retry and when an ORDER_REFRESH_TOKEN event names this order. Each time the page resumes, the
 * view model checks the last order and may move to another screen. A camera result with request
 * code 500 is passed back to the view model as an upload.
 */
package com.dorbenex.rescue.ui.order.complete;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.dorbenex.rescue.R;
import com.dorbenex.rescue.app.AppViewModelFactory;
import com.dorbenex.rescue.databinding.ActivityCompleteDetailsBinding;
import com.dorbenex.rescue.service.bean.OrderCloseEntity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zy.multistatepage.MultiStateContainer;
import com.zy.multistatepage.MultiStatePage;

import me.dorbenex.rescue.base.BaseActivity;

import unnamed.LoadingView;
import unnamed.StatusBarUtils;
import unnamed.ToastUtils;
import unnamed.ContentPageState;

public class CompleteDetailsActivity extends BaseActivity<ActivityCompleteDetailsBinding, CompleteDetailsViewModel> {

    /**
     * Read from the "orderId" intent extra; every detail fetch, refresh filter and upload uses it.
     */
    public String orderId;
    private MultiStateContainer multiStateContainer;

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_complete_details;
    }

    @Override
    public void initData() {
        super.initData();
    }

    public void initMessenger() {
        // The event is delivered to every open page, so only events whose id equals this page's
        // order reload the details; events for other orders are ignored.
        LiveEventBus.get("ORDER_REFRESH_TOKEN", OrderCloseEntity.class).observe(this, it -> {
            if (it.getId().equals(orderId)) {
                viewModel.orderDetail(orderId, CompleteDetailsActivity.this);
            }
        });
    }

    @Override
    public void initParam() {
        super.initParam();
        orderId = getIntent().getExtras().getString("orderId");
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.setTranslucentForImageViewInFragment(this, 0, binding.divider);
        // The retry callback shows the loading state again and repeats the detail request, so a
        // failed load can be retried from the page itself.
        multiStateContainer = MultiStatePage.bindMultiState(binding.contentLayout,
                multiState -> {
                    multiState.show(new LoadingView());
                    viewModel.orderDetail(orderId, CompleteDetailsActivity.this);
                });
        // Loading stays until emptyStateEvent fires after a successful detail load and swaps in
        // ContentPageState.
        multiStateContainer.show(new LoadingView());
        initMessenger();
        viewModel.orderDetail(orderId, CompleteDetailsActivity.this);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.uiEvents.emptyStateEvent.observe(this, v -> multiStateContainer.show(new ContentPageState()));
    }

    /**
     * 调用相机拍摄的数据反馈回来
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 500 is the request code the view model passes to CustomPhotoActivity.startMe after
        // the WeChat popup, so only that photo flow is handled here; the progress dialog is shown
        // before the upload, and the view model closes it when the upload completes or errors.
        if (resultCode == RESULT_OK && requestCode == 500) {
            if (data != null) {
                showDialog();
                String mPath = data.getStringExtra("imagePath");
                viewModel.picSingle(orderId, mPath);
            } else {
                ToastUtils.showShort("拍摄失败");
            }
        }
    }

    @Override
    public CompleteDetailsViewModel initViewModel() {
        //使用自定义的ViewModelFactory来创建ViewModel
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getApplication());
        return ViewModelProviders.of(this, factory).get(CompleteDetailsViewModel.class);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
// 拦截返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning false without calling super keeps the back key from its default handling,
            // so the user cannot leave this step with back.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 回到页面时检查上一个订单的进度
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the page, including after the camera or the collection screen,
        // so the view model can redirect when the server reports a different step.
        viewModel.lastOrder();
    }

}
