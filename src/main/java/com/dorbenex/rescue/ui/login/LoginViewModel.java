/*
 * Holds the login screen's input, countdown text and agreement flag, validates them, and drives
 * the login requests. loginCommand and wxLoginCommand only validate and raise events. The activity
 * answers by requesting permissions and then calling login. sendCodeCommand calls the repository
 * directly and, on success, raises codeSentEvent so the activity starts its countdown. login posts
 * credentials along with the push client id. An unbind value of "1" opens BindPhoneActivity with
 * the WeChat ids. Any other value saves the token and chains into userInfo, which stores the
 * account, opens SplashActivity and finishes the screen.
 */
package com.dorbenex.rescue.ui.login;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.dorbenex.rescue.entity.EmptyEntity;
import com.dorbenex.rescue.entity.LoginTokenEntity;
import com.dorbenex.rescue.entity.UserInfoEntity;
import com.dorbenex.rescue.ui.SplashActivity;
import com.dorbenex.rescue.ui.login.bindphone.BindPhoneActivity;
import com.dorbenex.rescue.ui.webview.AgentWebActivity;
import com.igexin.sdk.PushManager;

import me.dorbenex.rescue.base.BaseViewModel;
import me.dorbenex.rescue.bus.event.SingleLiveEvent;

import unnamed.AppContext;
import unnamed.AppRepository;
import unnamed.BindingCommand;
import unnamed.ChineseTextUtils;
import unnamed.ResultObserver;
import unnamed.RxSchedulers;
import unnamed.StringUtils;
import unnamed.ToastUtils;

public class LoginViewModel extends BaseViewModel<AppRepository> {

    /**
     * Changed only by the activity's agreement row. Both login commands refuse to continue while
     * it is false.
     */
    boolean agreed = false;
    public ObservableField<String> phone = new ObservableField<>("");
    public ObservableField<String> code = new ObservableField<>("");
    public ObservableField<String> sendCodeText = new ObservableField<>("发送验证码");

    public ObservableField<String> countdownText = new ObservableField<>("");
    /**
     * True from a send tap until the countdown completes or the send fails. It blocks repeat sends
     * in that window.
     */
    public boolean countingDown = false;

    public UiEvents events = new UiEvents();

    //登陆
    public BindingCommand loginCommand = new BindingCommand(() -> {
        // Checks the untrimmed phone, while the activity's button check trims it. A phone with
        // surrounding spaces can enable the button and still be rejected here.
        if (!ChineseTextUtils.isMobileSimple(phone.get())) {
            ToastUtils.showShort("请输入正确的手机号");
            return;
        }
        // Only requires a non-empty code. The three-character rule exists only in the activity's
        // button styling.
        if (StringUtils.isEmpty(code.get())) {
            ToastUtils.showShort("请输入验证码");
            return;
        }
        if (!agreed) {
            ToastUtils.showShort("请先勾选同意后登陆");
            return;
        }
        // Sends no request itself. The activity asks for permissions, then calls login.
        events.loginEvent.call();

    });

    //微信登陆
    public BindingCommand wxLoginCommand = new BindingCommand(() -> {
        if (!agreed) {
            ToastUtils.showShort("请先勾选同意后登陆");
            return;
        }
        //微信登陆
        events.wxLoginEvent.call();
    });

    //发送验证码
    public BindingCommand sendCodeCommand = new BindingCommand(() -> {
        //网络请求发送验证码等

        if (!ChineseTextUtils.isMobileSimple(phone.get())) {
            ToastUtils.showShort("请输入正确的手机号");
            return;
        }
        // Ignores taps while a send is in flight or the countdown is running.
        if (countingDown) {
            return;
        }
        // Set before the request so double taps can't send twice. It is cleared by onError or
        // onFail here, or by the countdown finishing.
        countingDown = true;
        sendMessagePost(phone.get());
    });

    //服务协议
    public BindingCommand agreementCommand = new BindingCommand(() -> {
        // The title and link are handed to the web activity in a bundle.
        Bundle bundle = new Bundle();
        bundle.putString("title", "服务协议");
        bundle.putString("link", "https://portal.example/index_xy.html");
        startActivity(AgentWebActivity.class, bundle);
    });

