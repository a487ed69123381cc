/*
 * Holds the bind-phone form state and the network calls behind it. The two commands validate input
 * and only then fire a one-shot event that the activity turns into work: sendCodeEvent leads to
 * sendMessagePost, and bindEvent leads to bindPhone. bindPhone saves the returned access token and
 * chains into userInfo, which stores the profile, opens SplashActivity and finishes. The sending
 * flag and the two label fields are shared with the activity's countdown and are reset here when
 * the code request fails.
 */
package com.dorbenex.rescue.ui.login.bindphone;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.dorbenex.rescue.entity.BindPhoneEntity;
import com.dorbenex.rescue.entity.EmptyEntity;
import com.dorbenex.rescue.entity.UserInfoEntity;
import com.dorbenex.rescue.ui.SplashActivity;

import me.dorbenex.rescue.base.BaseViewModel;
import me.dorbenex.rescue.bus.event.SingleLiveEvent;

import unnamed.AppRepository;
import unnamed.ResultObserver;
import unnamed.ChineseTextUtils;
import unnamed.RxSchedulers;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import unnamed.BindingCommand;

/**
 * 绑定电话
 */
public class BindPhoneViewModel extends BaseViewModel<AppRepository> {

    /** 手机号 */
    public ObservableField<String> phone = new ObservableField<>("");

    /** 验证码 */
    public ObservableField<String> code = new ObservableField<>("");

    /** 发送验证码 */
    public ObservableField<String> sendCodeText = new ObservableField<>("发送验证码");

    /** 验证码倒计时 */
    public ObservableField<String> countdownText = new ObservableField<>("");

    /** 是否正在发送验证码 */
    public boolean sending = false;

    /**
     * One-shot signals from the commands to the activity, which owns the timer and the progress
     * dialog.
     */
    public BindPhoneEvents events = new BindPhoneEvents();

    public static class BindPhoneEvents {
        public SingleLiveEvent<Void> sendCodeEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> bindEvent = new SingleLiveEvent<>();
    }

    public BindingCommand bindCommand = new BindingCommand(() -> {
        // Checks run in order: an invalid phone stops before the code is looked at, and only a
        // non-empty code reaches bindEvent.
        if (!ChineseTextUtils.isMobileSimple(phone.get())) {
            ToastUtils.showShort("请输入正确的手机号");
            return;
        }
        if (StringUtils.isEmpty(code.get())) {
            ToastUtils.showShort("请输入验证码");
            return;
        }
        events.bindEvent.call();
    });

    public BindingCommand sendCodeCommand = new BindingCommand(() -> {
        if (!ChineseTextUtils.isMobileSimple(phone.get())) {
            ToastUtils.showShort("请输入正确的手机号");
            return;
        }
        // The phone is validated before the sending guard. An invalid number therefore shows its
        // toast even mid-countdown, while a valid one during a countdown is silently ignored.
        if (sending) return;
        events.sendCodeEvent.call();
    });

    public BindPhoneViewModel(@NonNull Application application, AppRepository repository) {
        super(application, repository);
    }

    public void bindPhone(String openid, String unionId, String mobile, String code, String img) {
        // Success takes two requests, bindPhonePost and then userInfo, and the dialog opened by
        // the activity stays up across both.
        repository.bindPhonePost(openid, unionId, mobile, code, img)
                .compose(RxSchedulers.schedulersTransformer())
                .doOnSubscribe(this)
                .subscribe(new ResultObserver<BindPhoneEntity>() {
                    @Override
                    public void onResult(BindPhoneEntity data) {
                        // The token is saved before userInfo starts, so it is already stored when
                        // the follow-up request is made.
                        repository.saveToken(data.getAccess_token());
                        userInfo();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissDialog();
                    }

                    @Override
                    public void onFail() {
                        super.onFail();
                        dismissDialog();
                    }

                    // Left empty so that completion of the bind call does not dismiss the dialog
                    // while userInfo is still running.
                    @Override
                    public void onComplete() {}
                });
    }

    public void sendMessagePost(String mobile) {
        repository.sendMessagePost(mobile)
                .compose(RxSchedulers.schedulersTransformer())
                .doOnSubscribe(this)
                .subscribe(new ResultObserver<EmptyEntity>() {
                    @Override
                    public void onResult(EmptyEntity data) {
                        ToastUtils.showShort("验证码发送成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Clearing sending and both labels lets sendCodeCommand accept a retry and
                        // brings back the send text.
                        sending = false;
                        sendCodeText.set("发送验证码");
                        countdownText.set("");
                    }

                    @Override
                    public void onFail() {
                        super.onFail();
                        // Same reset as onError, for a request that returned a failed result.
                        sending = false;
                        sendCodeText.set("发送验证码");
                        countdownText.set("");
                    }

                    @Override
                    public void onComplete() {}
                });
    }

    public void userInfo() {
        // Final step of a successful bind: saves the profile, opens SplashActivity and closes this
        // screen.
        repository.userInfoGet()
                .compose(RxSchedulers.schedulersTransformer())
                .doOnSubscribe(this)
                .subscribe(new ResultObserver<UserInfoEntity>() {
                    @Override
                    public void onResult(UserInfoEntity data) {
                        repository.saveUserInfo(data);
                        startActivity(SplashActivity.class);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissDialog();
                    }

                    // Dismissal happens on completion rather than in onResult, so the dialog
                    // closes after the next screen has been started.
                    @Override
                    public void onComplete() {
                        dismissDialog();
                    }
                });
    }

}
