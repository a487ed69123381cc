// Stand-in for Alibaba ACCS's push channel service (com.taobao.accs.ChannelService): not served on
// Maven Central. Only what ForegroundStarter uses: the running ChannelService, and the nested
// KernelService with its context and running instance. Each service records itself while it runs.
package com.taobao.accs;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public class ChannelService extends Service {
    private static ChannelService instance;

    /** The running ChannelService, or null when it is not running. */
    public static Service getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    @Override
    public void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static class KernelService extends Service {
        /** The running KernelService, or null when it is not running. */
        public static KernelService instance;

        /** The application context, set when the service is created. */
        public Context context;

        @Override
        public void onCreate() {
            super.onCreate();
            context = getApplicationContext();
            instance = this;
        }

        @Override
        public void onDestroy() {
            if (instance == this) {
                instance = null;
            }
            super.onDestroy();
        }

        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }
    }
}
