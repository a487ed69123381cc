/*
 * Tests the on-scene photo screen (PhotographActivity) for orders at status 4. One test shoots all
 * six slots, submits, and checks that the server has six start photos and that the first one
 * carries a light stamp on the blue shot. Another test adds a service through the menu and checks
 * that the new photo slots appear. A third test shows that each photo screen, the offline one
 * included, refuses to submit while a slot is empty, and that each order keeps its status. open
 * waits for both the given text and the loaded order detail, so no tap lands on a screen that is
 * still loading; PhotographNextActivityTest uses it too.
 */
package com.dorbenex.rescue.order.photograph;

import static com.dorbenex.rescue.order.photograph.PhotoOrder.shootSlot;
import static com.dorbenex.rescue.order.photograph.PhotoOrder.tap;
import static com.dorbenex.rescue.order.photograph.PhotoOrder.toast;
import static com.dorbenex.rescue.order.photograph.PhotoOrder.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.dorbenex.rescue.support.StandIn;
import com.dorbenex.rescue.ui.order.autograph.AutographActivity;
import com.dorbenex.rescue.ui.order.photograph.PhotographActivity;
import com.dorbenex.rescue.ui.order.photograph.next.PhotographNextActivity;
import com.dorbenex.rescue.ui.order.photograph.offline.OfflinePhotoActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;

