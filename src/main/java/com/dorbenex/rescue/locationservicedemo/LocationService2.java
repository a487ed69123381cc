/*
 * Runs a foreground location service on the AMap client. Every successful fix has its latitude and
 * longitude posted to a status URL, fixes that carry an address are rebroadcast inside the app,
 * and results are passed to a LocationStrategy. onStartCommand enters the foreground through
 * NotiService, starts the strategy when it is enabled, and picks high-accuracy tracking for type 1
 * or battery-saving tracking for any other type. The client and its option are static, so one
 * client is shared and reconfigured; each start method stops it first. A receiver registered in
 * onCreate lets in-app broadcasts switch the mode, stop tracking or stop the service.
 */
package com.dorbenex.rescue.locationservicedemo;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.dorbenex.rescue.AppConfig;
import com.dorbenex.rescue.AppState;
import com.dorbenex.rescue.R;
import com.dorbenex.rescue.http.PostRequestTask;
import com.dorbenex.rescue.http.ResponseCallback;
import com.dorbenex.rescue.util.TraceRecorder;
import com.dorbenex.rescue.view.MainActivity2020;
import com.c.a.c_2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationService2 extends NotiService implements
        AMapLocationListener {

    public MyBroadcastReciever receiver;
    public static String TAG = "LocationService";
    private int retryCount;
    /**
     * 服务地址
     */
    private String serviceUrl = AppConfig.UPDATE_STATUS_URL;
    /**
     * Its start and callbacks run only after isEnabled returned true in onStartCommand.
     */
    private LocationStrategy statusChecker = new DefaultLocationStrategy();
    /**
     * Set to true once the strategy is started and never reset here. It gates the strategy
     * callbacks in onLocationChanged.
     */
    private boolean locationActive = false;

    @Override
    public void onCreate() {
        super.onCreate();
        registerActionReceivers();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // Entering the foreground comes before starting location, so the notification is posted
        // before any fixes arrive.
        startForegroundNotification();

        if (statusChecker.isEnabled(getApplicationContext())) {
            locationActive = true;
            statusChecker.start(getApplicationContext());
        }

        // The intent is null when the system recreates this START_STICKY service, and the fallback
        // of 2 then selects battery-saving mode. Example: type 1 gives a 5000 ms high-accuracy
        // client, while 2 or 3 give a 10000 ms battery-saving one.
        int flag = intent != null ? intent.getIntExtra("type", 2) : 2;

        c_2.b(TAG, "开启定位type:" + flag);

        if (flag == 1) {
            startHighAccuracyLocation();
        } else {
            startLowPowerLocation();
        }

        // START_STICKY asks the system to recreate the service after it is killed. The recreated
        // start arrives with the null intent handled above.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // The order is: leave the foreground, stop the shared client, then call
        // NotiService.onDestroy, which unregisters its close receiver.
        stopForegroundNotification();
        stopLocation();
        super.onDestroy();
    }

    //高德定位
    public static AMapLocationClient locationClient = null;
    /**
     * Both fields are static, so they outlive a single service instance within the process and are
     * shared by both start methods.
     */
    public static AMapLocationClientOption locationOption = null;

    //启动低功耗定位
    void startLowPowerLocation() {
        // Any running request is stopped before the new option is applied, so a mode switch
        // restarts the client with fresh settings.
        stopLocation();

        //初始化client
        if (locationClient == null) {
            // The client is created once and reused, but the option object is rebuilt on every
            // call.
            locationClient = new AMapLocationClient(getApplicationContext());
        }
        locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        //是否只定位一次
        locationOption.setOnceLocation(false);
        //不使用定位缓存
        locationOption.setLocationCacheEnable(false);
        //定位间隔
        locationOption.setInterval(10000);

        locationOption.setNeedAddress(true);
        locationClient.setLocationOption(locationOption);
        // The listener is set again on each start so that fixes go to the current service
        // instance.
        locationClient.setLocationListener(this);
        locationClient.startLocation();
        c_2.b(TAG, "启动低功耗定位");
    }


    /**
     * Same sequence as startLowPowerLocation, but with Hight_Accuracy mode and a 5000 ms interval
     * instead of Battery_Saving and 10000 ms.
     */
    void startHighAccuracyLocation() {
        stopLocation();

        //初始化client
        if (locationClient == null) {
            locationClient = new AMapLocationClient(getApplicationContext());
        }
        locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //是否只定位一次
        locationOption.setOnceLocation(false);
        //不使用定位缓存
        locationOption.setLocationCacheEnable(false);
        //定位间隔
        locationOption.setInterval(5000);

        locationOption.setNeedAddress(true);
        locationClient.setLocationOption(locationOption);
        locationClient.setLocationListener(this);
        locationClient.startLocation();
        c_2.b(TAG, "启动高精度定位");
    }

    void stopLocation() {
        // The client is kept for reuse; nothing happens if it was never created.
        if (locationClient != null) {
            locationClient.stopLocation();
            c_2.b(TAG, "心跳停止");
        }
    }

    /**
     * 自定义心跳回调
     *
     * @param location
     */
    private void uploadLocation(AMapLocation location, final String time) {
        // In debug builds this overwrites the serviceUrl field, so the override also holds for
        // every later upload.
        if (AppConfig.DEBUG) {
            serviceUrl = "http://api.test.rescue.example/v1/user/update-status";
        }

        c_2.b(TAG, "服务测试:" + location.getLocationType());

        try {
            // Only two string values are sent, for example lat "31.2" and lng "121.5".
            Map<String, String> params = new HashMap<String, String>();
            params.put("lat", String.valueOf(location
                    .getLatitude()));
            params.put("lng", String.valueOf(location
                    .getLongitude()));
            PostRequestTask postRequestTask = new PostRequestTask(this,
                    new ResponseCallback() {

                        @Override
                        public void onFailure(Object result) {

                        }

                        @Override
                        public void onSuccess(Object result) {
                            // 返回格式
                            // {'result':1}
                            c_2.b("breaf心跳", result.toString());
                            try {
                                JSONObject jsonObject = new JSONObject(
                                        result.toString());
                                System.out.println("amap服务测试" + jsonObject.toString());
                                int responseResult = jsonObject
                                        .getInt("result");
                                Log.d("user_result", responseResult + "---1");

                                // The response is expected as {'result':N}. Only N == 2 records
                                // the fix time and sends the "offline" broadcast, and any other
                                // value is ignored. A missing "result" key or a body that is not
                                // JSON throws JSONException, which is only printed.
                                if (responseResult == 2) {
                                    new TraceRecorder().log("心跳失败:" + time);
                                    sendOfflineBroadcast();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    });
            postRequestTask.execute(serviceUrl, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // //////////////定位、关键信息回调处理////////////////
    @Override
    public void onLocationChanged(AMapLocation location) {
        // broadcastLocation is called for every callback, including failed ones, but it only sends
        // when the fix has an address.
        broadcastLocation(location);
        System.out.println("amapservice:" + location.getAddress());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d = new Date(System.currentTimeMillis());
        // The same timestamp is logged and passed to uploadLocation, so a later result-2 response
        // is recorded against the fix that triggered it.
        String timestamp = sdf.format(d);
        new TraceRecorder().log("心跳上传:" + timestamp);
        // An error code of 0 marks a successful AMap fix; only those are uploaded.
        if (location.getErrorCode() == 0) {
            uploadLocation(location, timestamp);
        }

        // Strategy callbacks run only when the strategy was started. Success and error each pass
        // session and contact info fetched fresh from their singletons.
        if (!locationActive) return;
        if (location.getErrorCode() == 0) {
            statusChecker.onLocationSuccess(getApplicationContext(),
                    SessionInfo.getInstance().getInfo(getApplicationContext()), ContactInfo.getInstance().getLocationInfo(getApplicationContext()));
        } else {
            statusChecker.onLocationError(getApplicationContext(), location.getErrorCode(),
                    SessionInfo.getInstance().getInfo(getApplicationContext()), ContactInfo.getInstance().getErrorInfo(getApplicationContext()));
        }

    }

    //广播
    private void broadcastLocation(AMapLocation location) {

        Intent intent = new Intent("location_in_background");
        // setPackage limits delivery to receivers in this app.
        intent.setPackage(getPackageName());
        // Fixes with an empty or null address are not broadcast at all.
        if (!TextUtils.isEmpty(location.getAddress())) {// 有详细地址
            intent.putExtra("lat", location.getLatitude());
            intent.putExtra("lng", location.getLongitude());
            intent.putExtra("address", location.getAddress());
            c_2.b(TAG, "服务发送广播");
            sendBroadcast(intent);
        }
    }

    /**
     * Sent from the upload callback when the server returns result 2; the intent carries no
     * extras.
     */
    private void sendOfflineBroadcast() {
        Intent intent = new Intent("offline");
        sendBroadcast(intent);
    }


    /**
     * Builds a notification that opens MainActivity2020 with its parent stack, posts it, and
     * passes it to startForeground.
     */
    private void showNotification(String text) {

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
                this).setSmallIcon(R.drawable.logo_zxp).setContentTitle("路途助手")
                .setContentText(text);

        Intent resultIntent = new Intent(this, MainActivity2020.class);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addParentStack(MainActivity2020.class);
        stackBuilder.addNextIntent(resultIntent);

        // FLAG_UPDATE_CURRENT makes an existing PendingIntent with request code 0 take this
        // intent's extras.
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0,
                PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(resultPendingIntent);

        NotificationManager mNotifyMgr = (NotificationManager) this
                .getSystemService(NOTIFICATION_SERVICE);
        Notification notification = mBuilder.build();
        mNotifyMgr.notify(0, notification);
        startForeground(0, notification);
    }

    /**
     * onDestroy is called directly so the foreground state and the location client are released
     * before stopService is requested.
     */
    private void stopServiceCompletely() {
        c_2.b(TAG, "停止服务2");
        onDestroy();
        Intent intent = new Intent(this, LocationService2.class);
        stopService(intent);
    }

    /**
     * 注册广播
     */
    public void registerActionReceivers() {
        // A new receiver is registered on each onCreate. Its actions come only from this app, or
        // from holders of the private permission before API 33.
        receiver = new MyBroadcastReciever();

        IntentFilter filter = new IntentFilter();
        filter.addAction("newOrder");
        filter.addAction("closeOrder");
        filter.addAction("gaipai");
        filter.addAction("xiugai");
        filter.addAction("stopDW");
        filter.addAction("stopService");
        filter.addAction("HightLocation");
        filter.addAction("LowLocation");
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter, AppConfig.PRIVATE_BROADCAST, null);
        }
    }

    /**
     * 广播处理
     */
    public class MyBroadcastReciever extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each action is checked on its own. "stopDW" stops tracking but keeps the service and
            // its notification, "stopService" tears the service down, and "HightLocation" or
            // "LowLocation" restarts the shared client in that mode.
            if (("newOrder").equals(intent.getAction())) {
                boolean newOrderFlag = AppState.newOrderSpeaking;
            }
            if (("stopDW").equals(intent.getAction())) {
                stopLocation();
            }

            if (("stopService").equals(intent.getAction())) {
                c_2.b(TAG, "停止服务1");
                stopServiceCompletely();
            }

            if (("HightLocation").equals(intent.getAction())) {
                startHighAccuracyLocation();
            }

            if (("LowLocation").equals(intent.getAction())) {
                startLowPowerLocation();
            }

        }

    }
}
