/*
 * Robolectric test of where the main screen sends the driver for an unfinished order. The
 * server-side order is advanced one step at a time with device.call. After each step, route brings
 * up or resumes the same MainActivity and takes the Intent it starts, or null once the app finds
 * no order in progress. assertOpens checks the target screen and the orderId extra. The tail
 * covers two special paths: photos kept offline and a dispatcher's empty run.
 */
package com.dorbenex.rescue.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dorbenex.rescue.support.StandIn;
import com.dorbenex.rescue.ui.main.MainActivity;
import com.dorbenex.rescue.ui.order.autograph.AutographActivity;
import com.dorbenex.rescue.ui.order.complete.CompleteDetailsActivity;
import com.dorbenex.rescue.ui.order.conduct.OrderConductActivity;
import com.dorbenex.rescue.ui.order.photograph.PhotographActivity;
import com.dorbenex.rescue.ui.order.photograph.next.PhotographNextActivity;
import com.dorbenex.rescue.ui.order.photograph.offline.OfflinePhotoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import me.dorbenex.rescue.base.AppState;
import unnamed.SharedSessionStore;

/** Starting or coming back to the main screen opens the screen of the unfinished order's step. */
@RunWith(RobolectricTestRunner.class)
public class ResumeTest {
    private MainDevice device;
    /**
     * Kept across route calls so that every later step resumes the same activity instead of
     * creating a new one.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        device = new MainDevice();
    }

    /** The screen the main screen opens on its next resume (null: none). */
    private Intent route() {
        // Cleared when the last order turns out to be over.
        AppState.isOrderInProgress = true;
        // The first call creates the activity; later calls replay pause and resume, the path that
        // reloads the order.
        if (main == null) {
            main = Robolectric.buildActivity(MainActivity.class).setup();
        } else {
            main.pause().resume();
        }
        Activity a = main.get();
        // Ends either when a screen was started or when the app cleared the flag set above; in the
        // second case nothing was started and route returns null.
        device.await(() -> shadowOf(a).peekNextStartedActivity() != null || !AppState.isOrderInProgress);
        return shadowOf(a).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> screen, String orderId, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(orderId, intent.getStringExtra("orderId"));
    }

    @Test
    public void resumesAnUnfinishedOrderAtItsStep() throws Exception {
        device.login("13800008031", true);
        device.locate(30.52, 114.31);
        String id = MainDevice.dispatch(30.53, 114.31, "Resume Road 1", 1);
        // One uploaded file's hash is reused for every photo step below.
        String photo = device.upload();
        device.call("POST", "v2/order/acceptance", "order_id=" + id);
        assertOpens(OrderConductActivity.class, id, route());               // 3: to the scene
        device.call("POST", "v2/order/arrive", "order_id=" + id);
        assertOpens(PhotographActivity.class, id, route());                 // 4: photos at the scene
        device.call("POST", "v2/order/upload-start", "order_id=" + id + "&pics=" + photo);
        assertOpens(OrderConductActivity.class, id, route());               // 6: towing
        device.call("POST", "v2/order/tuoche-arrive-submit", "order_id=" + id);
        Intent next = route();                                               // 21: photos at the destination
        assertOpens(PhotographNextActivity.class, id, next);
        assertEquals(1, next.getIntExtra("orderType", 0));
        device.call("POST", "v2/order/upload-end", "order_id=" + id + "&pics=" + photo);
        assertOpens(AutographActivity.class, id, route());                  // 31: signature
        device.call("POST", "v2/order/upload-signature", "order_id=" + id + "&pics=" + photo);
        assertOpens(CompleteDetailsActivity.class, id, route());            // 32: settling
        device.call("GET", "v2/order/get-pay-stat?order_id=" + id, null);   // nothing to collect: 90
        // With nothing to collect, the order is over: no screen opens and the flag stays cleared.
        assertNull(route());
        assertFalse(AppState.isOrderInProgress);

        // An accepted order whose scene photos are kept offline resumes on the offline screen;
        // one the dispatcher turned into an empty run resumes on its photo screen.
        String second = MainDevice.dispatch(30.53, 114.31, "Resume Road 2");
        device.call("POST", "v2/order/acceptance", "order_id=" + second);
        // The offline flag plus this order's id send the resume to OfflinePhotoActivity; the flag
        // is turned off again so the empty-run path below is reached.
        SharedSessionStore.getInstance().saveOffline(true);
        SharedSessionStore.getInstance().saveOfflineOrderId(second);
        assertEquals(OfflinePhotoActivity.class.getName(), route().getComponent().getClassName());
        SharedSessionStore.getInstance().saveOffline(false);
        StandIn.http("POST", "dispatch/empty", "id=" + second + "&fee=50");
        next = route();
        assertOpens(PhotographNextActivity.class, second, next);
        // orderType 2 here, against 1 for the towing destination photos, is how
        // PhotographNextActivity is told which photos it takes.
        assertEquals(2, next.getIntExtra("orderType", 0));
    }
}
