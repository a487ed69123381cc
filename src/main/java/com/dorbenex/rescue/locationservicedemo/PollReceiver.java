/*
 * Handles alarm broadcasts. The "LocationService" action refreshes session info. The
 * "LOCATION_CLOCK" action checks whether the location service and the push service are running and
 * starts whichever is not; the location service is started only when the saved type is not 3.
 * scheduleAlarm arms a one-shot wakeup alarm 100 seconds ahead that delivers the "LocationService"
 * action back to this receiver.
 */
package com.dorbenex.rescue.locationservicedemo;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;

import com.dorbenex.rescue.util.LocationUpdater;
import com.dorbenex.rescue.util.TraceRecorder;
import com.c.a.c_2;
import com.igexin.sdk.PushService;

public class PollReceiver extends BroadcastReceiver {

    /**
     * 1000 * 100 = 100000 ms, which is 100 seconds.
     */
    private static final int POLL_INTERVAL_MS = 1000 * 100;

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent.getAction().equals("LocationService")) {//点亮屏幕
            c_2.b("LocationService", "点亮屏幕");
            new TraceRecorder().log("点亮屏幕");
            SessionInfo.getInstance().refresh(context);
        }
        if (intent.getAction().equals("LOCATION_CLOCK")) {// 唤醒服务
            c_2.b("LocationService", "唤醒服务");
            boolean isServiceRunning = LocationUpdater.isServiceRunning(context, "com.dorbenex.rescue.locationservicedemo.LocationService");
            boolean isPushServiceRunning = LocationUpdater.isServiceRunning(context, "com.igexin.sdk.PushService");
            // MODE_MULTI_PROCESS makes this read reload the file, so values written by another
            // process are seen. A missing "type" reads as 3.
            SharedPreferences sp = context.getSharedPreferences("type", Context.MODE_MULTI_PROCESS);
            int type = sp.getInt("type", 3);

            //如果没在工作
            if (type != 3 && isServiceRunning == false) {

                c_2.b("LocationService", "唤醒服务type:" + type);

                Intent service = new Intent(context, LocationService.class);
                service.putExtra("type", type);
                context.startService(service);
            } else {
                c_2.b("LocationService", "已经在工作不唤醒type:" + type);
            }


            // The push service is checked independently of the location service result.
            if (isPushServiceRunning == false) {
                c_2.b("dservice", "重启push");
                Intent pushService = new Intent(context, PushService.class);
                context.startService(pushService);
            } else {
                c_2.b("dservice", "不需要重启push");
            }

        }

    }


    /**
     * 创建定时事件
     */
    void scheduleAlarm(Context context) {
        AlarmManager alarmMgr = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, PollReceiver.class);
        intent.setAction("LocationService");
        // The intent and request code are identical each time, so cancel removes an alarm armed by
        // an earlier call before a new one is set.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);

        //首先取消掉上一次的唤醒
        alarmMgr.cancel(pendingIntent);

        // ELAPSED_REALTIME_WAKEUP counts time since boot including sleep and wakes the device. set
        // fires once, and nothing here re-arms it.
        alarmMgr.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + POLL_INTERVAL_MS, pendingIntent);
    }

}
