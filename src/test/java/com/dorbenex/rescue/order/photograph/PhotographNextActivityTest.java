/*
 * Tests the second photo screen, PhotographNextActivity, on two paths. A tow at its destination
 * (status 21, orderType 1) takes a destination photo and a work-order photo, submits, reaches
 * status 31 with two end photos, and opens AutographActivity. In the other test the server
 * declares an empty run while the on-scene screen is open. The push it sends is delivered by
 * running the recorded push services by hand, after which the scene screen starts this screen with
 * orderType 2. One photo and a submit then give status 90 and open CompleteDetailsActivity.
 */
package com.dorbenex.rescue.order.photograph;

import static com.dorbenex.rescue.order.photograph.PhotoOrder.shootSlot;
import static com.dorbenex.rescue.order.photograph.PhotoOrder.tap;
import static com.dorbenex.rescue.order.photograph.PhotoOrder.withText;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.dorbenex.rescue.support.StandIn;
import com.dorbenex.rescue.ui.order.autograph.AutographActivity;
import com.dorbenex.rescue.ui.order.complete.CompleteDetailsActivity;
import com.dorbenex.rescue.ui.order.photograph.PhotographActivity;
import com.dorbenex.rescue.ui.order.photograph.next.PhotographNextActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The second photo screen against the stand-in server: destination and work-order photos of a
 * tow (orderType 1), and the photo of an empty run the dispatcher declared (orderType 2).
 */
@RunWith(RobolectricTestRunner.class)
public class PhotographNextActivityTest {

    @Before
    public void setUp() throws Exception {
        PhotoOrder.setUp();
    }

    @Test
    public void destinationAndWorkOrderPhotosEndTheService() throws Exception {
        // atDestination leaves the tow at status 21, with its start photo already uploaded.
        PhotoOrder order = PhotoOrder.atDestination("13800100011");
        PhotographNextActivity screen = open(order.id, 1, "拖车完成");
        shootSlot(order, screen, "目的地照", true);
        // Both slots show a popup, so popup is true for each shot.
        shootSlot(order, screen, "工单照", true);
        tap(screen, "拖车完成");
        StandIn.await(screen::isFinishing);

        assertEquals(AutographActivity.class.getName(), PhotoOrder.started(screen).getComponent().getClassName());
        JSONObject onServer = order.onServer();
        assertEquals("31", onServer.getString("status"));
        // Each of the two shots is stored as an end photo.
        assertEquals(2, onServer.getJSONArray("end_pics").length());
    }

    @Test
    public void anEmptyRunFromTheDispatcherIsReportedWithItsPhoto() throws Exception {
        PhotoOrder order = PhotoOrder.atScene("13800100012", "type=2");
        // The scene screen must already be open when the empty run is declared, so that it can
        // react to the push.
        PhotographActivity scene = PhotographActivityTest.open(order.id, "全车照");
        StandIn.command("empty " + order.id + " 50");
        // Robolectric only records service starts, so each poll runs the recorded push services;
        // without this the scene screen would never finish.
        StandIn.await(() -> {
            PhotoOrder.runStartedPushServices();
            return scene.isFinishing();
        });
        // started skips camera intents, leaving the screen the scene screen opened.
        Intent next = PhotoOrder.started(scene);
        assertEquals(PhotographNextActivity.class.getName(), next.getComponent().getClassName());
        // The default of 0 makes a missing extra fail this check.
        assertEquals(2, next.getIntExtra("orderType", 0));

        // The new screen is built from the intent the scene screen sent, so its orderId and
        // orderType extras come through unchanged.
        PhotographNextActivity screen = Robolectric.buildActivity(PhotographNextActivity.class, next).setup().get();
        StandIn.await(() -> withText(screen.getWindow().getDecorView(), "空驶拍照") != null && screen.viewModel.orderDetail != null);
        // The empty run slot opens the camera directly, without a popup.
        shootSlot(order, screen, "空驶照", false);
        tap(screen, "服务完成");
        StandIn.await(screen::isFinishing);

        // An empty run ends on CompleteDetailsActivity instead of the signature screen.
        assertEquals(CompleteDetailsActivity.class.getName(), PhotoOrder.started(screen).getComponent().getClassName());
        JSONObject onServer = order.onServer();
        assertEquals("90", onServer.getString("status"));
        assertEquals(1, onServer.getJSONArray("empty_pics").length());
    }

    static PhotographNextActivity open(String orderId, int orderType, String shows) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotographNextActivity.class)
                .putExtra("orderId", orderId).putExtra("orderType", orderType);
        PhotographNextActivity screen = Robolectric.buildActivity(PhotographNextActivity.class, intent).setup().get();
        View root = screen.getWindow().getDecorView();
        // Waits for the expected label and the loaded order detail before any tap.
        StandIn.await(() -> withText(root, shows) != null && screen.viewModel.orderDetail != null);
        return screen;
    }
}
