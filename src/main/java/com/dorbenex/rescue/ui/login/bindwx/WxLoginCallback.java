package com.dorbenex.rescue.ui.login.bindwx;

import unnamed.qz;
import unnamed.ve;
import unnamed.we;

class WxLoginCallback implements ve {

    final BindWxActivity activity;

    WxLoginCallback(BindWxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loginSuccess(we info) {
        // The dialog is opened before binding. BindWxViewModel closes it on failure or after user
        // info loads.
        activity.showDialog();
        activity.viewModel.bindWx(info.getOpenId(), info.getUnionId(), info.getAvatar());
    }

    @Override
    public void socialError(String msg) {
        qz.showShort(msg);
    }
}
