/*
 * Runs the phone-and-SMS and WeChat login screen, turning the view model's one-shot events into
 * permission prompts, a resend countdown and calls back into the view model. The login button is
 * styled and made clickable only when the phone passes a mobile check and the code has at least
 * three characters. Tapping the agreement row flips both the checkbox and the view model's agreed
 * flag, which the view model checks before raising the login events. Both login paths first ask
 * for the two storage permissions. onDestroy releases the WeChat helper and stops the countdown.
 */
package com.dorbenex.rescue.ui.login;

import android.Manifest;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;

import com.dorbenex.rescue.R;
import com.dorbenex.rescue.app.AppViewModelFactory;
import com.dorbenex.rescue.databinding.ActivityLoginBinding;
import com.dorbenex.rescue.utils.SocialUtil;
import com.dorbenex.rescue.wxapi.WxLoginHelper;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import me.dorbenex.rescue.base.BaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import com.jakewharton.rxbinding2.widget.RxTextView;
import unnamed.ChineseTextUtils;
import unnamed.StatusBarUtils;
import unnamed.ToastUtils;

public class LoginActivity extends BaseActivity<ActivityLoginBinding, LoginViewModel> {

    /**
     * Created when the activity is constructed and shared by the WeChat and phone login permission
     * requests.
     */
    final RxPermissions rxPermissions = new RxPermissions(LoginActivity.this);
    private WxLoginHelper socialHelper;
    /**
     * Kept so onDestroy can stop the ticks if the screen closes mid-countdown.
     */
    private Disposable countdownDisposable;

    /**
     * Emits 0 to 59 once a second, starting at once, and completes after the 60th tick. While it
     * runs, countingDown stays true, so the view model's sendCodeCommand ignores taps.
     */
    private void codeSend() {
        //倒计时
        countdownDisposable = Flowable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aLong -> {
                    viewModel.countingDown = true;
                    // Example: tick 0 shows 60 seconds and tick 59 shows 1 second. The send label
                    // is blanked so only the countdown text is visible.
                    viewModel.countdownText.set((60 - aLong) + "秒后重发");
                    viewModel.sendCodeText.set("");
                }).doOnComplete(() -> {
            // Clearing the flag on completion is what lets sendCodeCommand send again.
            viewModel.countingDown = false;
            viewModel.sendCodeText.set("发送验证码");
            viewModel.countdownText.set("");
        })
                .subscribe();
    }

    @SuppressLint("CheckResult")
    private void wxRequestPermissions() {

        // Proceeds only when both storage permissions are granted. Otherwise the user gets a toast
        // and no WeChat login starts.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
        ).subscribe(aBoolean -> {
            if (aBoolean) {
                //true 申请成功后续操作
                socialHelper.loginWX(LoginActivity.this, new WxLoginListener(LoginActivity.this));
            } else {
                //false 申请失败后续操作
                ToastUtils.showShort("未给予存储权限");
            }
        });
    }

    @Override
    public void initView() {
        super.initView();

        StatusBarUtils.setTranslucentForImageViewInFragment(this, 0, null);
        StatusBarUtils.setStatusViewAttr(binding.statusView, this);

        // Must be assigned here, before any WeChat event can arrive, because wxRequestPermissions
        // uses it without a null check.
        socialHelper = SocialUtil.INSTANCE.socialHelper;

        //判断输入框数据
        Observable.combineLatest(RxTextView.textChanges(binding.phoneEdit), RxTextView.textChanges(binding.codeEdit),
                (phoneStr, codeStr) -> {
                    // The phone is trimmed but the code is not, so spaces count toward the
                    // three-character minimum.
                    return ChineseTextUtils.isMobileSimple(phoneStr.toString().trim()) && codeStr.toString().length() >= 3;
                })
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        // Making the button unclickable stops taps from reaching the view model's
                        // login command. The background and text colour only mirror that state.
                        binding.loginButton.setClickable(true);
                        binding.loginButton.setBackground(getResources().getDrawable(R.drawable.login_button_bg));
                        binding.loginButton.setTextColor(Color.WHITE);
                    } else {
                        binding.loginButton.setClickable(false);
                        binding.loginButton.setBackground(getResources().getDrawable(R.drawable.login_button_bg_enable));
                        binding.loginButton.setTextColor(Color.parseColor("#BABABA"));
                    }
                });

        // The box can't be toggled directly, so the row's listener is the only path that changes
        // it, keeping viewModel.agreed in step with what is shown.
        binding.agreementCheckBox.setClickable(false);

        binding.agreementLayout.setOnClickListener(view -> {
            // Flips both the flag and the box from the box's current state.
            if (binding.agreementCheckBox.isChecked()) {
                viewModel.agreed = false;
                binding.agreementCheckBox.setChecked(false, true);
            } else {
                viewModel.agreed = true;
                binding.agreementCheckBox.setChecked(true, true);
            }
        });

    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        //微信登陆
        viewModel.events.wxLoginEvent.observe(this, unused -> {
            // The view model has already checked the agreed flag before raising this event.
            wxRequestPermissions();
        });

        //验证码发送成功
        viewModel.events.codeSentEvent.observe(this, unused -> {
            codeSend();
        });

        //登陆
        viewModel.events.loginEvent.observe(this, unused -> {
            // Phone login: permissions first, then a progress dialog, then login type 1 with the
            // bound phone and code. Password and WeChat fields are empty. The view model dismisses
            // the dialog on failure or once user info finishes.
            rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
            ).subscribe(aBoolean -> {
                if (aBoolean) {
                    showDialog();
                    viewModel.login(1, viewModel.phone.get(), "", viewModel.code.get(), "", "", "");
                } else {
                    ToastUtils.showShort("未给予存储权限");
                }
            });
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null checks cover the case where initView never assigned the helper or no code was ever
        // sent.
        if (socialHelper != null) {
            socialHelper.clear();
        }
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_login;
    }

    @Override
    public int initVariableId() {
        //ViewModel 的绑定变量 id
        return 1;
    }

    @Override
    public LoginViewModel initViewModel() {
        //使用自定义的ViewModelFactory来创建ViewModel
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getApplication());
        // LoginViewModel's constructor needs a repository as well as the Application, so the
        // custom factory is required to build it.
        return ViewModelProviders.of(this, factory).get(LoginViewModel.class);
    }
}
