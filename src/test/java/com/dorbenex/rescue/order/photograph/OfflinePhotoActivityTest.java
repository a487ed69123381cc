/*
 * Tests the offline photo screen for an order that was accepted but whose arrival was never
 * reported. leftToTheOfflineChannel first writes the repository values the order screen would
 * leave. The driver then shoots all six slots with no active network, so each photo is only kept
 * in the repository. The first screen is destroyed and a new one is opened, and the six photos are
 * still listed as not uploaded. After Wi-Fi is connected, upload and submit move the order to
 * status 31 with six start photos, and the offline order id is cleared.
 */
package com.dorbenex.rescue.order.photograph;

import static com.dorbenex.rescue.order.photograph.PhotoOrder.tap;
import static com.dorbenex.rescue.order.photograph.PhotoOrder.toast;
import static com.dorbenex.rescue.order.photograph.PhotoOrder.withText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.dorbenex.rescue.support.StandIn;
import com.dorbenex.rescue.ui.order.autograph.AutographActivity;
import com.dorbenex.rescue.ui.order.photograph.offline.OfflinePhotoActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The offline channel: the arrival could not be reported, so the photos are kept on the device
 * and sent, with the arrival, once the network is back.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflinePhotoActivityTest {

    @Before
    public void setUp() throws Exception {
        // Robolectric gives each test a fresh application, so the StandIn server, camera app,
        // FileProvider cache and driver position are set up again before every test.
        PhotoOrder.setUp();
    }

    @Test
    public void photosAreKeptWhileOfflineAndSentWithTheArrivalLater() throws Exception {
        // Status 3 means accepted; the arrival is deliberately left unreported, which is what
        // sends the driver to the offline channel.
        PhotoOrder order = PhotoOrder.accepted("13800100021", "type=2");
        leftToTheOfflineChannel(order);
        ShadowConnectivityManager network = shadowOf((ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE));
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // With no active network the upload below must fail. The Wi-Fi info is built now but only
        // installed later.
        network.setActiveNetworkInfo(null);

        ActivityController<OfflinePhotoActivity> first = Robolectric.buildActivity(OfflinePhotoActivity.class).setup();
        String[] slots = {"全车照", "人车合影", "车架号", "行驶证", "换胎前照", "换胎后照"};
        for (int i = 0; i < slots.length; i++) {
            // The lambda needs an effectively final copy of the count; i itself changes. After the
            // third slot, for example, kept is 3.
            int kept = i + 1;
            tap(first.get(), slots[i]);
            tap(first.get(), "去拍照");
            PhotoOrder.shoot(first.get());
            // Each shot adds one key to the stored JSON object, so the wait ends once the stored
            // count matches this slot's position.
            StandIn.await(() -> kept(order) == kept);
        }
        tap(first.get(), "上传");
        assertEquals("无网络，请稍后再试", toast());
        // Destroying the first screen shows that the photos outlive the activity: the second
        // screen can only find them through the repository.
        first.pause().stop().destroy();

        // Reopened later, the screen still has the six photos, none of them sent yet.
        OfflinePhotoActivity screen = Robolectric.buildActivity(OfflinePhotoActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        // count skips hidden views, so only labels actually on screen are counted: one per kept
        // photo.
        assertEquals(6, count(root, "未上传"));
        // Nothing reached the server while offline, so the order is still at status 3.
        assertEquals("3", order.status());

        network.setActiveNetworkInfo(wifi);
        tap(screen, "上传");
        // The upload button's label changes once every kept photo is sent; that label is then the
        // submit button.
        StandIn.await(() -> withText(root, "上传完成，点击提交") != null);
        assertEquals(6, count(root, "已上传"));
        tap(screen, "上传完成，点击提交");
        StandIn.await(screen::isFinishing);

        // started skips the camera captures, which have no component, and returns the first screen
        // the app opened.
        assertEquals(AutographActivity.class.getName(), PhotoOrder.started(screen).getComponent().getClassName());
        JSONObject onServer = order.onServer();
        assertEquals("31", onServer.getString("status"));
        assertEquals(6, onServer.getJSONArray("start_pics").length());
        // After the submit, the offline order id is reset to an empty string.
        assertEquals("", order.repo.getOfflineOrderId());
    }

    /** What the order screen stores when the arrival fails and the driver takes the offline channel. */
    static void leftToTheOfflineChannel(PhotoOrder order) {
        order.repo.saveOffline(true);
        // The service type comes from the server's order detail. blockingFirst waits for the
        // answer, so the saves happen in order.
        order.repo.saveServiceType(order.repo.orderDetailGet(order.id).blockingFirst().getData().getService_type());
        order.repo.saveOfflineOrderId(order.id);
        // The longitude and latitude are stored as strings and match the driver position set in
        // PhotoOrder.setUp.
        order.repo.saveOfflinePhoLng("114.3");
        order.repo.saveOfflinePhoLat("30.5");
    }

    /** Photos the screen has kept on the device for the offline order. */
    private static int kept(PhotoOrder order) {
        String json = order.repo.getOfflineLocPho();
        try {
            // A null or empty value means nothing is kept; otherwise the number of keys is the
            // photo count.
            return json == null || json.isEmpty() ? 0 : new JSONObject(json).length();
        } catch (org.json.JSONException e) {
            // Malformed JSON fails the test with the stored text as the message.
            throw new AssertionError(json, e);
        }
    }

    private static int count(View root, String text) {
        // isShown is false when the view or any ancestor is not visible, so a hidden subtree adds
        // nothing.
        if (!root.isShown()) {
            return 0;
        }
        if (root instanceof android.widget.TextView) {
            // Only an exact match of the whole text counts, for any TextView, Button included.
            return text.equals(((android.widget.TextView) root).getText().toString()) ? 1 : 0;
        }
        int n = 0;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                n += count(group.getChildAt(i), text);
            }
        }
        return n;
    }
}
