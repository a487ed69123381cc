/*
 * Runs as a sticky foreground service that keeps one continuous location client running in either
 * a high-accuracy or a low-power mode, chosen by the start intent's "type" extra and later by
 * broadcasts. Every fix enters onLocationChanged, which drops points more than a minute old and
 * rebroadcasts those with an address to in-app pages. It posts error-free fixes, with the device
 * id and front/back status, to a status URL, and reports each fix to the location strategy when
 * that strategy was enabled at start. A server result of 2 turns into an "offline" broadcast. The
 * receiver registered in onCreate maps in-app actions to mode switches, stopping, status changes
 * and session updates, and all of them share the static client and option.
 */
package com.dorbenex.rescue.locationservicedemo;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;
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
import com.dorbenex.rescue.utils.DeviceIdUtils;
import com.dorbenex.rescue.util.SessionManager;
import com.dorbenex.rescue.util.ThreadUtil;
import com.dorbenex.rescue.view.MainActivity2020;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationService extends NotiService implements AMapLocationListener {
    /**
     * Created and registered in registerReceivers, which onCreate calls once per service instance.
     */
    public MyBroadcastReciever receiver;
    public static String TAG = "LocationService";
    /**
     * Starts as the configured status URL; uploadLocation replaces it on every upload while
     * AppConfig.DEBUG is set.
     */
    private String uploadUrl = AppConfig.UPDATE_STATUS_URL;
    /**
     * Sent as "front" with every upload. It starts at 3 and is replaced by the "front" broadcast's
     * extra, which defaults to 2 when the extra is absent.
     */
    public int frontStatus = 3;
    private LocationStrategy locationStrategy = new DefaultLocationStrategy();
    /**
     * Set to true only in onStartCommand when the strategy reports itself enabled, and never reset
     * here, so once set every later fix keeps reaching the strategy.
     */
    private boolean strategyActive = false;
    //初始化client
    public static AMapLocationClient locationClient = null;
    //init Option
    public static AMapLocationClientOption locationOption = null;
    @Override
    public void onCreate() {
        // The receiver is registered here, before any start command, so mode and stop broadcasts
        // are heard for the whole life of this instance.
        super.onCreate();
        // 注册自定义变化广播接收器
        registerReceivers();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Can run several times for one instance; each run restarts the client in the requested
        // mode because both start methods stop the client first.
        super.onStartCommand(intent, flags, startId);

        startForegroundNotification();

//        开启定位对设备id初始化
        deviceId = DeviceIdUtils.getDeviceId();

        // The strategy is asked again on every start command, but a false answer does not clear an
        // earlier true.
        if (locationStrategy.isEnabled(getApplicationContext())) {
            strategyActive = true;
            locationStrategy.start(getApplicationContext());
        }

        // 获取要开启的定位服务的类型（服务被系统重启时intent可能为空）
        int type = intent != null ? intent.getIntExtra("type", 2) : 2;
        // Any value other than 1, including the default used when the system restarts the service
        // with a null intent, takes the low-power path below.
        com.c.a.c_2.b(TAG, "开启定位type:" + type);
        // type：1 高精度；     2：低功耗
        if (type == 1) {
            startHighAccuracyLocation();
        } else {
            bindHelperService();
        }

        // START_STICKY makes the system recreate the service after it is killed, which is why the
        // type lookup above tolerates a null intent.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Notification teardown comes before stopping the client; the static client and option
        // stay allocated for reuse.
        stopForegroundNotification();
        stopLocation();
        super.onDestroy();
    }



    /**
     * Sets up continuous low-power tracking: battery-saving mode, cache off, address lookup on,
     * one fix every 50000 ms. A fresh option object is built on each call, and all settings must
     * be in place before startLocation for them to apply.
     */
    void bindHelperService() {

        //先停止其他服务
        LocationService.this.stopLocation();
        // The static client is created once and reused across mode switches and service instances,
        // so only its option and listener are replaced here.
        if(locationClient == null) {
            locationClient = new AMapLocationClient(getApplicationContext());
        }

        //**********************init以下设定在调用startLocation()前调用才有效*************************//

        locationOption = new AMapLocationClientOption();
        //设置定位模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        //连续定位，非单次定位
        locationOption.setOnceLocation(false);

        //关闭缓存定位
        locationOption.setLocationCacheEnable(false);


        //设置定位间隔,单位毫秒
        locationOption.setInterval(50000);

        //返回地址信息（逆地理编码）
        locationOption.setNeedAddress(true);

//        华为机型定制
        if (Build.MANUFACTURER.equals("HUAWEI")){
            //设置定位模式
            com.c.a.c_2.b("定位服务","启动华为模式定位");
            // Only an exact "HUAWEI" manufacturer string matches; this overrides the mode and
            // interval set above, giving high accuracy every 170000 ms instead of battery saving
            // every 50000 ms.
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationOption.setInterval(170000);
        }


        // Reached on every device, including after the HUAWEI branch.
        com.c.a.c_2.b("定位服务","启动普通模式定位");
        //给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);
        // This instance becomes the listener, so fixes from the shared static client arrive in
        // this service's onLocationChanged.
        locationClient.setLocationListener(this);

        //开始定位
        locationClient.startLocation();

        com.c.a.c_2.b(TAG, "启动低功耗定位");

    }

    /**
     * Same setup as the low-power path but in high-accuracy mode with a 10000 ms interval and no
     * manufacturer override.
     */
    void startHighAccuracyLocation() {

        //先停止其他服务
        LocationService.this.stopLocation();

        //初始化client
        if(locationClient == null) {
            // Reuses any client left by an earlier call or an earlier service instance.
            locationClient = new AMapLocationClient(getApplicationContext());
        }
        //init Option
        locationOption = new AMapLocationClientOption();

        //设置定位模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //连续定位，非单次定位
        locationOption.setOnceLocation(false);

        //关闭缓存定位
        locationOption.setLocationCacheEnable(false);

        //设置定位间隔,单位毫秒
        locationOption.setInterval(10000);
        //返回地址信息（逆地理编码）
        locationOption.setNeedAddress(true);
        //给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);
        locationClient.setLocationListener(this);

        //开始定位
        locationClient.startLocation();
        com.c.a.c_2.b(TAG, "启动高精度定位");

    }



    // method: stop AMap Location
    void stopLocation() {
        //停止定位
        if(locationClient != null) {
            // Only pauses updates; the client object is kept, so restarting needs one of the two
            // start methods to reapply an option and the listener.
            locationClient.stopLocation();
            com.c.a.c_2.b(TAG, "心跳停止");
        }
    }

    /**------------------------------
     心跳
     -----------------------------*/

    String deviceId;

    /**
     * Builds the heartbeat parameters from one fix and posts them asynchronously; the server's
     * reply decides whether the app is told to go offline.
     */
    private void uploadLocation(AMapLocation loc) {

        if (AppConfig.DEBUG) {
            // The debug URL is rebuilt on each call and left in the field, so it stays in effect
            // for the service's lifetime.
            uploadUrl = AppConfig.baseUrl + "v1/user/update-status";
        }

        com.c.a.c_2.b(TAG, "服务测试:"+loc.getLocationType());

        //坐标打包
        // 经纬度，时间，前后台状态，deviceid
        try {
            Map<String, Object> params = new HashMap<>();
            // Latitude and longitude go as strings, while time and front go as numbers.
            params.put("lat", String.valueOf(loc.getLatitude()));
            params.put("lng", String.valueOf(loc.getLongitude()));
            params.put("deviceid", deviceId);
            // Converts the fix time from milliseconds to whole seconds by long division, e.g. 5500
            // ms becomes 5.
            params.put("time", loc.getTime()/1000);
            params.put("front", frontStatus);

            com.c.a.c_2.b("breaf心跳-----前", params.toString());

            //上传数据
            new PostRequestTask(LocationService.this, new ResponseCallback() {
                @Override
                public void onSuccess(Object response) {
                    try {
                        com.c.a.c_2.b("breaf心跳", response.toString());
                        JSONObject object = new JSONObject(response.toString());
                        System.out.println("amap服务测试"+object.toString());
                        // A reply without an integer "result" throws JSONException, which is
                        // caught below; any result other than 2 is ignored.
                        int result = object.getInt("result");
                        Log.d("user_result",result+"---1");

                        if (result==2){
                            sendOfflineBroadcast();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                @Override
                public void onFailure(Object response) {
                }
            }).execute(uploadUrl, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**定位回调，广播并上传定位结果*/
    @Override
    public void onLocationChanged(AMapLocation loc) {
        // Called by the location client for each fix, including failed ones, which carry a
        // non-zero error code.
        System.out.println("amapservice:精度" + loc.getAccuracy() + loc.toString());

        if (loc.getErrorCode() == 6) {
            // Error code 6 gets its detail text passed on before the age check, so it happens even
            // for stale fixes.
            com.c.a.c_2.b("LocationService",loc.getLocationDetail());
        }
            // 忽略一分钟之前的定位点
            if ((System.currentTimeMillis() - loc.getTime()) > 60 * 1000 ) {
            // Drops fixes whose timestamp is more than 60000 ms behind the device clock, e.g. a
            // 61-second-old fix returns here with no broadcast, upload or strategy call, while one
            // exactly 60 seconds old passes.
            return;
        }

        // Called for failed fixes too, but broadcastLocation sends nothing unless the fix has a
        // non-empty address.
        broadcastLocation(loc);

//        deviceId为空时重新获取
        if (deviceId == null) {
            // Fetched before the upload so the heartbeat carries an id whenever one can be
            // obtained.
            deviceId = DeviceIdUtils.getDeviceId();
        }

        if (loc.getErrorCode() == 0) {
            // Only error-free fixes are uploaded.
            uploadLocation(loc);
        }

        // When the strategy was never enabled, processing ends after the broadcast and upload.
        if (!strategyActive) {
            return;
        }

        if(loc.getErrorCode() == 0) {
            // Success and error both pass the current session info; they differ only in which
            // contact info is fetched and in the error code given to the error callback.
            locationStrategy.onLocationSuccess(getApplicationContext(), SessionInfo.getInstance().getInfo(getApplicationContext()), ContactInfo.getInstance().getLocationInfo(getApplicationContext()));
        } else {
            locationStrategy.onLocationError(getApplicationContext(), loc.getErrorCode(), SessionInfo.getInstance().getInfo(getApplicationContext()), ContactInfo.getInstance().getErrorInfo(getApplicationContext()));
        }
    }

    /**发送动态更新的状态信息到启动服务的页面*/
    private void broadcastLocation(final AMapLocation loc){
        // Built and sent on a background thread, so the intent reads the fix after this method has
        // returned.
        ThreadUtil.runInBackground(new Runnable() {
            @Override
            public void run() {
                Intent location = new Intent("location_in_background");
                // Restricting the intent to this app's package keeps the location out of other
                // apps' receivers.
                location.setPackage(getPackageName());

                // A fix with an empty or null address is not broadcast at all. Here "time" stays
                // in milliseconds, unlike the seconds value uploaded.
                if (!TextUtils.isEmpty(loc.getAddress())) {
                    location.putExtra("lat", loc.getLatitude());
                    location.putExtra("lng", loc.getLongitude());
                    location.putExtra("address", loc.getAddress());
                    location.putExtra("street", loc.getStreet());
                    location.putExtra("time", loc.getTime());
                    location.putExtra("type", loc.getLocationType());
                    location.putExtra("Accuracy", loc.getAccuracy());
                    com.c.a.c_2.b(TAG, "服务发送广播GPStype:"+loc.getLocationType()+",  Accuracy:"+loc.getAccuracy()+",    address"+loc.getAddress());
                    sendBroadcast(location);
                }
            }
        });
    }

    //测试用：循环发送测试广播
    private void broadcastTestInBackground() {
        // Sends 10000 broadcasts 100 ms apart on the calling thread, blocking it for about 1000
        // seconds.
        int i=0;
        while (i<10000) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            Intent test = new Intent("test_in_background");
            // Carries the count before the increment, so receivers see 0 through 9999.
            test.putExtra("times", i);
            test.putExtra("aaaa", "ASJOI JPIJOIPJPKJPIJPIP洁癖欧精辟 欧帕斯的交付给is的j;kdfjg'sjfs提同事IT界公司srotjgpisdjtg;oASJOI JPIJOIPJPKJPIJPIP洁癖欧精辟 欧帕斯的交付给is的j;kdfjg'sjfs提同事IT界公司srotjgpisdjtg;oASJOI JPIJOIPJPKJPIJPIP洁癖欧精辟 欧帕斯的交付给is的j;kdfjg'sjfs提同事IT界公司srotjgpisdjtg;oASJOI JPIJOIPJPKJPIJPIP洁癖欧精辟 欧帕斯的交付给is的j;kdfjg'sjfs提同事IT界公司srotjgpisdjtg;oASJOI JPIJOIPJPKJPIJPIP洁癖欧精辟 欧帕斯的交付给is的j;kdfjg'sjfs提同事IT界公司srotjgpisdjtg;oASJOI JPIJOIPJPKJPIJPIP洁癖欧精辟 欧帕斯的交付给is的j;kdfjg'sjfs提同事IT界公司srotjgpisdjtg;oASJOI JPIJOIPJPKJPIJPIP洁癖欧精辟 欧帕斯的交付给is的j;kdfjg'sjfs提同事IT界公司srotjgpisdjtg;oASJOI JPIJOIPJPKJPIJPIP洁癖欧精辟 欧帕斯的交付给is的j;kdfjg'sjfs提同事IT界公司srotjgpisdjtg;oASJOI JPIJOIPJPKJPIJPIP洁癖欧精辟 欧帕斯的交付给is的j;kdfjg'sjfs提同事IT界公司srotjgpisdjtg;oASJOI JPIJOIPJPKJPIJPIP洁癖欧精辟 欧帕斯的交付给is的j;kdfjg'sjfs提同事IT界公司srotjgpisdjtg;oASJOI JPIJOIPJPKJPIJPIP洁癖欧精辟 欧帕斯的交付给is的j;kdfjg'sjfs提同事IT界公司srotjgpisdjtg;oASJOI JPIJOIPJPKJPIJPIP洁癖欧精辟 欧帕斯的交付给is的j;kdfjg'sjfs提同事IT界公司srotjgpisdjtg;oASJOI JPIJOIPJPKJPIJPIP洁癖欧精辟 欧帕斯的交付给is的j;kdfjg'sjfs提同事IT界公司srotjgpisdjtg;oASJOI JPIJOIPJPKJPIJPIP洁癖欧精辟 欧帕斯的交付给is的j;kdfjg'sjfs提同事IT界公司srotjgpisdjtg;oASJOI JPIJOIPJPKJPIJPIP洁癖欧精辟 欧帕斯的交付给is的j;kdfjg'sjfs提同事IT界公司srotjgpisdjtg;oASJOI JPIJOIPJPKJPIJPIP洁癖欧精辟 欧帕斯的交付给is的j;kdfjg'sjfs提同事IT界公司srotjgpisdjtg;oASJOI JPIJOIPJPKJPIJPIP洁癖欧精辟 欧帕斯的交付给is的j;kdfjg'sjfs提同事IT界公司srotjgpisdjtg;oASJOI JPIJOIPJPKJPIJPIP洁癖欧精辟 欧帕斯的交付给is的j;kdfjg'sjfs提同事IT界公司srotjgpisdjtg;oASJOI JPIJOIPJPKJPIJPIP洁癖欧精辟 欧帕斯的交付给is的j;kdfjg'sjfs提同事IT界公司srotjgpisdjtg;oASJOI JPIJOIPJPKJPIJPIP洁癖欧精辟 欧帕斯的交付给is的j;kdfjg'sjfs提同事IT界公司srotjgpisdjtg;oASJOI JPIJOIPJPKJPIJPIP洁癖欧精辟 欧帕斯的交付给is的j;kdfjg'sjfs提同事IT界公司srotjgpisdjtg;oASJOI JPIJOIPJPKJPIJPIP洁癖欧精辟 欧帕斯的交付给is的j;kdfjg'sjfs提同事IT界公司srotjgpisdjtg;oASJOI JPIJOIPJPKJPIJPIP洁癖欧精辟 欧帕斯的交付给is的j;kdfjg'sjfs提同事IT界公司srotjgpisdjtg;oASJOI JPIJOIPJPKJPIJPIP洁癖欧精辟 欧帕斯的交付给is的j;kdfjg'sjfs提同事IT界公司srotjgpisdjtg;oASJOI JPIJOIPJPKJPIJPIP洁癖欧精辟 欧帕斯的交付给is的j;kdfjg'sjfs提同事IT界公司srotjgpisdjtg;oASJOI JPIJOIPJPKJPIJPIP洁癖欧精辟 欧帕斯的交付给is的j;kdfjg'sjfs提同事IT界公司srotjgpisdjtg;oASJOI JPIJOIPJPKJPIJPIP洁癖欧精辟 欧帕斯的交付给is的j;kdfjg'sjfs提同事IT界公司srotjgpisdjtg;oASJOI JPIJOIPJPKJPIJPIP洁癖欧精辟 欧帕斯的交付给is的j;kdfjg'sjfs提同事IT界公司srotjgpisdjtg;oASJOI JPIJOIPJPKJPIJPIP洁癖欧精辟 欧帕斯的交付给is的j;kdfjg'sjfs提同事IT界公司srotjgpisdjtg;oASJOI JPIJOIPJPKJPIJPIP洁癖欧精辟 欧帕斯的交付给is的j;kdfjg'sjfs提同事IT界公司srotjgpisdjtg;oASJOI JPIJOIPJPKJPIJPIP洁癖欧精辟 欧帕斯的交付给is的j;kdfjg'sjfs提同事IT界公司srotjgpisdjtg;oASJOI JPIJOIPJPKJPIJPIP洁癖欧精辟 欧帕斯的交付给is的j;kdfjg'sjfs提同事IT界公司srotjgpisdjtg;oASJOI JPIJOIPJPKJPIJPIP洁癖欧精辟 欧帕斯的交付给is的j;kdfjg'sjfs提同事IT界公司srotjgpisdjtg;oASJOI JPIJOIPJPKJPIJPIP洁癖欧精辟 欧帕斯的交付给is的j;kdfjg'sjfs提同事IT界公司srotjgpisdjtg;oASJOI JPIJOIPJPKJPIJPIP洁癖欧精辟 欧帕斯的交付给is的j;kdfjg'sjfs提同事IT界公司srotjgpisdjtg;oASJOI JPIJOIPJPKJPIJPIP洁癖欧精辟 欧帕斯的交付给is的j;kdfjg'sjfs提同事IT界公司srotjgpisdjtg;oASJOI JPIJOIPJPKJPIJPIP洁癖欧精辟 欧帕斯的交付给is的j;kdfjg'sjfs提同事IT界公司srotjgpisdjtg;oASJOI JPIJOIPJPKJPIJPIP洁癖欧精辟 欧帕斯的交付给is的j;kdfjg'sjfs提同事IT界公司srotjgpisdjtg;oASJOI JPIJOIPJPKJPIJPIP洁癖欧精辟 欧帕斯的交付给is的j;kdfjg'sjfs提同事IT界公司srotjgpisdjtg;oASJOI JPIJOIPJPKJPIJPIP洁癖欧精辟 欧帕斯的交付给is的j;kdfjg'sjfs提同事IT界公司srotjgpisdjtg;oASJOI JPIJOIPJPKJPIJPIP洁癖欧精辟 欧帕斯的交付给is的j;kdfjg'sjfs提同事IT界公司srotjgpisdjtg;oASJOI JPIJOIPJPKJPIJPIP洁癖欧精辟 欧帕斯的交付给is的j;kdfjg'sjfs提同事IT界公司srotjgpisdjtg;oASJOI JPIJOIPJPKJPIJPIP洁癖欧精辟 欧帕斯的交付给is的j;kdfjg'sjfs提同事IT界公司srotjgpisdjtg;oASJOI JPIJOIPJPKJPIJPIP洁癖欧精辟 欧帕斯的交付给is的j;kdfjg'sjfs提同事IT界公司srotjgpisdjtg;oASJOI JPIJOIPJPKJPIJPIP洁癖欧精辟 欧帕斯的交付给is的j;kdfjg'sjfs提同事IT界公司srotjgpisdjtg;oASJOI JPIJOIPJPKJPIJPIP洁癖欧精辟 欧帕斯的交付给is的j;kdfjg'sjfs提同事IT界公司srotjgpisdjtg;oASJOI JPIJOIPJPKJPIJPIP洁癖欧精辟 欧帕斯的交付给is的j;kdfjg'sjfs提同事IT界公司srotjgpisdjtg;oASJOI JPIJOIPJPKJPIJPIP洁癖欧精辟 欧帕斯的交付给is的j;kdfjg'sjfs提同事IT界公司srotjgpisdjtg;oASJOI JPIJOIPJPKJPIJPIP洁癖欧精辟 欧帕斯的交付给is的j;kdfjg'sjfs提同事IT界公司srotjgpisdjtg;oASJOI JPIJOIPJPKJPIJPIP洁癖欧精辟 欧帕斯的交付给is的j;kdfjg'sjfs提同事IT界公司srotjgpisdjtg;oASJOI JPIJOIPJPKJPIJPIP洁癖欧精辟 欧帕斯的交付给is的j;kdfjg'sjfs提同事IT界公司srotjgpisdjtg;oASJOI JPIJOIPJPKJPIJPIP洁癖欧精辟 欧帕斯的交付给is的j;kdfjg'sjfs提同事IT界公司srotjgpisdjtg;oASJOI JPIJOIPJPKJPIJPIP洁癖欧精辟 欧帕斯的交付给is的j;kdfjg'sjfs提同事IT界公司srotjgpisdjtg;oASJOI JPIJOIPJPKJPIJPIP洁癖欧精辟 欧帕斯的交付给is的j;kdfjg'sjfs提同事IT界公司srotjgpisdjtg;oASJOI JPIJOIPJPKJPIJPIP洁癖欧精辟 欧帕斯的交付给is的j;kdfjg'sjfs提同事IT界公司srotjgpisdjtg;oASJOI JPIJOIPJPKJPIJPIP洁癖欧精辟 欧帕斯的交付给is的j;kdfjg'sjfs提同事IT界公司srotjgpisdjtg;oASJOI JPIJOIPJPKJPIJPIP洁癖欧精辟 欧帕斯的交付给is的j;kdfjg'sjfs提同事IT界公司srotjgpisdjtg;oASJOI JPIJOIPJPKJPIJPIP洁癖欧精辟 欧帕斯的交付给is的j;kdfjg'sjfs提同事IT界公司srotjgpisdjtg;oASJOI JPIJOIPJPKJPIJPIP洁癖欧精辟 欧帕斯的交付给is的j;kdfjg'sjfs提同事IT界公司srotjgpisdjtg;oASJOI JPIJOIPJPKJPIJPIP洁癖欧精辟 欧帕斯的交付给is的j;kdfjg'sjfs提同事IT界公司srotjgpisdjtg;oASJOI JPIJOIPJPKJPIJPIP洁癖欧精辟 欧帕斯的交付给is的j;kdfjg'sjfs提同事IT界公司srotjgpisdjtg;oASJOI JPIJOIPJPKJPIJPIP洁癖欧精辟 欧帕斯的交付给is的j;kdfjg'sjfs提同事IT界公司srotjgpisdjtg;oASJOI JPIJOIPJPKJPIJPIP洁癖欧精辟 欧帕斯的交付给is的j;kdfjg'sjfs提同事IT界公司srotjgpisdjtg;oASJOI JPIJOIPJPKJPIJPIP洁癖欧精辟 欧帕斯的交付给is的j;kdfjg'sjfs提同事IT界公司srotjgpisdjtg;oASJOI JPIJOIPJPKJPIJPIP洁癖欧精辟 欧帕斯的交付给is的j;kdfjg'sjfs提同事IT界公司srotjgpisdjtg;oASJOI JPIJOIPJPKJPIJPIP洁癖欧精辟 欧帕斯的交付给is的j;kdfjg'sjfs提同事IT界公司srotjgpisdjtg;oASJOI JPIJOIPJPKJPIJPIP洁癖欧精辟 欧帕斯的交付给is的j;kdfjg'sjfs提同事IT界公司srotjgpisdjtg;oASJOI JPIJOIPJPKJPIJPIP洁癖欧精辟 欧帕斯的交付给is的j;kdfjg'sjfs提同事IT界公司srotjgpisdjtg;oASJOI JPIJOIPJPKJPIJPIP洁癖欧精辟 欧帕斯的交付给is的j;kdfjg'sjfs提同事IT界公司srotjgpisdjtg;oASJOI JPIJOIPJPKJPIJPIP洁癖欧精辟 欧帕斯的交付给is的j;kdfjg'sjfs提同事IT界公司srotjgpisdjtg;oASJOI JPIJOIPJPKJPIJPIP洁癖欧精辟 欧帕斯的交付给is的j;kdfjg'sjfs提同事IT界公司srotjgpisdjtg;oASJOI JPIJOIPJPKJPIJPIP洁癖欧精辟 欧帕斯的交付给is的j;kdfjg'sjfs提同事IT界公司srotjgpisdjtg;oASJOI JPIJOIPJPKJPIJPIP洁癖欧精辟 欧帕斯的交付给is的j;kdfjg'sjfs提同事IT界公司srotjgpisdjtg;oASJOI JPIJOIPJPKJPIJPIP洁癖欧精辟 欧帕斯的交付给is的j;kdfjg'sjfs提同事IT界公司srotjgpisdjtg;oASJOI JPIJOIPJPKJPIJPIP洁癖欧精辟 欧帕斯的交付给is的j;kdfjg'sjfs提同事IT界公司srotjgpisdjtg;oASJOI JPIJOIPJPKJPIJPIP洁癖欧精辟 欧帕斯的交付给is的j;kdfjg'sjfs提同事IT界公司srotjgpisdjtg;oASJOI JPIJOIPJPKJPIJPIP洁癖欧精辟 欧帕斯的交付给is的j;kdfjg'sjfs提同事IT界公司srotjgpisdjtg;oASJOI JPIJOIPJPKJPIJPIP洁癖欧精辟 欧帕斯的交付给is的j;kdfjg'sjfs提同事IT界公司srotjgpisdjtg;oASJOI JPIJOIPJPKJPIJPIP洁癖欧精辟 欧帕斯的交付给is的j;kdfjg'sjfs提同事IT界公司srotjgpisdjtg;oASJOI JPIJOIPJPKJPIJPIP洁癖欧精辟 欧帕斯的交付给is的j;kdfjg'sjfs提同事IT界公司srotjgpisdjtg;oASJOI JPIJOIPJPKJPIJPIP洁癖欧精辟 欧帕斯的交付给is的j;kdfjg'sjfs提同事IT界公司srotjgpisdjtg;oASJOI JPIJOIPJPKJPIJPIP洁癖欧精辟 欧帕斯的交付给is的j;kdfjg'sjfs提同事IT界公司srotjgpisdjtg;oASJOI JPIJOIPJPKJPIJPIP洁癖欧精辟 欧帕斯的交付给is的j;kdfjg'sjfs提同事IT界公司srotjgpisdjtg;oASJOI JPIJOIPJPKJPIJPIP洁癖欧精辟 欧帕斯的交付给is的j;kdfjg'sjfs提同事IT界公司srotjgpisdjtg;oASJOI JPIJOIPJPKJPIJPIP洁癖欧精辟 欧帕斯的交付给is的j;kdfjg'sjfs提同事IT界公司srotjgpisdjtg;o");

            i++;
            com.c.a.c_2.b(TAG, "广播test:"+i);
            sendBroadcast(test);
        }
    }

    private int counter;

    // 发送下线广播
    private void sendOfflineBroadcast() {
        // Carries only the action and is not limited to this package, unlike the location
        // broadcast.
        Intent intent = new Intent("offline");
        sendBroadcast(intent);
    }

    /**
     * Shows a notification that opens MainActivity2020 when tapped, posts it under id 0 and uses
     * the same notification for startForeground.
     */
    private void showNotification(String notiText) {
        // 通知栏
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.logo_zxp)
                .setContentTitle("示例应用")
                .setContentText(notiText);

        Intent resultIntent = new Intent(this, MainActivity2020.class);

        // The task stack places the activity's declared parent beneath it, so Back from the opened
        // page goes to that parent.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addParentStack(MainActivity2020.class);
        stackBuilder.addNextIntent(resultIntent);
        // Request code 0 with FLAG_UPDATE_CURRENT means a matching existing pending intent is
        // reused with its extras replaced.
        PendingIntent resultPendingIntent =
                stackBuilder.getPendingIntent(
                        0,
                        PendingIntent.FLAG_UPDATE_CURRENT
                );

        mBuilder.setContentIntent(resultPendingIntent);
        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Notification noti = mBuilder.build();
        mNotificationManager.notify(0, noti);
        startForeground(0, noti);
    }

    /**
     * Runs the notification and location teardown from onDestroy directly, then asks the system to
     * stop this service through an explicit intent.
     */
    private void stopServiceFully() {
        com.c.a.c_2.b(TAG, "停止服务2");
        onDestroy();
        Intent intent = new Intent(this, LocationService.class);
        stopService(intent);
    }

    /**
     * Lists every action the service reacts to; an action missing from this filter never reaches
     * onReceive.
     */
    public void registerReceivers() {

        // 注册广播接收器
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

        filter.addAction("logout");
        filter.addAction("newcid");
//        收到新的用户数据时更新Session
        filter.addAction("newuser");

        filter.addAction("front");

        // From API 33 the receiver is registered as not exported. Older versions instead require
        // senders to hold AppConfig.PRIVATE_BROADCAST.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter, AppConfig.PRIVATE_BROADCAST, null);
        }
    }

    /**
     * Each action is checked with its own if rather than else-if, so exactly one branch runs per
     * intent, on the main thread, with direct access to the service's fields and methods.
     */
    public class MyBroadcastReciever extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // 如果是新订单
            if ("newOrder".equals(intent.getAction())) {
                boolean bool = AppState.newOrderSpeaking;
            }

//            前台切换后台
            if ("front".equals(intent.getAction())) {
                // A "front" intent without the extra sets the status to 2.
                int ff = intent.getIntExtra("front", 2);
                com.c.a.c_2.b("breaf心跳-----前台后台状态改变",ff+"");
                frontStatus = ff;
            }

            // 停止定位
            if ("stopDW".equals(intent.getAction())) {
                // Only pauses location; the service and its foreground notification stay up, and a
                // later "HightLocation" or "LowLocation" resumes tracking.
                stopLocation();
            }

            // 彻底停止定位服务
            if ("stopService".equals(intent.getAction())){
                com.c.a.c_2.b(TAG, "停止服务1");
                // The session is cleared before the service stops, which the "logout" action below
                // does not do.
                SessionManager.getInstance().clear(context);

                stopServiceFully();
            }

//        服务状态改变，高精度或者低精度定位
            if ("HightLocation".equals(intent.getAction())) {
                // Switching modes stops the current client first inside each start method, so the
                // two modes never run at once.
                startHighAccuracyLocation();
            }
            if ("LowLocation".equals(intent.getAction())) {
                bindHelperService();
            }
            if ("logout".equals(intent.getAction())){
                com.c.a.c_2.b(TAG, "关闭服务");
                // stopSelf leads to onDestroy, which stops location and the notification.
                LocationService.this.stopSelf();
            }
            if ("newcid".equals(intent.getAction())){
                String cid = intent.getStringExtra("cid");
                com.c.a.c_2.b("2进程得到cid",cid);
                // Stored in shared app state, where code running in this process can read it.
                AppState.pushClientId = cid;
            }
            if ("newuser".equals(intent.getAction())){
                String user = intent.getStringExtra("user");
                com.c.a.c_2.b("2进程得到user数据",user);
                try {
                    // Malformed user JSON is caught and leaves the saved session unchanged.
                    JSONObject userjson = new JSONObject(user);
                    SessionManager.getInstance().saveUser(context, userjson);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

    }

}
