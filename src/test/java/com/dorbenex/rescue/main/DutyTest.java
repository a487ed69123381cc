package com.dorbenex.rescue.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorbenex.rescue.service.JjSosLongService;
import com.dorbenex.rescue.support.StandIn;
import com.dorbenex.rescue.ui.main.MainActivity;
import com.dorbenex.rescue.ui.main.viewpager.MainVpFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import me.dorbenex.rescue.base.AppState;

/**
 * Going on and off duty from the main screen: start-work on the first fix, the heartbeat service
 * posting the device's fix and repeating through its alarm, and stop-work from the switch.
 */
@RunWith(RobolectricTestRunner.class)
public class DutyTest {
    private MainDevice device;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        device = new MainDevice();
    }

    static MainVpFragment page(MainActivity activity) {
        return (MainVpFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void goesOnDutyWithHeartbeatAndOffAgain() throws Exception {
        String phone = "13800008001";
        device.login(phone, true);
        device.locate(30.52, 114.31);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainVpFragment page = page(main);

        // Opening the main screen goes on duty with the first fix; the service posts its own fix.
        device.await(() -> MainDevice.heartbeats(phone) >= 1);
        assertTrue(MainDevice.serverDriver(phone).get("on_duty").getAsBoolean());
        assertTrue(page.binding.orderSwitch.isChecked());
        assertTrue(device.running(JjSosLongService.class));

        // 90 s later the alarm runs the service again: the next heartbeat.
        int first = MainDevice.heartbeats(phone);
        assertTrue(device.fireNextAlarm());
        device.await(() -> MainDevice.heartbeats(phone) > first);
        int beats = MainDevice.heartbeats(phone);

        page.binding.orderSwitch.performClick();
        device.await(() -> !device.running(JjSosLongService.class));
        assertFalse(page.binding.orderSwitch.isChecked());
        assertFalse(MainDevice.serverDriver(phone).get("on_duty").getAsBoolean());
        // An alarm still pending after going off duty does not bring the service back.
        device.fireNextAlarm();
        assertFalse(device.running(JjSosLongService.class));
        assertEquals(beats, MainDevice.heartbeats(phone));
        assertFalse(AppState.isTakingOrders);
    }

    @Test
    public void offDutyWaitsUntilTheOrderInProgressEnds() throws Exception {
        String phone = "13800008002";
        ActivityController<MainActivity> controller = device.onDutyController(phone);
        MainVpFragment page = page(controller.get());
        String id = MainDevice.dispatch(30.53, 114.31, "Duty Road 1");
        device.call("POST", "v2/order/acceptance", "order_id=" + id);
        controller.pause().resume();
        device.await(() -> AppState.isOrderInProgress);

        // While the order runs, the switch stays on and nothing is sent.
        page.binding.orderSwitch.performClick();
        device.pass(3000);
        assertTrue(page.binding.orderSwitch.isChecked());
        assertTrue(MainDevice.serverDriver(phone).get("on_duty").getAsBoolean());
        assertTrue(device.running(JjSosLongService.class));

        // The dispatcher cancels it; back on the main screen the driver can go off duty again.
        StandIn.http("POST", "dispatch/cancel", "id=" + id);
        controller.pause().resume();
        device.await(() -> !AppState.isOrderInProgress);
        page.binding.orderSwitch.performClick();
        device.await(() -> !device.running(JjSosLongService.class));
        assertFalse(page.binding.orderSwitch.isChecked());
        assertFalse(MainDevice.serverDriver(phone).get("on_duty").getAsBoolean());
    }
}
