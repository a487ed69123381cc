/*
 * Robolectric tests for an order pushed to an on-duty driver. Each test puts a driver on duty and
 * dispatches an order at a nearby point. It then watches the popup, which is found by its accept
 * button through popup. The tests check what tapping that button starts, what happens when the
 * popup is left to time out, and which LiveEventBus keys carry later dispatcher changes to an
 * order already accepted.
 */
package com.dorbenex.rescue.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dorbenex.rescue.R;
import com.dorbenex.rescue.service.bean.OrderCloseEntity;
import com.dorbenex.rescue.support.StandIn;
import com.dorbenex.rescue.ui.main.MainActivity;
import com.dorbenex.rescue.ui.order.conduct.OrderConductActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import me.dorbenex.rescue.base.AppState;

/**
 * A dispatched order reaches the on-duty driver through the push channel and pops up over the main
 * screen, where it is accepted, or closes itself when left alone.
 */
@RunWith(RobolectricTestRunner.class)
public class PushedOrderTest {
    private MainDevice device;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        device = new MainDevice();
    }

    /**
     * Returns null when no offer popup is shown, so callers use it both as a presence check and as
     * the view to click.
     */
    static View popup(android.app.Activity main) {
        return main.getWindow().getDecorView().findViewById(R.id.accept);
    }

    @Test
    public void pushedOrderIsAcceptedFromThePopup() throws Exception {
        MainActivity main = device.onDuty("13800008011");
        String id = MainDevice.dispatch(30.53, 114.31, "Pushed Road 1");

        device.await(() -> popup(main) != null);
        View root = main.getWindow().getDecorView();
        assertEquals("Pushed Road 1", ((TextView) root.findViewById(R.id.tv_address)).getText().toString());
        // The service type shown comes from the server's dispatched order, not from the address
        // passed in.
        assertEquals("换胎", ((TextView) root.findViewById(R.id.tv_serviceType)).getText().toString());

        popup(main).performClick();
        // peek leaves the Intent recorded, so the getNextStartedActivity below still finds it.
        device.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderConductActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getStringExtra("orderId"));
        assertEquals("3", MainDevice.orderStatus(id));
        assertNull(popup(main));
        assertEquals(true, AppState.isOrderInProgress);
    }

    @Test
    public void unansweredPopupClosesAfterThirtySeconds() throws Exception {
        MainActivity main = device.onDuty("13800008012");
        String id = MainDevice.dispatch(30.53, 114.31, "Pushed Road 2");
        device.await(() -> popup(main) != null);

        // idleFor advances the main looper's clock: after 29 seconds the popup must still show and
        // one more second must close it, which pins the timeout at exactly 30 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertNotNull(popup(main));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(popup(main));
        // The status is still "1", not the "3" an acceptance leaves, so the timeout did not accept
        // the order.
        assertEquals("1", MainDevice.orderStatus(id));
    }

    @Test
    public void dispatcherChangesToTheAcceptedOrderArePostedForItsScreens() throws Exception {
        device.onDuty("13800008013");
        String id = MainDevice.dispatch(30.53, 114.31, "Pushed Road 3");
        // Accepted through the API, with no popup involved, so only the bus events are under test.
        device.call("POST", "v2/order/acceptance", "order_id=" + id);
        List<String> got = new ArrayList<>();
        for (String key : new String[]{"ORDER_CANCEL_TOKEN", "ORDER_EMPTY_TOKEN", "ORDER_REFRESH_TOKEN"}) {
            // Each observer records its key with the order id, so the final list shows both which
            // key fired and in what order.
            LiveEventBus.get(key, OrderCloseEntity.class).observeForever(o -> got.add(key + " " + o.getId()));
        }
        // Each dispatcher change is sent only after the previous event arrived, so the three
        // events cannot interleave.
        StandIn.http("POST", "dispatch/refresh", "id=" + id + "&remark=" + StandIn.enc("改到后门"));
        device.await(() -> got.size() == 1);
        StandIn.http("POST", "dispatch/empty", "id=" + id + "&fee=50");
        device.await(() -> got.size() == 2);
        StandIn.http("POST", "dispatch/cancel", "id=" + id);
        device.await(() -> got.size() == 3);
        assertEquals(Arrays.asList("ORDER_REFRESH_TOKEN " + id, "ORDER_EMPTY_TOKEN " + id, "ORDER_CANCEL_TOKEN " + id), got);
    }
}
