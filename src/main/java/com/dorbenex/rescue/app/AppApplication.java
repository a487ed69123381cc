package com.dorbenex.rescue.app;

import com.dorbenex.rescue.service.GeTuiIntentService;
import com.google.gson.Gson;
import com.igexin.sdk.PushManager;

import me.dorbenex.rescue.base.BaseApplication;

/**
 * The application object. Holds the shared Gson and starts GeTui push, whose client id the login
 * and the on-duty heartbeat send and whose messages drive the order screens.
 */
public class AppApplication extends BaseApplication {

    public static Gson gson = new Gson();

    @Override
    public void onCreate() {
        super.onCreate();
        com.dorbenex.rescue.application.MyApplication.currentApp = this;
        PushManager.getInstance().initialize(this);
        PushManager.getInstance().registerPushIntentService(this, GeTuiIntentService.class);
    }
}
