/*
 * Shows the profile screen bound to MeViewModel. initView first fills the bindings from the cached
 * user info, and each onResume then requests fresh user info from the server, so returning from
 * any child screen reloads the figures. Any event posted on the ORDER_NEW_TOKEN key closes the
 * screen.
 */
package com.dorbenex.rescue.ui.me;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;

import com.dorbenex.rescue.R;
import com.dorbenex.rescue.app.AppViewModelFactory;
import com.dorbenex.rescue.databinding.ActivityMeBinding;
import com.dorbenex.rescue.service.bean.MsgOneEntity;
import com.jeremyliao.liveeventbus.LiveEventBus;

import me.dorbenex.rescue.base.BaseActivity;

import unnamed.StatusBarUtils;

public class MeActivity extends BaseActivity<ActivityMeBinding, MeViewModel> {

    public void initMessenger() {
        // The activity is the lifecycle owner of this subscription; the MsgOneEntity payload is
        // ignored, and the mere arrival of an event finishes the screen.
        LiveEventBus.get("ORDER_NEW_TOKEN", MsgOneEntity.class).observe(this,
                entity -> finish());
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.setTranslucentForImageViewInFragment(this, 0, binding.titleBar);

        binding.headerImage.setOnClickListener(v -> finish());

        // Fills the fields from stored user info right away; the request started in onResume later
        // overwrites them with the server result.
        viewModel.initUserinfo();

        initMessenger();
    }

    @Override
    protected void onResume() {
        super.onResume();
        viewModel.userInfo(MeActivity.this);
    }

    @Override
    public MeViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication())).get(MeViewModel.class);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_me;
    }

    @Override
    public int initVariableId() {
        return 1;
    }
}
