/*
 * Runs as a notification listener whose main job is a watchdog. A countdown timer started in
 * onCreate ticks once a minute for 24 hours. On each tick it checks whether the location service
 * and the push service are running and starts any that is not. When the day ends, onFinish calls
 * onCreate again, which restarts the timer so the checks continue, and onDestroy cancels it.
 * Posted notifications are only logged.
 */
package com.dorbenex.rescue.service;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.dorbenex.rescue.locationservicedemo.LocationService;
import com.dorbenex.rescue.locationservicedemo.PollReceiver;
import com.dorbenex.rescue.util.LocationUpdater;
import com.common.logging.Logger;
import com.igexin.sdk.PushService;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class DService extends NotificationListenerService{
	PollReceiver pollReceiver;
	// Every minute for a day, restarts the location and push services if they have stopped
	CountDownTimer watchdogTimer = new CountDownTimer(86400000L,60000L){
        @Override
		public void onTick(long father) {
        	boolean isLocationService=LocationUpdater.isServiceRunning(DService.this, "com.dorbenex.rescue.locationservicedemo.LocationService");
        	boolean isGetuiService = LocationUpdater.isServiceRunning(DService.this, "com.igexin.sdk.PushService");
        	// The mode comes from the shared preference "type", and a missing value defaults to 3.
        	// Mode 3 never triggers a location restart. For example, type 1 with the service down
        	// starts it with 1 passed as the "type" extra.
        	int type = getSharedPreferences("type", MODE_MULTI_PROCESS).getInt("type", 3);
             if(type!=0x3 && !isLocationService){
            	 Logger.log("dservice", "重启服务type:"+type);
	        	Intent sou = new Intent(DService.this,LocationService.class);
	        	sou.putExtra("type", type);
	        	startService(sou);
             }else{
            	 Logger.log("dservice", "不需要重启服务type:"+type);
             }
             if(!isGetuiService){
            	 Logger.log("dservice", "重启push");
	        	Intent push = new Intent(DService.this,PushService.class);
	        	startService(push);
             }else{
            	 Logger.log("dservice", "不需要重启push");
             }
             
             
		}

		@Override
		public void onFinish() {
			DService.this.onCreate();
			
		}
		
	};
	@Override
	public void onCreate() {
		super.onCreate();
		watchdogTimer.start();
	}
	@Override
	public void onDestroy() {
		watchdogTimer.cancel();
		super.onDestroy();
	}
	@Override
	public void onNotificationPosted(StatusBarNotification paramStatusBarNotification) {
		System.out.println("服务测试:NotificationListenerService有消息");
	}
	@Override
	public void onNotificationRemoved(StatusBarNotification paramStatusBarNotification) {

	}


}
