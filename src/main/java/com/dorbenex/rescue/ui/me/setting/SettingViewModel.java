package com.dorbenex.rescue.ui.me.setting;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.dorbenex.rescue.ui.login.LoginActivity;
import com.dorbenex.rescue.ui.me.feedback.FeedbackActivity;
import com.dorbenex.rescue.ui.me.optimization.OptimizationActivity;

import me.dorbenex.rescue.base.AppHelper;
import me.dorbenex.rescue.base.AppState;
import me.dorbenex.rescue.base.BaseViewModel;

import unnamed.AppRepository;
import unnamed.BindingCommand;
import unnamed.Messenger;
import unnamed.StringUtils;

/**
 * Backs the settings page: feedback, the keep-alive (battery and permission) help, and log out.
 */
public class SettingViewModel extends BaseViewModel<AppRepository> {

    public SettingViewModel(@NonNull Application application, AppRepository repository) {
        super(application, repository);
    }

    /**
     * 意见反馈
     */
    public BindingCommand feedbackCommand = new BindingCommand(() -> startActivity(FeedbackActivity.class));

    /**
     * 保活设置
     */
    public BindingCommand optimizationCommand = new BindingCommand(() -> startActivity(OptimizationActivity.class));

    /**
     * 退出登录
     */
    public BindingCommand logoutCommand = new BindingCommand(this::logout);

    /**
     * The home screen's view model answers OUT_LOGIN_TOKEN: it clears the session, closes every
     * screen and restarts the app at its launch screen, which leads to login (the home fragment
     * also stops the location service). On the main thread it runs before sendNoMsg returns.
     */
    public void logout() {
        Messenger.getDefault().sendNoMsg("OUT_LOGIN_TOKEN");
        if (StringUtils.isEmpty(model.getToken())) {
            return;
        }
        // Nobody answered (the home screen is not running), so the token is still saved: the same
        // session state is cleared here and login opens in place of every open screen.
        model.saveLocalPhoto("");
        model.saveOrderPhoto("");
        model.savePhotoLng("");
        model.savePhotoLat("");
        model.saveLocalPhotoNext("");
        model.saveOrderPhotoNext("");
        model.savePhotoNextLng("");
        model.savePhotoNextLat("");
        model.saveOffline(false);
        model.saveOfflineOrderId("");
        model.saveOfflineLocPho("");
        model.saveOfflinePhoto("");
        model.saveOfflinePhoLng("");
        model.saveOfflinePhoLat("");
        model.saveToken("");
        model.saveUserInfo(null);
        AppState.isLoggedIn = false;
        AppHelper.getAppManager().AppExit();
        Intent intent = new Intent(getApplication(), LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        getApplication().startActivity(intent);
    }
}
