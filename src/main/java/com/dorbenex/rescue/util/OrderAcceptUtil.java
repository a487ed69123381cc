package com.dorbenex.rescue.util;

import android.content.Context;

import com.dorbenex.rescue.AppState;
import com.dorbenex.rescue.model.NewOrder2;

import java.util.Iterator;

/**
 * Local bookkeeping once the server has confirmed that the driver took an offered order: the
 * driver is now working, the order is no longer pending, and its offer is over.
 */
public class OrderAcceptUtil {

    public void accept(Context context, String orderId) {
        AppState.workStatus = 3;
        AppState.countdownPending = false;
        AppState.orderPopupPending = false;
        for (Iterator<NewOrder2> it = AppState.pendingOrders.iterator(); it.hasNext(); ) {
            NewOrder2 order = it.next();
            if (order != null && orderId != null && orderId.equals(order.getId())) {
                it.remove();
            }
        }
    }
}
