/*
 * Hosts the settings layout over SettingViewModel, which carries the feedback, keep-alive and
 * log-out actions; the activity only sets up the status bar and the back arrow.
 */
package com.dorbenex.rescue.ui.me.setting;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;

import com.dorbenex.rescue.R;
import com.dorbenex.rescue.app.AppViewModelFactory;
import com.dorbenex.rescue.databinding.ActivitySettingBinding;

import me.dorbenex.rescue.base.BaseActivity;

import unnamed.StatusBarUtils;

/**
 * Settings: feedback, keep-alive help and log out.
 */
public class SettingActivity extends BaseActivity<ActivitySettingBinding, SettingViewModel> {

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.setTranslucentForImageViewInFragment(this, 0, binding.statusView);
        // Back just finishes this screen; nothing is saved here.
        binding.backImage.setOnClickListener(v -> finish());
    }

    @Override
    public SettingViewModel initViewModel() {
        // The shared factory supplies the AppRepository that the view model's constructor takes
        // besides the application.
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication())).get(SettingViewModel.class);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_setting;
    }

    @Override
    public int initVariableId() {
        return 1;
    }
}
