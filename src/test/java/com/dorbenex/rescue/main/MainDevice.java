package com.dorbenex.rescue.main;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import com.dorbenex.rescue.host.DeviceHost;
import com.dorbenex.rescue.service.JjSosLongService;
import com.dorbenex.rescue.support.StandIn;
import com.dorbenex.rescue.ui.main.MainActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.igexin.sdk.PushManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;

import me.dorbenex.rescue.base.AppState;
import unnamed.SharedSessionStore;

/**
 * Test support for the main-screen jobs: the device (location fixes, permissions, the services and
 * alarms Android would run for the app) and a driver on the stand-in server.
 */
final class MainDevice {
    final Application app = RuntimeEnvironment.getApplication();
    /** The app's running services by class, as Android keeps one instance of each. */
    final Map<String, ServiceController<? extends Service>> services = new LinkedHashMap<>();
    String token;
    private double[] position;

    MainDevice() {
        AppState.isTakingOrders = false;
        AppState.isOrderInProgress = false;
        AppState.locateOnStart = false;
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, "android.permission.ACCESS_BACKGROUND_LOCATION",
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SharedSessionStore.getInstance().saveShowLocation(true);
    }

    /**
     * Lets time pass (the device clock with the real one) until the condition holds: the GPS
     * reports the position every second, and what the app asks Android for is carried out.
     */
    void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        long nextFix = 0;
        while (true) {
            step();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            if (position != null && SystemClock.elapsedRealtime() >= nextFix) {
                locate(position[0], position[1]);
                nextFix = SystemClock.elapsedRealtime() + 1000;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** The device is at lat, lng (GPS and network). */
    void locate(double lat, double lng) {
        position = new double[]{lat, lng};
        DeviceHost.deviceAt(lat, lng);
    }

    /**
     * Logs phone in by SMS code with this install's push client id and saves the session, as the
     * login screen does. A complete driver has WeChat bound and the profile filled in.
     */
    String login(String phone, boolean complete) throws Exception {
        StandIn.http("POST", "v2/auth/message", "mobile=" + phone);
        String code = StandIn.smsCode(phone);
        String cid = PushManager.getInstance().getClientid(app);
        token = data(StandIn.http("POST", "v2/auth/get-access-token",
                "type=1&username=" + phone + "&code=" + code + "&getui_cid=" + cid)).get("access_token").getAsString();
        SharedSessionStore.getInstance().saveToken(token);
        if (complete) {
            call("POST", "v2/user/wx-bind", "wx_openid=o" + phone);
            call("POST", "v2/user/info-submit", "name=" + StandIn.enc("张三") + "&license=" + StandIn.enc("鄂A12345"));
        }
        String info = call("GET", "v2/user/user-info", null);
        SharedSessionStore.getInstance().saveUserInfo(com.dorbenex.rescue.app.AppApplication.gson.fromJson(
                json(info).get("data"), com.dorbenex.rescue.entity.UserInfoEntity.class));
        return token;
    }

    /** A complete driver opens the main screen at 30.52,114.31 and is on duty once it returns. */
    MainActivity onDuty(String phone) throws Exception {
        return onDutyController(phone).get();
    }

    ActivityController<MainActivity> onDutyController(String phone) throws Exception {
        login(phone, true);
        locate(30.52, 114.31);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> AppState.isTakingOrders && running(JjSosLongService.class));
        return main;
    }

    /** A dispatcher order near lat, lng; returns its id. */
    static String dispatch(double lat, double lng, String address) throws Exception {
        return dispatch(lat, lng, address, 2);
    }

    /** A dispatcher order of a service type (1 towing, 2 tyre change, ...); returns its id. */
    static String dispatch(double lat, double lng, String address, int type) throws Exception {
        JsonObject r = json(StandIn.http("POST", "dispatch/order",
                "lat=" + lat + "&lng=" + lng + "&address=" + StandIn.enc(address) + "&type=" + type));
        return r.getAsJsonObject("data").getAsJsonObject("order").get("id").getAsString();
    }

    /** Heartbeats the server answered with 200 for this driver at 30.5x. */
    static int heartbeats(String phone) {
        int n = 0;
        for (String line : StandIn.output()) {
            if (line.contains("/v2/user/update-status -> 200 code 200 fix 30.5") && line.endsWith("[" + phone + "]")) {
                n++;
            }
        }
        return n;
    }
    /** The server's view of this driver (dispatcher list). */
    static JsonObject serverDriver(String phone) throws Exception {
        for (com.google.gson.JsonElement d : data(StandIn.http("GET", "dispatch/list", null)).getAsJsonArray("drivers")) {
            if (d.getAsJsonObject().get("phone").getAsString().equals(phone)) {
                return d.getAsJsonObject();
            }
        }
        throw new AssertionError("no driver " + phone);
    }

    static String orderStatus(String id) throws Exception {
        for (com.google.gson.JsonElement o : data(StandIn.http("GET", "dispatch/list", null)).getAsJsonArray("orders")) {
            if (o.getAsJsonObject().get("id").getAsString().equals(id)) {
                return o.getAsJsonObject().get("status").getAsString();
            }
        }
        throw new AssertionError("no order " + id);
    }

    /** Runs what the app asked Android for: services started and stopped, alarms that are due. */
    void step() {
        shadowOf(Looper.getMainLooper()).idle();
        ShadowApplication sa = shadowOf(app);
        for (int round = 0; round < 10; round++) {
            boolean changed = false;
            Intent started;
            while ((started = sa.getNextStartedService()) != null) {
                startService(started);
                changed = true;
            }
            Intent stopped;
            while ((stopped = sa.getNextStoppedService()) != null) {
                ServiceController<? extends Service> c = services.remove(stopped.getComponent().getClassName());
                if (c != null) {
                    c.destroy();
                }
                changed = true;
            }
            for (String name : new ArrayList<>(services.keySet())) {
                if (shadowOf(services.get(name).get()).isStoppedBySelf()) {
                    services.remove(name).destroy();
                    changed = true;
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
            if (!changed) {
                return;
            }
        }
    }

    /** Lets ms of device time pass. */
    void pass(long ms) {
        long until = SystemClock.elapsedRealtime() + ms;
        await(() -> SystemClock.elapsedRealtime() >= until);
    }

    /** Lets time pass to the next alarm and fires it (as the alarm clock would). */
    boolean fireNextAlarm() throws Exception {
        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(am).getNextScheduledAlarm();
        if (alarm == null) {
            return false;
        }
        // Meanwhile the GPS goes on reporting the position every second.
        while (SystemClock.elapsedRealtime() < alarm.getTriggerAtMs()) {
            if (position != null) {
                locate(position[0], position[1]);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(
                    Math.min(1000, alarm.getTriggerAtMs() - SystemClock.elapsedRealtime())));
        }
        PendingIntent operation = alarm.operation;
        am.cancel(operation);
        operation.send();
        step();
        return true;
    }

    boolean running(Class<? extends Service> cls) {
        return services.containsKey(cls.getName());
    }

    @SuppressWarnings("unchecked")
    private void startService(Intent intent) {
        String name = intent.getComponent().getClassName();
        ServiceController<? extends Service> c = services.get(name);
        if (c == null) {
            try {
                c = Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent).create();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            services.put(name, c);
        }
        c.withIntent(intent).startCommand(0, 1);
    }

    /** A REST call as the logged-in driver; returns the body and fails unless the code is 200. */
    String call(String method, String path, String form) throws Exception {
        return callAs(token, method, path, form);
    }

    /** Another driver, logged in on some other phone; returns its token. */
    static String otherDriver(String phone) throws Exception {
        StandIn.http("POST", "v2/auth/message", "mobile=" + phone);
        String code = StandIn.smsCode(phone);
        return data(StandIn.http("POST", "v2/auth/get-access-token", "type=1&username=" + phone + "&code=" + code))
                .get("access_token").getAsString();
    }

    static String callAs(String token, String method, String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("rescue.server") + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("access-token", token);
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        String body = read(c.getInputStream());
        if (json(body).get("code").getAsInt() != 200) {
            throw new AssertionError(path + ": " + body);
        }
        return body;
    }

    /** Uploads a photo the way the Qiniu form upload does; returns its hash. */
    String upload() throws Exception {
        String upToken = data(call("GET", "v2/qiniu/get-token", null)).get("token").getAsString();
        String b = "----s8" + System.nanoTime();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        body.write(("--" + b + "\r\nContent-Disposition: form-data; name=\"token\"\r\n\r\n" + upToken + "\r\n"
                + "--" + b + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"p.jpg\"\r\n"
                + "Content-Type: application/octet-stream\r\n\r\n" + System.nanoTime()).getBytes(StandardCharsets.UTF_8));
        body.write(("\r\n--" + b + "--\r\n").getBytes(StandardCharsets.UTF_8));
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("rescue.server")).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + b);
        c.getOutputStream().write(body.toByteArray());
        return json(read(c.getInputStream())).get("hash").getAsString();
    }

    static JsonObject json(String body) {
        return JsonParser.parseString(body).getAsJsonObject();
    }

    static JsonObject data(String body) {
        return json(body).getAsJsonObject("data");
    }

    private static String read(InputStream in) throws Exception {
        try (InputStream s = in) {
            return new String(s.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
