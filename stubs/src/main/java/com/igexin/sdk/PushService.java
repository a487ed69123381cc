// Stand-in for the GeTui push SDK (com.igexin.sdk): plain replacement, see PushManager.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The push client's service. Starting it (the app's keep-alive code does) makes sure the push
 * client is initialised and polling.
 */
public class PushService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        PushManager.getInstance().initialize(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PushManager.getInstance().initialize(this);
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
