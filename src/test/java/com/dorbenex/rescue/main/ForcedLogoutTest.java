/*
 * One test: a driver put on duty by MainDevice is logged out from the dispatcher side. The next
 * alarm-driven heartbeat then ends the session. The test checks that the main screen finishes, the
 * token becomes empty, SplashActivity is started from the application, the heartbeat service
 * stops, AppState stops taking orders and the logout toast is shown.
 */
package com.dorbenex.rescue.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dorbenex.rescue.service.JjSosLongService;
import com.dorbenex.rescue.support.StandIn;
import com.dorbenex.rescue.ui.SplashActivity;
import com.dorbenex.rescue.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import me.dorbenex.rescue.base.AppState;
import unnamed.SharedSessionStore;

/** The server ends the session (heartbeat code 2): the app logs out and starts over. */
@RunWith(RobolectricTestRunner.class)
public class ForcedLogoutTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    @Test
    public void heartbeatCodeTwoLogsTheDriverOut() throws Exception {
        MainDevice device = new MainDevice();
        String phone = "13800008041";
        MainActivity main = device.onDuty(phone);
        // The first heartbeat is answered before the dispatcher logs the driver out.
        device.await(() -> MainDevice.heartbeats(phone) == 1);
        // The logout is sent only after exactly one heartbeat was answered, so it applies to a
        // later heartbeat.
        StandIn.http("POST", "dispatch/logout", "phone=" + phone);

        // Firing the alarm runs the service again, and that heartbeat receives the logout answer.
        device.fireNextAlarm();
        device.await(main::isFinishing);
        assertEquals("", SharedSessionStore.getInstance().getToken());
        // The restart is read from the application's started activities, not from the main
        // activity's.
        Intent restart = shadowOf(device.app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        device.await(() -> !device.running(JjSosLongService.class));
        assertFalse(AppState.isTakingOrders);
        assertEquals("账号已被调度下线，请重新登录", ShadowToast.getTextOfLatestToast());
    }
}
