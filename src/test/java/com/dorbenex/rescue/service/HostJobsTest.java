package com.dorbenex.rescue.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.dorbenex.rescue.locationservicedemo.LocationService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.PushService;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The jobs Android starts for the app: boot broadcast, notification-listener watchdog, push
 * service and the legacy wake-up receiver.
 */
@RunWith(RobolectricTestRunner.class)
public class HostJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The services the app asked Android to start since the last call. */
    private List<Intent> started() {
        shadowOf(Looper.getMainLooper()).idle();
        List<Intent> out = new ArrayList<>();
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            out.add(i);
        }
        return out;
    }

    private static Intent find(List<Intent> intents, Class<?> cls) {
        for (Intent i : intents) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                return i;
            }
        }
        return null;
    }

    /** What ActivityManager reports as running. */
    private void running(Class<?>... classes) {
        List<ActivityManager.RunningServiceInfo> list = new ArrayList<>();
        for (Class<?> cls : classes) {
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = new ComponentName(app, cls);
            list.add(info);
        }
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(list);
    }

    private void storeType(int type) {
        app.getSharedPreferences("type", Context.MODE_MULTI_PROCESS).edit().putInt("type", type).commit();
    }

    private String printed(Runnable r) {
        PrintStream before = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true));
        try {
            r.run();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            System.setOut(before);
        }
        return buf.toString(StandardCharsets.UTF_8);
    }

    @Test
    public void bootRunsTheServiceCheckAndUnlockDoesNot() {
        running(PushService.class);
        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
        assertEquals(BootReceiver.class.getName(),
                app.getPackageManager().queryBroadcastReceivers(boot, 0).get(0).activityInfo.name);
        String log = printed(() -> app.sendBroadcast(new Intent(boot).setClass(app, BootReceiver.class)));
        assertTrue(log, log.contains("服务测试:手机开机了") && log.contains("服务测试isWork:false"));

        log = printed(() -> app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT).setClass(app, BootReceiver.class)));
        assertTrue(log, log.contains("服务测试:手机解锁了") && !log.contains("isWork"));
    }

    @Test
    public void notificationListenerRestartsLocationAndPushEveryMinute() {
        storeType(2);
        running();
        Robolectric.buildService(DService.class).create().bind();
        List<Intent> first = started();
        assertEquals(2, find(first, LocationService.class).getIntExtra("type", 0));
        assertTrue(find(first, PushService.class) != null);

        // A minute later both run: nothing is restarted.
        running(LocationService.class, PushService.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        List<Intent> second = started();
        assertTrue(find(second, LocationService.class) == null && find(second, PushService.class) == null);

        // Offline (type 3): only push comes back.
        storeType(3);
        running();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        List<Intent> third = started();
        assertTrue(find(third, LocationService.class) == null && find(third, PushService.class) != null);
    }

    @Test
    public void pushServiceStartGivesTheClientIdToTheIntentService() {
        Robolectric.buildService(GeTuiPushService.class).create().startCommand(0, 1);
        Intent delivered = find(started(), GeTuiIntentService.class);
        Robolectric.buildService(GeTuiIntentService.class, delivered).create().startCommand(0, 1);
        String cid = PushManager.getInstance().getClientid(app);
        // GeTuiIntentService bound the client id as the alias (unbinding succeeds only for the bound one).
        assertTrue(PushManager.getInstance().unBindAlias(app, cid, true));
    }

    @Test
    public void locationClockRestartsLocationAndPush() {
        storeType(1);
        running();
        app.sendBroadcast(new Intent("LOCATION_CLOCK").setPackage(app.getPackageName()));
        List<Intent> intents = started();
        assertEquals(1, find(intents, LocationService.class).getIntExtra("type", 0));
        assertTrue(find(intents, PushService.class) != null);

        // Both running: the clock leaves them be.
        running(LocationService.class, PushService.class);
        app.sendBroadcast(new Intent("LOCATION_CLOCK").setPackage(app.getPackageName()));
        intents = started();
        assertTrue(find(intents, LocationService.class) == null && find(intents, PushService.class) == null);
    }
}
