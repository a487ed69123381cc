package com.dorbenex.rescue.application;

import android.app.Application;

/**
 * The application object as the older screens (view/*, fragment/*) reach it. AppApplication, the
 * app's Application, sets currentApp in its onCreate.
 */
public class MyApplication {

    public static Application currentApp;

    private MyApplication() {
    }
}