/**
 * The on-scene photo screen against the stand-in server, with an order the driver has reached
 * (status 4). Photos come from a camera app that writes a plain blue JPEG.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotographActivityTest {

    @Before
    public void setUp() throws Exception {
        // Starts the StandIn server and registers the camera app; every test here depends on both.
        PhotoOrder.setUp();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // real pixels, to see the stamp
    public void onScenePhotosAreStampedUploadedAndSubmitted() throws Exception {
        // The plate is URL-encoded for the dispatch form; open then waits until that plate is
        // shown.
        PhotoOrder order = PhotoOrder.atScene("13800100001", "type=2&car_number=" + StandIn.enc("鄂A10001"));
        PhotographActivity screen = open(order.id, "鄂A10001");
        for (String slot : new String[]{"全车照", "人车合影", "车架号", "行驶证", "换胎前照", "换胎后照"}) {
            // shootSlot returns only after the server's photo count has grown by one, so the slots
            // are reported one at a time.
            shootSlot(order, screen, slot, true);
        }
        tap(screen, "服务完成");
        // Submitting closes the screen; the server status is only checked after that.
        StandIn.await(screen::isFinishing);

        assertEquals(AutographActivity.class.getName(), PhotoOrder.started(screen).getComponent().getClassName());
        JSONObject onServer = order.onServer();
        assertEquals("31", onServer.getString("status"));
        assertEquals(6, onServer.getJSONArray("start_pics").length());
        // The uploaded photo is the shot with the stamp (place, order id, time) at its bottom left.
        BufferedImage photo = PhotoOrder.download(onServer.getJSONArray("start_pics").getString(0));
        // The shot was 640 pixels wide, so this width shows the photo was not scaled.
        assertEquals(640, photo.getWidth());
        // The top right corner, away from the stamp, must still look like the blue shot.
        assertTrue(isShot(photo.getRGB(600, 20)));
        int stamped = 0;
        // Scans the bottom left region, x 0 to 319 and y 380 to 479 (32,000 pixels), where the
        // stamp is expected.
        for (int x = 0; x < 320; x++) {
            for (int y = 380; y < 480; y++) {
                // A pixel counts when its blue and red parts are both above 200, that is, a light
                // pixel. The plain blue shot has red near 0, so it never counts.
                stamped += (photo.getRGB(x, y) & 0xFF) > 200 && ((photo.getRGB(x, y) >> 16) & 0xFF) > 200 ? 1 : 0;
            }
        }
        // More than 100 light pixels are taken as stamp text; JPEG noise alone stays far below
        // that.
        assertTrue("no stamp text: " + stamped, stamped > 100);
    }

    @Test
    public void anAddedServiceReachesTheServer() throws Exception {
        PhotoOrder order = PhotoOrder.atScene("13800100002", "type=1&dest_addr=Depot");
        PhotographActivity screen = open(order.id, "开始拖车");
        // The menu button is clicked through the binding; the tap helper only finds views by their
        // text.
        screen.binding.menuButton.performClick();
        tap(screen, "追加服务");
        tap(screen, "小轮");
        tap(screen, "确定");

        StandIn.await(() -> withText(screen.getWindow().getDecorView(), "追加服务：小轮") != null);
        // The order detail is fetched from the server again, so this checks what the server
        // stored, not what the screen shows.
        assertEquals(1, order.repo.orderDetailGet(order.id).blockingFirst().getData().getServiceplus());
        // The small-wheel photos are asked for now.
        assertNotNull(withText(screen.getWindow().getDecorView(), "前45度角"));
        assertNotNull(withText(screen.getWindow().getDecorView(), "后45度角"));
    }

    @Test
    public void anEmptySlotIsRefusedOnEveryPhotoScreen() throws Exception {
        // On-scene photos: none taken.
        PhotoOrder scene = PhotoOrder.atScene("13800100003", "type=2");
        PhotographActivity photos = open(scene.id, "全车照");
        // With no photo taken, the submit is refused with this toast.
        assertEquals("请补齐照片", refusal(photos, "服务完成"));

        // Empty run: its photo is needed.
        PhotoOrder empty = PhotoOrder.atScene("13800100005", "type=2");
        // A StandIn command declares an empty run for this order on the server.
        StandIn.command("empty " + empty.id + " 50");
        // orderType 2 opens the empty run variant of the second photo screen.
        PhotographNextActivity emptyRun = PhotographNextActivityTest.open(empty.id, 2, "空驶拍照");
        assertEquals("请补齐照片", refusal(emptyRun, "服务完成"));

        // Destination: the work-order photo is needed too.
        PhotoOrder tow = PhotoOrder.atDestination("13800100004");
        PhotographNextActivity destination = PhotographNextActivityTest.open(tow.id, 1, "拖车完成");
        assertEquals("请补齐照片", refusal(destination, "拖车完成"));
        shootSlot(tow, destination, "目的地照", true);
        // One of the two destination photos is still not enough: the work-order photo is also
        // needed.
        assertEquals("请补齐照片", refusal(destination, "拖车完成"));

        // Offline channel: nothing taken.
        PhotoOrder offline = PhotoOrder.accepted("13800100006", "type=2");
        // The offline screen only has an order to show once these repository values are written.
        OfflinePhotoActivityTest.leftToTheOfflineChannel(offline);
        OfflinePhotoActivity kept = Robolectric.buildActivity(OfflinePhotoActivity.class).setup().get();
        assertEquals("请补齐照片", refusal(kept, "上传"));

        // Each order is still at the status it had before: a refused submit sends nothing to the
        // server.
        assertEquals("4", scene.status());
        assertEquals("4", empty.status());
        assertEquals("21", tow.status());
        assertEquals("3", offline.status());
    }

    /** The toast a tap on the screen's submit button shows; the screen stays open. */
    private static String refusal(android.app.Activity screen, String button) {
        // Without the reset, the toast from an earlier tap could be read as this one's.
        ShadowToast.reset();
        tap(screen, button);
        // A refusal leaves the screen open; a submit that went through would finish it.
        assertFalse(screen.isFinishing());
        return toast();
    }

    static PhotographActivity open(String orderId, String shows) {
        // The screen reads its order from the orderId extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotographActivity.class).putExtra("orderId", orderId);
        PhotographActivity screen = Robolectric.buildActivity(PhotographActivity.class, intent).setup().get();
        View root = screen.getWindow().getDecorView();
        // Both conditions are needed: the text can show up before the view model holds the order
        // detail that submit and shooting use.
        StandIn.await(() -> withText(root, shows) != null && screen.viewModel.orderDetail != null);
        return screen;
    }

    private static boolean isShot(int rgb) {
        // The shot is pure blue, but JPEG compression shifts the values, so the check uses ranges:
        // red and green below 40, blue above 200.
        return ((rgb >> 16) & 0xFF) < 40 && ((rgb >> 8) & 0xFF) < 40 && (rgb & 0xFF) > 200;
    }
}
