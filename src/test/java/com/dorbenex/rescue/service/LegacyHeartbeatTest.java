package com.dorbenex.rescue.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.dorbenex.rescue.AppConfig;
import com.dorbenex.rescue.app.ServerConfig;
import com.dorbenex.rescue.host.DeviceHost;
import com.dorbenex.rescue.locationservicedemo.LocationService;
import com.dorbenex.rescue.support.StandIn;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.SharedSessionStore;

/**
 * The older version's location service (started by the watchdogs with the stored type): its v1
 * heartbeat carries the device's fix to the server, and a "log out" answer becomes the offline
 * broadcast.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyHeartbeatTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        AppConfig.switchServer(ServerConfig.baseUrl());
        // Android binds services for real: NotiService binds LocationHelperService.
        System.setProperty("robolectric.bindRealServices", "true");
        LocationService.locationClient = null;
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void tearDown() {
        System.clearProperty("robolectric.bindRealServices");
    }

    /** Time passes with the GPS reporting lat, lng, until the condition holds. */
    private void at(double lat, double lng, BooleanSupplier condition) {
        StandIn.await(() -> {
            DeviceHost.deviceAt(lat, lng);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return condition.getAsBoolean();
        });
    }

    private static boolean heartbeat(String phone, String result) {
        return StandIn.output().stream().anyMatch(l -> l.contains("POST /v1/user/update-status -> 200 " + result)
                && l.endsWith("[" + phone + "]"));
    }

    @Test
    public void heartbeatCarriesTheFixAndResultTwoSendsOffline() throws Exception {
        String phone = "13800015001";
        StandIn.http("POST", "v2/auth/message", "mobile=" + phone);
        String login = StandIn.http("POST", "v2/auth/get-access-token",
                "type=1&username=" + phone + "&code=" + StandIn.smsCode(phone));
        SharedSessionStore.getInstance().saveToken(JsonParser.parseString(login).getAsJsonObject()
                .getAsJsonObject("data").get("access_token").getAsString());

        Robolectric.buildService(LocationService.class, new Intent().putExtra("type", 1)).create().startCommand(0, 1);
        at(30.61, 114.42, () -> heartbeat(phone, "v1 result 1"));
        // The server holds the fix (AMap gives it in its own datum, a few hundred metres off).
        JsonObject driver = null;
        for (JsonElement d : JsonParser.parseString(StandIn.http("GET", "dispatch/list", null)).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonArray("drivers")) {
            driver = phone.equals(d.getAsJsonObject().get("phone").getAsString()) ? d.getAsJsonObject() : driver;
        }
        assertEquals(30.61, driver.get("lat").getAsDouble(), 0.01);
        assertEquals(114.42, driver.get("lng").getAsDouble(), 0.01);

        // The home screen listens for "offline" (signed in on another phone).
        boolean[] offline = new boolean[1];
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                offline[0] = true;
            }
        }, new IntentFilter("offline"), Context.RECEIVER_NOT_EXPORTED);
        StandIn.command("logout " + phone);
        at(30.61, 114.42, () -> offline[0]);
    }
}
