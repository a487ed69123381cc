package com.dorbenex.rescue.locationservicedemo;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.dorbenex.rescue.R;

import java.util.List;

/**
 * Shared parts of the keep-alive location services: the foreground notification, explicit
 * intents for binding each other, and the broadcast that closes them.
 */
public class Utils {

    /** Broadcast that makes every keep-alive service stop itself. */
    public static final String CLOSE_SERVICE_ACTION = "com.dorbenex.rescue.locationservicedemo.CLOSE_SERVICE";

    private static final String CHANNEL_ID = "location_service";

    private Utils() {
    }

    public static IntentFilter getCloseServiceFilter() {
        return new IntentFilter(CLOSE_SERVICE_ACTION);
    }

    /**
     * The intent made explicit: the one service of this app that answers its action, else the
     * service whose class name is the action (the services here bind each other that way).
     */
    public static Intent getExplicitIntent(Context context, Intent implicitIntent) {
        Intent explicit = new Intent(implicitIntent);
        List<ResolveInfo> found = context.getPackageManager().queryIntentServices(implicitIntent, 0);
        if (found != null && found.size() == 1 && found.get(0).serviceInfo != null) {
            explicit.setComponent(new ComponentName(found.get(0).serviceInfo.packageName,
                    found.get(0).serviceInfo.name));
        } else if (implicitIntent.getAction() != null) {
            explicit.setComponent(new ComponentName(context.getPackageName(), implicitIntent.getAction()));
        }
        return explicit;
    }

    /** The notification the location services show while they run in the foreground. */
    public static Notification createNotification(Context context) {
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null && manager.getNotificationChannel(CHANNEL_ID) == null) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "定位服务",
                        NotificationManager.IMPORTANCE_LOW));
            }
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.logo_zxp)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText("定位服务运行中")
                .setOngoing(true);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, 0, launch,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        return builder.build();
    }

    /** Stops its service when the close broadcast arrives. */
    public static class CloseServiceReceiver extends BroadcastReceiver {

        private final Service service;

        public CloseServiceReceiver(Service service) {
            this.service = service;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (CLOSE_SERVICE_ACTION.equals(intent.getAction())) {
                service.stopSelf();
            }
        }
    }
}
