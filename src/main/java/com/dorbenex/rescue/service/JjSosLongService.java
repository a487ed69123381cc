/*
 * Runs as a foreground service that reports the device's position to the server. onCreate creates
 * the notification channel, enters the foreground and builds the location client and Volley queue
 * that the other methods share; onDestroy releases them. Each onStartCommand may ask for one
 * battery-saving fix on a background thread, and arms a one-shot alarm that broadcasts to
 * AlarmReceiver 90 seconds later. A successful fix reaches onLocationChanged, which POSTs the
 * coordinates with device and session headers. A reply code of 2 shows the server message and
 * sends OUT_LOGIN_TOKEN.
 */
package com.dorbenex.rescue.service;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;

import androidx.annotation.Nullable;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorbenex.rescue.R;
import com.dorbenex.rescue.app.AppApplication;
import com.dorbenex.rescue.app.ServerConfig;
import com.dorbenex.rescue.entity.UpdateStatusRes;
import com.dorbenex.rescue.utils.AppVersionUtils;
import com.dorbenex.rescue.utils.DeviceIdUtils;
import com.dorbenex.rescue.utils.NetTypeUtils;
import com.igexin.sdk.PushManager;

import java.util.HashMap;
import java.util.Map;

import me.dorbenex.rescue.base.AppState;
import unnamed.AppContext;
import unnamed.LogUtils;
import unnamed.Messenger;
import unnamed.SharedSessionStore;
import unnamed.ToastUtils;

public class JjSosLongService extends Service implements AMapLocationListener {

    private NotificationManager notificationManager;
    /**
     * Null until onCreate runs; every method below relies on onCreate having set it.
     */
    public AMapLocationClient locationClient = null;
    private RequestQueue requestQueue;

    /**
     * Returning null means the service can only be started, not bound.
     */
    @Nullable @Override public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Tapping the notification opens the app's launch activity. Request code 0 with
     * FLAG_UPDATE_CURRENT reuses one PendingIntent across calls and replaces its extras.
     */
    private Notification getNotification(){
        Notification.Builder builder = new Notification.Builder(this)
                .setSmallIcon(R.mipmap.logo) // 通知图标
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.logo))
                .setContentTitle("安心助手-正在运行中") // 标题
                .setContentText("为保证您的正常接单，请不要关闭")
                .setOngoing(true).setPriority(Notification.PRIORITY_MAX).setDefaults(Notification.DEFAULT_VIBRATE);
        Intent appIntent = AppContext.getContext().getPackageManager().getLaunchIntentForPackage(AppContext.getContext().getPackageName());
        PendingIntent intent = PendingIntent.getActivity(this, 0, appIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(intent);
        // On Android 8 and later this id must match the channel created in onCreate, or the
        // notification cannot be shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) builder.setChannelId("JjSosLongId");
        return builder.build();
    }

    @Override public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // The channel has to exist before startForeground posts the notification built with its
        // id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("JjSosLongId", "SampleLong", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }
        // 999 is the id of the ongoing notification that keeps the service in the foreground.
        startForeground(999, getNotification());
        locationClient = new AMapLocationClient(getApplicationContext());
        locationClient.setLocationListener(this);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        // Once-location mode delivers a single fix per startLocation call and then stops, so each
        // start request yields at most one report.
        option.setOnceLocation(true);
        locationClient.setLocationOption(option);
        requestQueue = Volley.newRequestQueue(this.getApplicationContext());
    }

    @SuppressWarnings("deprecation")
    @Override public void onDestroy() {
        super.onDestroy();
        // The pending fix is stopped before the client is destroyed. After the queue is stopped,
        // requests still waiting in it are not sent.
        locationClient.stopLocation();
        locationClient.onDestroy();
        requestQueue.stop();
    }

    @Override public void onLocationChanged(AMapLocation aMapLocation) {
        // A failed fix (error code set, position 0,0) is not posted; the next alarm tries again.
        if (aMapLocation != null && aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            double longitude = aMapLocation.getLongitude(); // 获取经度
            double latitude = aMapLocation.getLatitude(); // 获取纬度
            requestServer(longitude, latitude);
        }
    }

    /**
     * Runs on every start request. The locateOnStart flag is read and the fix is requested on a
     * new thread, not on the main thread.
     */
    @Override public int onStartCommand(Intent intent, int flags, int startId) {
        new Thread(() -> {
            if (AppState.locateOnStart) {
                startSingleLocate();
            }
        }).start();
        //触发时间 90 秒
        long time = 90 * 1000L;
        AlarmManager manager = (AlarmManager) getSystemService(ALARM_SERVICE);
        Intent timerIntent = new Intent(this, AlarmReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, timerIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Re-arming with an equal PendingIntent replaces any earlier alarm, so only one is
        // pending. With elapsedRealtime at 1,000,000 ms the alarm is due at 1,090,000 ms; set is
        // inexact, so the system may deliver it later.
        manager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + time, pendingIntent);
        return super.onStartCommand(intent, flags, startId);
    }

    public void startSingleLocate() {
        // Stopping first cancels a request still in flight, so each call starts one fresh fix.
        stopLocate();
        locationClient.startLocation();
    }

    public void stopLocate() {
        locationClient.stopLocation();
    }

    private void requestServer(double longitude, double latitude) {
        // Only a reply with code 2 triggers an action: it shows the server message and sends
        // OUT_LOGIN_TOKEN with no payload. Other codes and network errors change nothing.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ServerConfig.baseUrl() + "v2/user/update-status", response -> {
            LogUtils.i(response);
            UpdateStatusRes res = AppApplication.gson.fromJson(response, UpdateStatusRes.class);
            if (res.getCode() == 2) {
                ToastUtils.showShort(res.getMessage());
                Messenger.getDefault().sendNoMsg("OUT_LOGIN_TOKEN");
            }

        }, volleyError -> {
        }) {
            @Nullable @Override protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // Volley sends these as a form-encoded POST body. "" + double uses
                // Double.toString, so 116.397 becomes "116.397" while 0.0001 becomes "1.0E-4".
                params.put("lng", "" + longitude);
                params.put("lat", "" + latitude);
                return params;
            }

            @Override public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                // getuicid carries the push client id that GeTuiIntentService also binds as the
                // alias. Each header is read fresh whenever Volley builds the request, so a
                // changed token or network type is picked up on the next post.
                headers.put("getuicid", PushManager.getInstance().getClientid(AppContext.getContext()));
                headers.put("access-token", SharedSessionStore.getInstance().getToken());
                headers.put("netkind", NetTypeUtils.getIntenetName(AppContext.getContext()));
                headers.put("deviceid", DeviceIdUtils.getDeviceId());
                headers.put("appver", AppVersionUtils.getContextVersionName());
                headers.put("devicekind", "android");
                headers.put("devicemodel", android.os.Build.MODEL);
                return headers;
            }
        };
        requestQueue.add(stringRequest);
    }

}