    //隐私政策
    public BindingCommand privacyCommand = new BindingCommand(() -> {
        Bundle bundle = new Bundle();
        bundle.putString("title", "隐私政策");
        bundle.putString("link", "https://portal.example/index_ys.html");
        startActivity(AgentWebActivity.class, bundle);
    });


    public LoginViewModel(@NonNull Application application, AppRepository model) {
        super(application, model);
    }

    /**
     * 登陆
     *
     * @param loginType 登陆方式 1手机登陆 2微信登陆
     */
    public void login(int loginType, String mobile, String password, String code, String wxOpenid, String wxUnionid, String wxImg) {
        // The push SDK client id is sent with every login, whatever the login type.
        model.loginTokenPost(loginType, mobile, password, code, PushManager.getInstance().getClientid(AppContext.getContext()), wxOpenid, wxUnionid)
                .compose(RxSchedulers.schedulersTransformer())
                .doOnSubscribe(LoginViewModel.this)
                .subscribe(new ResultObserver<LoginTokenEntity>() {
                    @Override
                    public void onResult(LoginTokenEntity loginTokenEntity) {
                        // An unbind value of "1" sends the user to bind a phone with the WeChat
                        // ids. No further request follows, so the dialog is dismissed here.
                        if (loginTokenEntity.getUnbind().equals("1")) {
                            //未绑定手机
                            final Bundle bundle = new Bundle();
                            bundle.putString("wxOpenid", wxOpenid);
                            bundle.putString("wxUnionid", wxUnionid);
                            bundle.putString("wxImg", wxImg);
                            startActivity(BindPhoneActivity.class, bundle);
                            dismissDialog();
                        } else {
                            // The progress dialog stays open across the chained user info request,
                            // which dismisses it.
                            model.saveToken(loginTokenEntity.getAccessToken());
                            //获取账户信息
                            userInfo();
                        }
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

                    // Left empty so the success path doesn't close the dialog before userInfo
                    // finishes.
                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 发送短信验证码
     *
     * @param mobile 手机
     */
    public void sendMessagePost(String mobile) {
        model.sendMessagePost(mobile)
                .compose(RxSchedulers.schedulersTransformer())
                .doOnSubscribe(LoginViewModel.this)
                .subscribe(new ResultObserver<EmptyEntity>() {
                    @Override
                    public void onResult(EmptyEntity emptyEntity) {
                        //倒计时
                        events.codeSentEvent.call();
                        ToastUtils.showShort("验证码发送成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Same reset as the countdown's completion, so the send button works again
                        // after a failed send.
                        countingDown = false;
                        sendCodeText.set("发送验证码");
                        countdownText.set("");
                    }

                    @Override
                    public void onFail() {
                        super.onFail();
                        countingDown = false;
                        sendCodeText.set("发送验证码");
                        countdownText.set("");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取账户信息
     */
    public void userInfo() {
        model.userInfoGet()
                .compose(RxSchedulers.schedulersTransformer())
                .doOnSubscribe(LoginViewModel.this)
                .subscribe(new ResultObserver<UserInfoEntity>() {
                    @Override
                    public void onResult(UserInfoEntity userInfoEntity) {
                        model.saveUserInfo(userInfoEntity);
                        ToastUtils.showShort("登陆成功");
                        // After the account is saved, control moves to the splash screen and the
                        // login screen closes.
                        startActivity(SplashActivity.class);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissDialog();
                    }

                    @Override
                    public void onComplete() {
                        // The dialog is dismissed on completion rather than in onResult.
                        dismissDialog();
                    }

                });
    }

    /*UI事件*/
    public static class UiEvents {
        /**
         * Each event is fired with call() and carries no data. The activity observes all three in
         * initViewObservable.
         */
        public SingleLiveEvent<Void> wxLoginEvent = new SingleLiveEvent<>();//微信登陆
        public SingleLiveEvent<Void> codeSentEvent = new SingleLiveEvent<>();//发送验证码
        public SingleLiveEvent<Void> loginEvent = new SingleLiveEvent<>();//登陆
    }

}
