/*
 * Shows the withdrawal layout over WithdrawalViewModel and starts the balance load once the view
 * model is in place; submitting and opening the record list run through the view model's bound
 * commands.
 */
package com.dorbenex.rescue.ui.me.withdrawal;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;

import com.dorbenex.rescue.R;
import com.dorbenex.rescue.app.AppViewModelFactory;
import com.dorbenex.rescue.databinding.ActivityWithdrawalBinding;

import me.dorbenex.rescue.base.BaseActivity;

import unnamed.StatusBarUtils;

/**
 * Withdrawal: shows the withdrawable balance and submits an amount from it.
 */
public class WithdrawalActivity extends BaseActivity<ActivityWithdrawalBinding, WithdrawalViewModel> {

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.setTranslucentForImageViewInFragment(this, 0, binding.statusView);
        binding.backImage.setOnClickListener(v -> finish());
    }

    @Override
    public void initData() {
        super.initData();
        // The balance is requested each time the screen is created; until it answers the page
        // shows "0" and only the server checks the amount against the balance.
        viewModel.tiXian();
    }

    @Override
    public WithdrawalViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication())).get(WithdrawalViewModel.class);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_withdrawal;
    }

    @Override
    public int initVariableId() {
        return 1;
    }
}
