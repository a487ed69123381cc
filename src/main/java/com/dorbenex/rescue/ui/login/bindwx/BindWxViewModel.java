/*
 * Sends the bind request for a wx account and, on success, loads the user profile, stores it,
 * opens SplashActivity and finishes. The progress dialog shown by WxLoginCallback is dismissed
 * when either step errors, when the bind returns a failed result, or when the profile request
 * completes.
 */
package com.dorbenex.rescue.ui.login.bindwx;

import android.app.Application;

import androidx.annotation.NonNull;

import com.dorbenex.rescue.entity.EmptyEntity;
import com.dorbenex.rescue.entity.UserInfoEntity;
import com.dorbenex.rescue.ui.SplashActivity;

import me.dorbenex.rescue.base.BaseViewModel;

import unnamed.AppRepository;
import unnamed.ResultObserver;
import unnamed.RxSchedulers;

/**
 * 绑定微信
 */
public class BindWxViewModel extends BaseViewModel<AppRepository> {

    public BindWxViewModel(@NonNull Application application, AppRepository repository) {
        super(application, repository);
    }

    public void bindWx(String openId, String unionId, String avatar) {
        repository.bindWxPost(openId, unionId, avatar)
                .compose(RxSchedulers.schedulersTransformer())
                .doOnSubscribe(this)
                .subscribe(new ResultObserver<EmptyEntity>() {
                    @Override
                    public void onResult(EmptyEntity data) {
                        // Binding returns no data; success only triggers the profile fetch.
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

                    // Empty so the dialog stays open until userInfo finishes.
                    @Override
                    public void onComplete() {}
                });
    }

    public void userInfo() {
        repository.userInfoGet()
                .compose(RxSchedulers.schedulersTransformer())
                .doOnSubscribe(this)
                .subscribe(new ResultObserver<UserInfoEntity>() {
                    @Override
                    public void onResult(UserInfoEntity data) {
                        // The profile is saved before SplashActivity is started, so it is stored
                        // by the time that screen opens.
                        repository.saveUserInfo(data);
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
                        dismissDialog();
                    }
                });
    }

}
