/*
 * Handles the WeChat login result for LoginActivity. If the openId or unionId is missing, it shows
 * a toast and stops. Otherwise it shows the dialog and calls login type 2 with code "0", the
 * WeChat ids and the avatar. SDK errors are shown as a toast.
 */
package com.dorbenex.rescue.ui.login;

import unnamed.SocialLoginListener;
import unnamed.SocialUserInfo;
import unnamed.StringUtils;
import unnamed.ToastUtils;

class WxLoginListener implements SocialLoginListener {

    final LoginActivity activity;

    WxLoginListener(LoginActivity activity) {
        this.activity = activity;
    }


    @Override
    public void loginSuccess(SocialUserInfo user) {
        if (StringUtils.isEmpty(user.getOpenId()) || StringUtils.isEmpty(user.getUnionId())) {
            ToastUtils.showShort("登录失败");
            return;
        }
        activity.showDialog();
        //微信登陆
        activity.viewModel.login(2, "", "", "0", user.getOpenId(), user.getUnionId(), user.getAvatar());
    }

    @Override
    public void socialError(String msg) {
        ToastUtils.showShort(msg);
    }
}
