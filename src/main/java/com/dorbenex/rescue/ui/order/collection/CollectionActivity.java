/*
 * Shows a payment QR code for an order and waits for the payment to be confirmed. The code content
 * comes from the payEwm extra and is drawn with the app logo into the backImage view. The screen
 * closes when a bus event names this order's id, or when the user taps the title and the view
 * model finds the order paid.
 */
package com.dorbenex.rescue.ui.order.collection;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;

import com.dorbenex.rescue.BR;
import com.dorbenex.rescue.R;
import com.dorbenex.rescue.app.AppViewModelFactory;
import com.dorbenex.rescue.databinding.ActivityCollectionBinding;
import com.dorbenex.rescue.service.bean.OrderCloseEntity;
import com.dorbenex.rescue.utils.QrCodeUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;

import me.dorbenex.rescue.base.BaseActivity;

import unnamed.StatusBarUtils;

public class CollectionActivity extends BaseActivity<ActivityCollectionBinding, CollectionViewModel> {
    public String orderId;
    public String payEwm;

    public void initMessenger() {
        // Observing with this activity as owner ties the subscription to its lifecycle, and events
        // for other orders are ignored.
        LiveEventBus.get("ORDER_REFRESH_TOKEN", OrderCloseEntity.class).observe(this, data -> {
            if (data.getId().equals(orderId)) {
                finish();
            }
        });
    }

    @Override
    public void initParam() {
        super.initParam();
        Bundle bundle = getIntent().getExtras();
        orderId = bundle.getString("orderId");
        payEwm = bundle.getString("payEwm");

    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.setTranslucentForImageViewInFragment(this, 0, binding.divider);
        Bitmap bitmaplogo = BitmapFactory.decodeResource(getResources(), R.drawable.logo);
        QrCodeUtils.createImage(payEwm, binding.backImage, bitmaplogo);
        // The filter compares against orderId, which initParam reads from the extras.
        initMessenger();
        binding.titleText.setOnClickListener(view -> {
            // The view model dismisses this dialog when the status query ends, whether it succeeds
            // or fails.
            showDialog();
            viewModel.getPay(orderId);
        });
    }

    @Override
    public CollectionViewModel initViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getApplication());
        return ViewModelProviders.of(this, factory).get(CollectionViewModel.class);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_collection;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }
}
