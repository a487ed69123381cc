/*
 * Runs OrderConductActivity against orders that StandIn dispatches, with the device location fixed
 * by AppState and DeviceHost. acceptedOrder logs a driver in through AppRepository, dispatches an
 * order over HTTP and accepts it; towing also posts arrival and a start photo. open builds the
 * screen and keeps feeding location fixes until the expected action label shows. The tests check
 * the route overlays, the navigation and dial intents, the moves on after arrival, cancelling by
 * driver and by dispatcher, and the arrival the server refuses. A last test sends the arrival
 * through a proxy that drops it, to check the offline path. The repo field is shared state:
 * acceptedOrder sets it and dropping replaces it.
 */
package com.dorbenex.rescue.order.conduct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.dorbenex.rescue.app.AppViewModelFactory;
import com.dorbenex.rescue.host.DeviceHost;
import com.dorbenex.rescue.service.GeTuiIntentService;
import com.dorbenex.rescue.support.StandIn;
import com.dorbenex.rescue.ui.order.conduct.OrderConductActivity;
import com.dorbenex.rescue.ui.order.photograph.PhotographActivity;
import com.dorbenex.rescue.ui.order.photograph.next.PhotographNextActivity;
import com.dorbenex.rescue.ui.order.photograph.offline.OfflinePhotoActivity;
import com.igexin.sdk.PushManager;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import me.dorbenex.rescue.base.AppState;
import unnamed.AppRepository;
import unnamed.QiNiuConfig;
import unnamed.RescueApiDelegate;
import unnamed.SharedSessionStore;

/**
 * The order-in-progress screen against the stand-in server: the driver is at 30.5,114.3 and the
 * scene at 30.8,114.3 (about 33 km, 50 minutes at the stand-in's 40 km/h).
 */
@RunWith(RobolectricTestRunner.class)
public class OrderConductActivityTest {

