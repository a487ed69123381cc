package com.dorbenex.rescue.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import me.dorbenex.rescue.base.AppState;

/**
 * Receives the alarm JjSosLongService sets 90 s after each start and starts the service again, so
 * the on-duty heartbeat repeats. The service's onStartCommand then takes a fix, posts it and sets
 * the next alarm. Once the driver is off duty (or logged out) the alarm ends the chain.
 */
public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!AppState.isTakingOrders) {
            return;
        }
        Intent service = new Intent(context, JjSosLongService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(service);
        } else {
            context.startService(service);
        }
    }
}
