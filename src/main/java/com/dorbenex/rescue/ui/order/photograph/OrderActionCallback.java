/*
 * Handles an integer action delivered through PhotoCallback by opening one of two popups over the
 * photograph screen. Action 1 opens a service-adding popup whose chosen bill id and price go to
 * the view model's addService for the current order. Action 2 opens a cancel popup that shows a
 * loading dialog and closes the order with the stored longitude, latitude and chosen reason. Other
 * values do nothing.
 */
package com.dorbenex.rescue.ui.order.photograph;

import com.dorbenex.rescue.utils.SoundPlayer;
import com.dorbenex.rescue.view.xpopup.AddServiceXpopup;
import com.dorbenex.rescue.view.xpopup.OrderCancelXpopup;
import com.lxj.xpopup.XPopup;

import me.dorbenex.rescue.base.AppState;

import unnamed.PhotoCallback;

class OrderActionCallback implements PhotoCallback {
    final PhotographActivity activity;

    OrderActionCallback(PhotographActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        // data must be a non-null Integer; a null passes the cast but fails on the unboxing
        // comparison below.
        Integer action = (Integer) data;
        if (action == 1) {// 添加服务项
            new XPopup.Builder(activity)
                    .asCustom(new AddServiceXpopup(activity, (billCID, price) -> {
                        ((PhotographViewModel) activity.viewModel).addService(activity.orderId, billCID, price);
                    }))
                    .show();
        } else if (action == 2) {// 取消订单
            new XPopup.Builder(activity)
                    .asCustom(new OrderCancelXpopup(activity, reason -> {
                        activity.showDialog();
                        ((PhotographViewModel) activity.viewModel).orderClose(activity.orderId, AppState.longitude, AppState.latitude, reason.toString());
                    }))
                    .show();
            // The sound plays as soon as the cancel popup opens, before any reason is chosen.
            SoundPlayer.getInstance().PlaySound(8);
        }
    }
}
