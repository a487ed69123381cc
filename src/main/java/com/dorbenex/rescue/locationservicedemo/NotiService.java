/*
 * Serves as a base service that puts subclasses in the foreground with a fixed notification id. In
 * the same step it binds to LocationHelperService and, once connected, asks it to run
 * showForeground with that same id. Each onStartCommand registers a close-service receiver, which
 * onDestroy unregisters, and returns START_STICKY. Its own binder is a RemoteHelper stub whose
 * ping does nothing.
 */
package com.dorbenex.rescue.locationservicedemo;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import androidx.annotation.Nullable;
import com.dorbenex.rescue.AppConfig;

public class NotiService extends Service {
    /**
     * The same id is used for this service's startForeground and is passed to the helper. This
     * lets the helper's startForeground/stopForeground(true) act on the same id.
     */
    private static int NOTIFICATION_ID = 123321;
    /**
     * Used as an intent action, not a class reference; Utils.getExplicitIntent resolves it to a
     * component.
     */
    private final String helperClassName = "com.dorbenex.rescue.locationservicedemo.LocationHelperService";

    private ServiceConnection connection;
    private Utils.CloseServiceReceiver closeReceiver;

    //服务端
    public Binder localBinder;

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        if (localBinder == null) {
            localBinder = new NotiBinder();
        }
        return localBinder;
    }

    //客户端
    private ForegroundService helperBinder;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        closeReceiver = new Utils.CloseServiceReceiver(this);
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(closeReceiver, Utils.getCloseServiceFilter(), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(closeReceiver, Utils.getCloseServiceFilter(), AppConfig.PRIVATE_BROADCAST, null);
        }
        // START_STICKY: after being killed, the service is recreated with a null intent.
        return Service.START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (closeReceiver != null) {
            unregisterReceiver(closeReceiver);
            closeReceiver = null;
        }

        super.onDestroy();
    }

    protected void startForegroundNotification() {
        // The service enters the foreground before binding. The helper's showForeground runs only
        // later, when onServiceConnected fires on the main thread.
        startForeground(NOTIFICATION_ID, Utils.createNotification(this.getBaseContext()));
        bindHelperService();
    }

    public void stopForegroundNotification() {
        // Removes the notification as well. The helper binding is left in place.
        stopForeground(true);
    }

    /**
     * 启动前台服务
     */
    private void bindHelperService() {
        connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                ForegroundService helperBinder = ForegroundService.Stub.asInterface(service);
                NotiService.this.helperBinder = helperBinder;
                try {
                    //start foreground with explicit notification
                    helperBinder.showForeground(NOTIFICATION_ID);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        };

        Intent intent = new Intent();
        intent.setAction(helperClassName);
        bindService(Utils.getExplicitIntent(this.getApplicationContext(), intent), connection, BIND_AUTO_CREATE);
    }


    public class NotiBinder extends RemoteHelper.Stub {

        @Override
        public void ping() throws RemoteException {

        }
    }
}
