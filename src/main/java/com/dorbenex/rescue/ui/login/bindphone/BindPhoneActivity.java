/*
 * Screen that binds a phone number to the account described by the wxOpenid, wxUnionid and wxImg
 * launch extras. It enables the send-code button from the two input fields and turns the view
 * model's events into work. A send-code event requests a code through the view model and starts a
 * 60-second countdown that writes the view model's label fields and its sending flag. A bind event
 * shows a dialog and submits the stored extras with the entered phone and code. The countdown
 * subscription is kept in a field so it can be replaced, and it is disposed on destroy.
 */
package com.dorbenex.rescue.ui.login.bindphone;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;

import com.dorbenex.rescue.R;
import com.dorbenex.rescue.app.AppViewModelFactory;
import com.dorbenex.rescue.databinding.ActivityBindPhoneBinding;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import me.dorbenex.rescue.base.BaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import com.jakewharton.rxbinding2.widget.RxTextView;
import io.reactivex.functions.BiFunction;
import unnamed.ChineseTextUtils;
import unnamed.StatusBarUtils;

/**
 * 绑定电话
 */
public class BindPhoneActivity extends BaseActivity<ActivityBindPhoneBinding, BindPhoneViewModel> {

    public String wxOpenid;
    public String wxUnionid;
    public String wxImg;
    private Disposable countdownDisposable;

    @Override
    public void initParam() {
        super.initParam();
        // Expects the launching intent to carry extras; a missing key leaves its field null, and
        // that null is passed on unchanged to bindPhone.
        Bundle extras = getIntent().getExtras();
        wxOpenid = extras.getString("wxOpenid");
        wxUnionid = extras.getString("wxUnionid");
        wxImg = extras.getString("wxImg");
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.setTranslucentForImageViewInFragment(this, 0, binding.divider);
        // combineLatest recomputes whenever either field changes, once both have emitted;
        // RxTextView.textChanges emits the current text on subscription, so the button state is
        // set as soon as the view is built.
        Observable.combineLatest(
                RxTextView.textChanges(binding.userNameInput),
                RxTextView.textChanges(binding.verificationCodeInput),
                new BiFunction<CharSequence, CharSequence, Boolean>() {
                    @Override
                    public Boolean apply(CharSequence s1, CharSequence s2) {
                        // The phone is trimmed but the code is not. With a phone that passes
                        // isMobileSimple, a code of "12" disables the button and "123" enables it.
                        if (ChineseTextUtils.isMobileSimple(s1.toString().trim()) && s2.toString().length() >= 3) {
                            return true;
                        }
                        return false;
                    }
                }
        ).subscribe(b -> {
            // Clickability and background are switched together so the button's look matches
            // whether taps register.
            if (b) {
                binding.sendCodeButton.setClickable(true);
                binding.sendCodeButton.setBackground(getResources().getDrawable(com.dorbenex.rescue.R.drawable.bg_bottom_gradient_mood_maxhight_btn));
            } else {
                binding.sendCodeButton.setClickable(false);
                binding.sendCodeButton.setBackground(getResources().getDrawable(com.dorbenex.rescue.R.drawable.bg_bottom_gradient_un_maxhight_btn));
            }
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.events.sendCodeEvent.observe(this, aVoid -> codeSendPermissions());
        viewModel.events.bindEvent.observe(this, (v -> {
            // The view model dismisses this dialog on a failed bind or when the follow-up
            // user-info request ends.
            showDialog();
            viewModel.bindPhone(wxOpenid, wxUnionid, viewModel.phone.get(), viewModel.code.get(), wxImg);
        }));
    }

    @SuppressLint("CheckResult")
    private void codeSendPermissions() {
        // Raising sending first makes sendCodeCommand ignore further taps until the countdown
        // completes or the request fails.
        viewModel.sending = true;
        viewModel.sendMessagePost(viewModel.phone.get());
        // Disposes any earlier countdown so two timers never write the labels at once.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
        // Emits 0 through 59, the first at once and then one per second, so the label shows 60
        // down to 1. intervalRange completes right after 59, about 59 seconds in, and completion
        // restores the send text and clears sending.
        countdownDisposable = Flowable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aLong -> {
                    viewModel.countdownText.set((60 - aLong) + "秒后重发");
                    viewModel.sendCodeText.set("");
                })
                .doOnComplete(() -> {
                    viewModel.sending = false;
                    viewModel.sendCodeText.set("发送验证码");
                    viewModel.countdownText.set("");
                })
                .subscribe();
    }

    @Override
    protected void onDestroy() {
        // Stops the timer so it no longer writes to the view model after the screen is gone.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_bind_phone;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public BindPhoneViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication())).get(BindPhoneViewModel.class);
    }
}
