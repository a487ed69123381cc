package com.dorbenex.rescue.util;

import android.content.Context;

import unnamed.ToastUtils;

/**
 * Toasts of the older screens. Callable from any thread: the toast is shown on the main thread
 * with the application context, so a screen that has already closed (or a null Context) is fine.
 */
public class ToastUtil {

    private ToastUtil() {
    }

    public static void show(Context context, String text) {
        ToastUtils.showShort(text);
    }
}
