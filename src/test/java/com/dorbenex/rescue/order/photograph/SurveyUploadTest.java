/*
 * Robolectric tests of KanChaUploadPhotoActivity, each started with an intent that carries a
 * freshly written JPEG path and kancha_mode 1. One test points AppConfig at the StandIn server,
 * sets an order, clicks upload and polls for the failure toast. The other leaves the order null
 * and checks that the screen finishes during create with a toast. Both set the static
 * AppState.currentOrder before building the activity, so each test decides which order the screen
 * starts with.
 */
package com.dorbenex.rescue.order.photograph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;

import com.dorbenex.rescue.AppConfig;
import com.dorbenex.rescue.AppState;
import com.dorbenex.rescue.R;
import com.dorbenex.rescue.app.ServerConfig;
import com.dorbenex.rescue.model.OrderInfo;
import com.dorbenex.rescue.support.StandIn;
import com.dorbenex.rescue.view.KanChaUploadPhotoActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The older version's survey-photo upload screen (view/KanChaUploadPhotoActivity). */
@RunWith(RobolectricTestRunner.class)
public class SurveyUploadTest {

    /** The photo the survey camera just took. */
    private static Intent taken() throws Exception {
        // Overwrites any survey.jpg left in the cache directory by an earlier call, so each test
        // gets a fresh image.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "survey.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // An 8 by 8 bitmap compressed as JPEG at quality 90 gives a real, decodable file, and
            // try-with-resources closes the stream before the path is handed out.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The path travels in the imagePath extra, and kancha_mode is passed as the int 1.
        return new Intent().putExtra("imagePath", photo.getPath()).putExtra("kancha_mode", 1);
    }

    @Test
    public void aFailedUploadTokenRequestLetsTheDriverTryAgain() throws Exception {
        StandIn.start();
        // Called after StandIn.start, so the server is running before the app's requests are sent
        // to its base URL.
        AppConfig.switchServer(ServerConfig.baseUrl());
        // The order must exist before the activity is built, and an order carrying only id 7 is
        // enough here.
        AppState.currentOrder = new OrderInfo(new JSONObject().put("id", 7));
        // setup() runs create, start and resume, so the screen is fully shown before the click.
        KanChaUploadPhotoActivity screen = Robolectric.buildActivity(KanChaUploadPhotoActivity.class, taken()).setup().get();
        // The stand-in serves no v1 upload token: the request fails.
        screen.findViewById(R.id.upload_photo).performClick();
        // The request completes asynchronously, so the test polls until the latest toast is the
        // retry message instead of asserting right after the click.
        StandIn.await(() -> "网络环境不太好,请重新上传".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void withNoOrderToRestoreTheScreenClosesWithAMessage() throws Exception {
        AppState.currentOrder = null;
        // Only create() is run, not setup(), so the test observes the screen at the point where it
        // finishes itself.
        KanChaUploadPhotoActivity screen = Robolectric.buildActivity(KanChaUploadPhotoActivity.class, taken()).create().get();
        // Android goes from a finish in onCreate straight to onDestroy, so onResume never reads the order.
        assertTrue(screen.isFinishing());
        assertEquals("订单获取失败,请重新进入", ShadowToast.getTextOfLatestToast());
    }
}
