package com.dorbenex.rescue.order.photograph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.dorbenex.rescue.app.AppViewModelFactory;
import com.dorbenex.rescue.service.GeTuiIntentService;
import com.dorbenex.rescue.support.StandIn;
import com.igexin.sdk.PushManager;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import me.dorbenex.rescue.base.AppState;
import unnamed.AppRepository;
import unnamed.QiNiuConfig;

/**
 * Test support for the photo screens: a driver logged in with this install's push client id, an
 * order of theirs driven on the stand-in server to a given step, a camera app that answers the
 * capture intent with a real JPEG (plain blue), and looks at the shown views.
 */
final class PhotoOrder {
    static final Color SHOT = new Color(0, 0, 255);

    final AppRepository repo;
    final String id;

    private PhotoOrder(AppRepository repo, String id) {
        this.repo = repo;
        this.id = id;
    }

    /** Stand-in server, camera app and permission, and the driver's position (30.5, 114.3). */
    static void setUp() throws Exception {
        StandIn.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);   // as a camera app declares it (resolveActivity asks for default ones)
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, capture);
        // FileProvider keeps the folders it resolved in a static cache, which would still point
        // at an earlier test's (deleted) app folders.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        AppState.latitude = 30.5;
        AppState.longitude = 114.3;
        AppState.isOrderInProgress = true;
    }

    /** Logs phone in, dispatches an order with these fields and accepts it (status 3). */
    static PhotoOrder accepted(String phone, String fields) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppViewModelFactory.getInstance(app);
        AppRepository repo = AppRepository.getInstance(null, null);
        repo.sendMessagePost(phone).blockingFirst();
        String cid = PushManager.getInstance().getClientid(app);
        repo.saveToken(repo.loginTokenPost(1, phone, null, StandIn.smsCode(phone), cid, null, null)
                .blockingFirst().getData().getAccessToken());
        String answer = StandIn.http("POST", "dispatch/order",
                "lat=30.5&lng=114.3&address=" + StandIn.enc("Some Road") + "&" + fields);
        String id = new JSONObject(answer).getJSONObject("data").getJSONObject("order").getString("id");
        PhotoOrder order = new PhotoOrder(repo, id);
        order.ok(repo.orderAcceptPost(id, 114.3, 30.5).blockingFirst().getCode());
        return order;
    }

    /** Accepted and arrived: at the scene, waiting for the on-scene photos (status 4). */
    static PhotoOrder atScene(String phone, String fields) throws Exception {
        PhotoOrder order = accepted(phone, fields);
        order.ok(order.repo.orderArrivePost(order.id, 114.3, 30.5).blockingFirst().getCode());
        return order;
    }

    /** A tow order brought to its destination, waiting for the destination photos (status 21). */
    static PhotoOrder atDestination(String phone) throws Exception {
        PhotoOrder order = atScene(phone, "type=1&dest_lat=30.6&dest_lng=114.4&dest_addr=Depot");
        String token = order.repo.qiNiuGet().blockingFirst().getData().getToken();
        ResponseInfo info = new UploadManager(new Configuration.Builder().zone(QiNiuConfig.zone).build())
                .syncPut(new byte[]{1, 2, 3}, null, token, null);
        order.ok(info.isOK() ? 200 : info.statusCode);
        order.ok(order.repo.uploadStartPost(order.id, "114.3", "30.5", info.response.getString("hash")).blockingFirst().getCode());
        order.ok(order.repo.orderArriveSubmitEndPost(order.id, 114.4, 30.6).blockingFirst().getCode());
        return order;
    }

    /** This order as the server lists it. */
    JSONObject onServer() throws Exception {
        JSONArray orders = new JSONObject(StandIn.http("GET", "dispatch/list", null))
                .getJSONObject("data").getJSONArray("orders");
        for (int i = 0; i < orders.length(); i++) {
            if (orders.getJSONObject(i).getString("id").equals(id)) {
                return orders.getJSONObject(i);
            }
        }
        throw new AssertionError("order " + id + " not on the server");
    }

    String status() throws Exception {
        return onServer().getString("status");
    }

    /** How many photos the screen has reported one by one for this order (v2/order/img). */
    int reported() throws Exception {
        return onServer().getJSONObject("slot_imgs").length();
    }

    private void ok(int code) {
        if (code != 200) {
            throw new AssertionError("server answered " + code);
        }
    }

    /**
     * Taps the photo slot showing label and the popup's "去拍照", answers the camera, and waits
     * until the server has the photo. The first shot on a screen may only fill in the place from
     * the coordinates ("定位中，请稍等"): the driver then taps again, as the screen asks.
     */
    static void shootSlot(PhotoOrder order, Activity screen, String label, boolean popup) throws Exception {
        int before = order.reported();
        // Robolectric lists every start for a result app-wide; only the capture asked for next counts.
        while (shadowOf(screen).getNextStartedActivityForResult() != null) {
        }
        tapForCamera(screen, label, popup);
        if (shadowOf(screen).peekNextStartedActivityForResult() == null) {
            assertEquals("定位中，请稍等", ShadowToast.getTextOfLatestToast());
            tapForCamera(screen, label, popup);
        }
        shoot(screen);
        StandIn.await(() -> {
            try {
                return order.reported() == before + 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        idle();
    }

    private static void tapForCamera(Activity screen, String label, boolean popup) {
        tap(screen, label);
        if (popup) {
            tap(screen, "去拍照");
        }
    }

    /**
     * Answers the capture the activity just started as a camera app does: writes a JPEG where the
     * app asked (EXTRA_OUTPUT) and returns RESULT_OK.
     */
    static void shoot(Activity activity) throws Exception {
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertNotNull("no camera started", started);
        Intent capture = started.intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertNotNull(out);
        BufferedImage image = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 640; x++) {
            for (int y = 0; y < 480; y++) {
                image.setRGB(x, y, SHOT.getRGB());
            }
        }
        ImageIO.write(image, "jpg", file(activity, out));
        shadow.receiveResult(capture, Activity.RESULT_OK, null);
        idle();
    }

    /**
     * The file behind the app's FileProvider Uri (res/xml/file_paths: "images" is the external
     * Pictures folder, "cache" the cache folder). The camera writes there directly: writing through
     * the ContentResolver fails when its descriptor is closed under Java 17 (Robolectric's
     * FileDescriptor interceptor needs java.io opened to it).
     */
    private static File file(Activity activity, Uri uri) {
        List<String> path = uri.getPathSegments();
        File root = "images".equals(path.get(0))
                ? activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                : activity.getCacheDir();
        File file = new File(root, String.join("/", path.subList(1, path.size())));
        assertTrue("the app made no file for the camera: " + file, file.exists());
        return file;
    }

    /** An uploaded file as the server holds it. */
    static BufferedImage download(String hash) throws Exception {
        try (InputStream in = new URL(StandIn.start() + "files/" + hash).openStream()) {
            return ImageIO.read(in);
        }
    }

    /** Runs the GeTui receiver for every start the push client asked for (Robolectric only records them). */
    static void runStartedPushServices() {
        Application app = RuntimeEnvironment.getApplication();
        Intent started;
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            if (GeTuiIntentService.class.getName().equals(started.getComponent().getClassName())) {
                Robolectric.buildService(GeTuiIntentService.class, started).create().startCommand(0, 1);
            }
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the shown view with exactly this text (topmost first), or the row that carries the click. */
    static void tap(Activity screen, String text) {
        View v = withText(screen.getWindow().getDecorView(), text);
        if (v == null) {
            throw new AssertionError("nothing shows " + text);
        }
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        idle();
    }

    static View withText(View root, String text) {
        if (root.isShown() && root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The next screen of the app that screen started (camera captures skipped), or null. */
    static Intent started(Activity screen) {
        Intent next;
        do {
            next = shadowOf(screen).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        return next;
    }
}
