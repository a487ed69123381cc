/*
 * Runs a helper service that binds to the service reached through the
 * "com.dorbenex.rescue.locationservicedemo.LocationService" action as soon as it is created, and
 * registers a close-service receiver. Both are released again in onDestroy. When that bound
 * service disconnects, the helper starts it again with startService. Its own binder exposes
 * showForeground, which posts a notification under the caller's id and then drops it. The a/b/c/d
 * overrides required by AbsWorkService return fixed values and do no work.
 */
package com.dorbenex.rescue.locationservicedemo;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import androidx.annotation.Nullable;

import com.dorbenex.rescue.AppConfig;
import com.xdandroid.hellodaemon.AbsWorkService;

public class LocationHelperService extends AbsWorkService {
    /**
     * Kept so that onDestroy can unbind; it is null while nothing is bound.
     */
    private ServiceConnection connection;
    private Utils.CloseServiceReceiver closeReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        bindLocationService();
        closeReceiver = new Utils.CloseServiceReceiver(this);
        // From API 33 a dynamically registered receiver must declare its export state, and
        // RECEIVER_NOT_EXPORTED limits it to broadcasts from this app. Older releases instead
        // require senders to hold the AppConfig.PRIVATE_BROADCAST permission.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(closeReceiver, Utils.getCloseServiceFilter(), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(closeReceiver, Utils.getCloseServiceFilter(), AppConfig.PRIVATE_BROADCAST, null);
        }
    }

    @Override
    public void onDestroy() {
        // Setting the fields to null means a second onDestroy skips them. Unbinding or
        // unregistering twice would throw IllegalArgumentException.
        if (connection != null) {
            unbindService(connection);
            connection = null;
        }
        if (closeReceiver != null) {
            unregisterReceiver(closeReceiver);
            closeReceiver = null;
        }
        super.onDestroy();
    }

    private void bindLocationService() {
        connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // asInterface wraps the raw binder in a RemoteHelper proxy. A RemoteException from
                // ping is only printed, and the binding stays in place.
                RemoteHelper helper = RemoteHelper.Stub.asInterface(service);
                try {
                    helper.ping();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // restart the location service when the connection is lost
                Intent i = new Intent();
                i.setAction("com.dorbenex.rescue.locationservicedemo.LocationService");
                // The action-only intent is passed through Utils.getExplicitIntent because Android
                // 5.0 and later refuse to start a service from an implicit intent.
                startService(Utils.getExplicitIntent(getApplicationContext(), i));
            }
        };

        Intent intent = new Intent();
        intent.setAction("com.dorbenex.rescue.locationservicedemo.LocationService");
        // BIND_AUTO_CREATE creates the target service if it is not running, so binding also brings
        // it up.
        bindService(Utils.getExplicitIntent(getApplicationContext(), intent), connection, BIND_AUTO_CREATE);
    }

    @Override
    public Boolean a(Intent intent, int flags, int startId) {
        return false;
    }

    @Override
    public void b(Intent intent, int flags, int startId) {

    }

    @Override
    public void c(Intent intent, int flags, int startId) {

    }

    @Override
    public Boolean d(Intent intent, int flags, int startId) {
        return true;
    }

    @Override
    @Nullable
    public IBinder a(Intent intent, Void v) {
        return null;
    }

    @Override
    public void a(Intent intent) {

    }

    private ForegroundBinder binder;

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        // The binder is created lazily on first bind, and the same instance is handed to every
        // later client.
        if (binder == null) {
            binder = new ForegroundBinder();
        }
        return this.binder;
    }

    private class ForegroundBinder extends ForegroundService.Stub {

        // briefly enters the foreground with the given id, then leaves it again
        @Override
        public void showForeground(int notificationId) throws RemoteException {
            // stopForeground(true) also removes the notification just posted under notificationId,
            // so the service leaves the foreground at once.
            Notification notification = Utils.createNotification(getApplicationContext());
            startForeground(notificationId, notification);
            stopForeground(true);
        }
    }
}
