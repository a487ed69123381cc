package com.dorbenex.rescue.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorbenex.rescue.AppState;
import com.dorbenex.rescue.model.NewOrder2;

import java.util.Locale;

/**
 * The first-use guides of the older screens (each is due once per installation), the spoken
 * announcement of a new order, and the service type the photo screens work with.
 */
public class GuideUtil {

    private static final String PREFS = "guide";

    private GuideUtil() {
    }

    /** True the first time only: the guide of the waiting (main) screen is due. */
    public static boolean isFirstWaitWork(Context context) {
        return firstTime(context, "wait_work");
    }

    /** True the first time only: the guide of the order list is due. */
    public static boolean isFirstOrderList(Context context) {
        return firstTime(context, "order_list");
    }

    /** True the first time only: the screen explaining the navigation screen's icons is due. */
    public static boolean shouldShowIconMean(Context context) {
        return firstTime(context, "icon_mean");
    }

    /** What the driver hears when an order is offered, e.g. "新订单,距离您3.2公里,救援地点..." */
    public static String buildSpeechText(NewOrder2 order) {
        if (order == null) {
            return "新订单";
        }
        StringBuilder text = new StringBuilder("新订单");
        if (order.getTake_distance() > 0) {
            text.append(",距离您").append(String.format(Locale.CHINA, "%.1f", order.getTake_distance())).append("公里");
        }
        if (order.getAddress() != null && !order.getAddress().isEmpty()) {
            text.append(",救援地点").append(order.getAddress());
        }
        if (order.getDest_addr() != null && !order.getDest_addr().isEmpty()) {
            text.append(",目的地").append(order.getDest_addr());
        }
        if (order.getRemark() != null && !order.getRemark().isEmpty()) {
            text.append(",备注").append(order.getRemark());
        }
        return text.toString();
    }

    /** The service type of the order in progress, as the photo screens read it from AppState. */
    public static void setServiceType(int serviceType) {
        AppState.serviceType = String.valueOf(serviceType);
    }

    private static boolean firstTime(Context context, String guide) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.getBoolean(guide, false)) {
            return false;
        }
        prefs.edit().putBoolean(guide, true).apply();
        return true;
    }
}