    /**
     * The Robolectric application, used to grant permissions, build intents and read recorded
     * service and activity starts.
     */
    private Application app;
    /**
     * Set by acceptedOrder and replaced by dropping, so the offline assertions read the repository
     * rebuilt behind the proxy.
     */
    private AppRepository repo;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        app = RuntimeEnvironment.getApplication();
        // Without these grants the screen's location request would not run and open would never
        // see its label.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // AppState is static and outlives a test, so it is reset here; isOrderInProgress starts
        // true so the cancel tests can see it turn false.
        AppState.latitude = 30.5;
        AppState.longitude = 114.3;
        AppState.isOrderInProgress = true;
    }

    @Test
    public void showsTheOrderAndItsRouteToTheScene() throws Exception {
        // StandIn.enc encodes the plate for the form-style field string; type=2 is not a towing
        // order, so the route ends at the scene.
        String id = acceptedOrder("13800090001", "type=2&car_number=" + StandIn.enc("鄂A12345") + "&owner_mobile=13900090001");
        OrderConductActivity activity = open(id, "到达现场");
        View root = root(activity);
        StandIn.await(() -> withText(root, "50") != null);   // minutes of the drive, over the 30-minute limit
        assertNotNull(withText(root, "鄂A12345"));
        assertNotNull(withText(root, "Some Road"));

        // Read by reflection from the map object, as the map exposes no list of its overlays.
        List<Polyline> lines = overlays(activity, "polylines");
        assertEquals(1, lines.size());
        List<LatLng> points = lines.get(0).getPoints();
        assertEquals(30.5, points.get(0).latitude, 0.01);   // the device's fix, as the SDK reports it
        assertEquals(114.3, points.get(0).longitude, 0.01);
        // The route ends exactly at the dispatched scene, while its start is the device fix and is
        // compared only to 0.01.
        assertEquals(new LatLng(30.8, 114.3), points.get(points.size() - 1));
        List<String> titles = new ArrayList<>();
        for (Object m : overlays(activity, "markers")) {
            titles.add(((Marker) m).getTitle());
        }
        assertTrue(titles.contains("起点") && titles.contains("终点"));

        tap(root, "导航");
        Intent navi = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, navi.getAction());
        // The navigation intent carries the scene with six decimal places.
        assertTrue(navi.getDataString(), navi.getDataString().startsWith("geo:30.800000,114.300000"));
        tap(root, "联系车主");
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The number dialled is the owner_mobile given when the order was dispatched.
        assertEquals("tel:13900090001", dial.getDataString());
    }

    @Test
    public void arrivalAtTheSceneMovesTheOrderOnToPhotos() throws Exception {
        String id = acceptedOrder("13800090002", "type=2");
        OrderConductActivity activity = open(id, "到达现场");

        tap(root(activity), "到达现场");
        // The confirmation choice is searched for under the same decor view as the screen.
        tap(root(activity), "是");
        StandIn.await(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotographActivity.class.getName(), next.getComponent().getClassName());
        // The photo screen gets the order id as an extra.
        assertEquals(id, next.getStringExtra("orderId"));
        // The server's order status has moved to "4".
        assertEquals("4", onServer(id).getString("status"));
    }

    @Test
    public void aTowOrderReportsArrivalAtItsDestination() throws Exception {
        // An is_throw value of 0 keeps the cancel button usable, unlike the order built in the
        // refusal test.
        String id = towing("13800090003", 0);
        OrderConductActivity activity = open(id, "到达目的地");
        View root = root(activity);
        assertNotNull(withText(root, "Depot"));
        // The route to the destination arrives after the screen is shown, so it is awaited.
        StandIn.await(() -> !overlays(activity, "polylines").isEmpty());
        List<LatLng> points = ((Polyline) overlays(activity, "polylines").get(0)).getPoints();
        // For a towing order the route ends at the dest_lat and dest_lng given in towing.
        assertEquals(new LatLng(30.6, 114.4), points.get(points.size() - 1));

        tap(root, "到达目的地");
        tap(root, "是");
        StandIn.await(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotographNextActivity.class.getName(), next.getComponent().getClassName());
        // The next screen gets the order type, 1 for this towing order, as an int extra.
        assertEquals(1, next.getIntExtra("orderType", 0));
        assertEquals("21", onServer(id).getString("status"));
    }

    @Test
    public void aTowOrdersDetailsShowItsPlannedKilometres() throws Exception {
        String id = acceptedOrder("13800090009", "type=1&dest_lat=30.6&dest_lng=114.4&dest_addr=Depot");
        OrderConductActivity activity = open(id, "到达现场");
        tap(root(activity), "订单详情");
        // Matches the straight-line distance: 0.2° of latitude is about 22.2 km, and 0.1° of
        // longitude near latitude 30.7 is about 9.6 km, giving √(22.2² + 9.6²) ≈ 24.2.
        assertNotNull(withText(root(activity), "24.2"));   // 30.8,114.3 to 30.6,114.4
    }

    @Test
    public void cancelWithAReasonClosesTheOrder() throws Exception {
        String id = acceptedOrder("13800090004", "type=2");
        OrderConductActivity activity = open(id, "到达现场");

        // Opens the cancel choices, picks a reason and confirms it.
        tap(root(activity), "取消订单");
        tap(root(activity), "联系不上车主");
        tap(root(activity), "确定");
        StandIn.await(activity::isFinishing);
        assertNull(shadowOf(activity).getNextStartedActivity());   // back to the main screen below
        assertFalse(AppState.isOrderInProgress);
        JSONObject order = onServer(id);
        assertEquals("-1", order.getString("status"));
        // The server stores the chosen reason after a driver-cancel prefix.
        assertEquals("司机取消: 联系不上车主", order.getString("cancel_reason"));
    }

    @Test
    public void aDispatcherCancelClosesTheOpenScreen() throws Exception {
        String id = acceptedOrder("13800090005", "type=2");
        OrderConductActivity activity = open(id, "到达现场");

        PushManager.getInstance().turnOffPush(app);   // reconnects at once, should it be backing off
        PushManager.getInstance().turnOnPush(app);
        // The dispatcher cancels with its own reason, which reaches the app only by push.
        StandIn.command("cancel " + id + " 车主已自行解决");
        StandIn.await(() -> {
            // Each poll runs any push service starts recorded so far, because Robolectric does not
            // run them itself.
            runStartedPushServices();
            return activity.isFinishing();
        });
        assertFalse(AppState.isOrderInProgress);
    }

    @Test
    public void refusedArrivalFollowsTheServerAndAThrowTowCannotBeCancelled() throws Exception {
        // The dispatcher cancelled before the push came: the server refuses the arrival and the
        // screen follows the server's last order, which no longer is this one.
        String id = acceptedOrder("13800090006", "type=2");
        OrderConductActivity activity = open(id, "到达现场");
        // The order is cancelled on the server behind the screen's back, so the screen still
        // offers arrival.
        StandIn.http("POST", "dispatch/cancel", "id=" + id);
        tap(root(activity), "到达现场");
        tap(root(activity), "是");
        StandIn.await(activity::isFinishing);
        assertEquals("订单状态已变更", ShadowToast.getTextOfLatestToast());
        // No photo screen follows a refused arrival.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A towing order marked is_throw can no longer be cancelled once the car is on the truck.
        OrderConductActivity towing = open(towing("13800090007", 1), "到达目的地");
        View cancel = withText(root(towing), "取消订单");
        // The cancel button is still shown but disabled, so withText finds it and isEnabled is
        // false.
        assertFalse(cancel.isEnabled());
    }

    @Test
    public void aNetworkErrorOnArrivalOffersTheOfflineChannel() throws Exception {
        String id = acceptedOrder("13800090008", "type=2");
        // StandIn.start() is called here for the server's base URL it returns, which the proxy
        // forwards to.
        HttpServer proxy = dropping("/v2/order/arrive", StandIn.start());
        try {
            OrderConductActivity activity = open(id, "到达现场");
            tap(root(activity), "到达现场");
            tap(root(activity), "是");
            StandIn.await(() -> withText(root(activity), "进入离线通道") != null);
            // The progress dialog is gone once the offline button appears.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            tap(root(activity), "进入离线通道");
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(OfflinePhotoActivity.class.getName(), next.getComponent().getClassName());
            // The rebuilt repository records offline mode and the order it is for.
            assertTrue(repo.isOffline());
            assertEquals(id, repo.getOfflineOrderId());
            // The arrive request never reached the server, so the order keeps status "3".
            assertEquals("3", onServer(id).getString("status"));
        } finally {
            // Stopped even if an assertion fails, so the next test does not meet a running proxy.
            proxy.stop(0);
            StandIn.start();   // the app back on the stand-in server itself
        }
    }

    // ---------------------------------------------------------------- support

    /** Logs phone in with this install's push client id and accepts a dispatched order; its id. */
    private String acceptedOrder(String phone, String fields) throws Exception {
        // The factory is obtained for this application before the repository is fetched with null
        // arguments, as MeSupport.login also does.
        AppViewModelFactory.getInstance(app);
        repo = AppRepository.getInstance(null, null);
        repo.sendMessagePost(phone).blockingFirst();
        // The push client id is sent with the login so the server can push to this install, which
        // the dispatcher-cancel test needs.
        String cid = PushManager.getInstance().getClientid(app);
        repo.saveToken(repo.loginTokenPost(1, phone, null, StandIn.smsCode(phone), cid, null, null)
                .blockingFirst().getData().getAccessToken());
        // Every order's scene is 30.8,114.3 on Some Road; fields adds the type and any extras.
        String answer = StandIn.http("POST", "dispatch/order",
                "lat=30.8&lng=114.3&address=" + StandIn.enc("Some Road") + "&" + fields);
        String id = new JSONObject(answer).getJSONObject("data").getJSONObject("order").getString("id");
        // Arguments go longitude first: 114.3, then 30.5.
        assertEquals(200, repo.orderAcceptPost(id, 114.3, 30.5).blockingFirst().getCode());
        return id;
    }

    /** A towing order brought to "towing to the destination" (6): arrived and start photos posted. */
    private String towing(String phone, int isThrow) throws Exception {
        String id = acceptedOrder(phone, "type=1&dest_lat=30.6&dest_lng=114.4&dest_addr=Depot&is_throw=" + isThrow);
        // The arrival is posted from the device position, the same as the accept.
        assertEquals(200, repo.orderArrivePost(id, 114.3, 30.5).blockingFirst().getCode());
        // Three bytes are uploaded with the Qiniu SDK, using a token from the server and the zone
        // the app configures.
        String token = repo.qiNiuGet().blockingFirst().getData().getToken();
        ResponseInfo info = new UploadManager(new Configuration.Builder().zone(QiNiuConfig.zone).build())
                .syncPut(new byte[]{1, 2, 3}, null, token, null);
        assertTrue(info.toString(), info.isOK());
        // The hash from the upload response is posted as the start photo, which brings the order
        // to towing status.
        assertEquals(200, repo.uploadStartPost(id, "114.3", "30.5", info.response.getString("hash")).blockingFirst().getCode());
        return id;
    }

    /** A fix at lat,lng from the device (GPS and network). */
    private void deviceAt(double lat, double lng) {
        DeviceHost.deviceAt(lat, lng);
    }

    private OrderConductActivity open(String orderId, String shows) {
        Intent intent = new Intent(app, OrderConductActivity.class).putExtra("orderId", orderId);
        OrderConductActivity activity = Robolectric.buildActivity(OrderConductActivity.class, intent).setup().get();
        // Keeps feeding fixes until the label shows, since that label tells which stage of the
        // order the screen has reached.
        StandIn.await(() -> {
            deviceAt(30.5, 114.3);   // the one-shot location request takes the next fix
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));   // the client delivers on the main looper
            return withText(root(activity), shows) != null;
        });
        return activity;
    }

    /** Runs the GeTui receiver for every start the push client asked for (Robolectric only records them). */
    private void runStartedPushServices() {
        Intent started;
        // Drains every recorded service start; only GeTui ones are run and the rest are dropped.
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            if (GeTuiIntentService.class.getName().equals(started.getComponent().getClassName())) {
                // Runs create and then onStartCommand with flags 0 and start id 1 on the recorded
                // intent.
                Robolectric.buildService(GeTuiIntentService.class, started).create().startCommand(0, 1);
            }
        }
    }

    /**
     * A proxy in front of the stand-in server that drops the connection for one path, and the app
     * pointed at it (for the requests made after this call).
     */
    private HttpServer dropping(String path, String server) throws Exception {
        // Port 0 lets the system pick a free loopback port, which is read back when the app is
        // pointed at the proxy.
        HttpServer proxy = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        proxy.createContext("/", ex -> {
            if (ex.getRequestURI().getPath().equals(path)) {
                // Closing the exchange without a response makes that request fail with a network
                // error in the app.
                ex.close();
                return;
            }
            HttpURLConnection c = (HttpURLConnection) new URL(server + ex.getRequestURI().toString().substring(1)).openConnection();
            c.setRequestMethod(ex.getRequestMethod());
            // Only the first value of each request header is forwarded.
            ex.getRequestHeaders().forEach((k, v) -> c.setRequestProperty(k, v.get(0)));
            byte[] body = ex.getRequestBody().readAllBytes();
            // Only a non-empty body is sent on; setDoOutput must come before getOutputStream.
            if (body.length > 0) {
                c.setDoOutput(true);
                c.getOutputStream().write(body);
            }
            byte[] answer;
            try (InputStream in = c.getInputStream()) {
                answer = in.readAllBytes();
            }
            // HttpServer takes -1 to mean no body, whereas 0 would mean a chunked body of unknown
            // length.
            ex.sendResponseHeaders(c.getResponseCode(), answer.length == 0 ? -1 : answer.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(answer);
            }
        });
        proxy.start();
        // Points the app at the proxy; the app objects are rebuilt below so the requests made
        // after this use it.
        System.setProperty("rescue.server", "http://localhost:" + proxy.getAddress().getPort() + "/");
        // The token is taken before the session objects are destroyed and is saved into the new
        // repository, so the driver stays logged in.
        String token = repo.getToken();
        AppViewModelFactory.destroyInstance();
        AppRepository.destroyInstance();
        RescueApiDelegate.destroyInstance();
        SharedSessionStore.destroyInstance();
        AppViewModelFactory.getInstance(app);
        repo = AppRepository.getInstance(null, null);
        repo.saveToken(token);
        return proxy;
    }

    /** The order as the server lists it. */
    private static JSONObject onServer(String id) throws Exception {
        // Finds the order in the server's full order list, which is read over HTTP.
        JSONArray orders = new JSONObject(StandIn.http("GET", "dispatch/list", null))
                .getJSONObject("data").getJSONArray("orders");
        for (int i = 0; i < orders.length(); i++) {
            if (orders.getJSONObject(i).getString("id").equals(id)) {
                return orders.getJSONObject(i);
            }
        }
        // A missing order fails the test instead of returning null.
        throw new AssertionError("order " + id + " not on the server");
    }

    /** Markers or polylines on the screen's map. */
    @SuppressWarnings("unchecked")
    private static <T> List<T> overlays(OrderConductActivity activity, String kind) {
        try {
            Field f = AMap.class.getDeclaredField(kind);
            f.setAccessible(true);
            // The copy is a snapshot, so later map changes do not alter a list a test is already
            // checking.
            return new ArrayList<>((List<T>) f.get(activity.binding.mapView.getMap()));
        } catch (ReflectiveOperationException e) {
            // Reflection failures fail the test rather than being declared.
            throw new AssertionError(e);
        }
    }

    private static View root(OrderConductActivity activity) {
        // The decor view also holds views added to the window outside the binding's layout, such
        // as popups.
        return activity.getWindow().getDecorView();
    }

    /** Clicks the shown view with exactly this text. */
    private static void tap(View root, String text) {
        View v = withText(root, text);
        if (v == null) {
            throw new AssertionError("nothing shows " + text);
        }
        // Climbs to the nearest ancestor with a click listener and stops at the top view, whose
        // parent is not a View; that view is clicked either way.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    private static View withText(View root, String text) {
        // Requires an exact match of the whole text on a view for which isShown holds.
        if (root.isShown() && root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            // Children are searched last to first, so a match in the view drawn on top, such as a
            // popup over the screen, wins over an earlier one with the same text.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
