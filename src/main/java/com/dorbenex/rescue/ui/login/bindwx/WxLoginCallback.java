/*
 * Receives the wx login outcome for BindWxActivity: success shows the dialog and passes openId,
 * unionId and avatar to bindWx, and an error only toasts the message.
 */
package com.dorbenex.rescue.ui.login.bindwx;

import unnamed.SocialLoginListener;
import unnamed.SocialUserInfo;
import unnamed.ToastUtils;

class WxLoginCallback implements SocialLoginListener {

    final BindWxActivity activity;

    WxLoginCallback(BindWxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loginSuccess(SocialUserInfo info) {
        activity.showDialog();
        activity.viewModel.bindWx(info.getOpenId(), info.getUnionId(), info.getAvatar());
    }

    @Override
    public void socialError(String msg) {
        ToastUtils.showShort(msg);
    }
}
