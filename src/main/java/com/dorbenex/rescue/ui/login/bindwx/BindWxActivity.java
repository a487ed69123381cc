/*
 * Screen that binds a wx account. Tapping the title text starts a login through the WxLoginHelper
 * taken from SocialUtil, and a WxLoginCallback hands the result to BindWxViewModel.bindWx. The
 * back image finishes the screen, and the helper is cleared on destroy.
 */
package com.dorbenex.rescue.ui.login.bindwx;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;

import com.dorbenex.rescue.R;
import com.dorbenex.rescue.app.AppViewModelFactory;
import com.dorbenex.rescue.databinding.ActivityBindWxBinding;
import com.dorbenex.rescue.utils.SocialUtil;
import com.dorbenex.rescue.wxapi.WxLoginHelper;

import me.dorbenex.rescue.base.BaseActivity;

import unnamed.StatusBarUtils;

/**
 * 绑定微信
 */
public class BindWxActivity extends BaseActivity<ActivityBindWxBinding, BindWxViewModel> {

    private WxLoginHelper socialHelper;

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.setTranslucentForImageViewInFragment(this, 0, binding.divider);

        binding.backImage.setOnClickListener((view -> {
            finish();
        }));

        socialHelper = SocialUtil.INSTANCE.socialHelper;
        binding.titleText.setOnClickListener(view -> {
            // A new callback is made for each tap and holds this activity so it can show the
            // dialog and reach the view model.
            socialHelper.loginWX(this, new WxLoginCallback(this));
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initView has assigned the helper.
        if (socialHelper != null) {
            socialHelper.clear();
        }
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_bind_wx;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public BindWxViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication())).get(BindWxViewModel.class);
    }
}
