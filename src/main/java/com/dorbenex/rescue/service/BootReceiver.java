/*
 * Reacts to broadcasts by printing one log line per recognised action. For the custom location
 * action, boot completion and the per-minute time tick, it also checks whether a named service is
 * among the running services. The check goes from checkLocationService to isServiceRunning, which
 * queries the ActivityManager and prints the outcome. Unlocking the screen is only logged.
 */
package com.dorbenex.rescue.service;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

public class BootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    	if (intent.getAction().equals("com.dorbenex.rescue.service.AMapLocationSrevice"))
    	{
    		System.out.println("服务测试:后台被了....");
    		checkLocationService(context);
    	}
    	if(Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction()))
    	{
    		System.out.println("服务测试:手机开机了....");
    		checkLocationService(context);
    	}
    	if(Intent.ACTION_USER_PRESENT.equals(intent.getAction()))
    	{
    		System.out.println("服务测试:手机解锁了....");
    	}
    	if(Intent.ACTION_TIME_TICK.equals(intent.getAction()))
    	{
    		System.out.println("服务测试:一分钟了....");
    		checkLocationService(context);
    	}
    }
    // Only logs whether the location service is running; the result is not used
    private void checkLocationService(Context context){
    	String lastingServiceAction="com.dorbenex.rescue.service.AMapLocationSrevice";
    	isServiceRunning(context,lastingServiceAction);
    	}
    	public boolean isServiceRunning(Context myContext,String ServiceName) 
    	{ 

    	    ActivityManager myManager = ( ActivityManager ) myContext 
    	            .getSystemService(Context.ACTIVITY_SERVICE); 
    	    List<ActivityManager.RunningServiceInfo> runningService = myManager 
    	            .getRunningServices(40); 
    	    boolean isWork=false; 
    	    if(runningService.size()<=0)return false;
    	    
    	    for ( int i = 0; i < runningService.size(); i++) { 

    	        // Compares the exact fully qualified class name of each running service's
    	        // component with the given name, and stops at the first match.
    	        if (runningService.get(i).service.getClassName().toString() 

    	                .equals(ServiceName)) { 

    	            isWork= true;
    	            break; 

    	        } 
    	 
    	    } 
    	    System.out.println("服务测试isWork:"+isWork);
    	    return isWork; 
    	     
    	} 
}
