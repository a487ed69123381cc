/*
 * Robolectric tests of CompleteDetailsActivity, the settle screen shown after a signature. Each
 * test brings a DrivenOrder to status 32 with different order fields and opens the screen through
 * open, which waits until a given text is shown. Rows are then tapped by their text with
 * DrivenOrder.tap. Each test checks the toast, whether the screen finished and the status on the
 * server: 40 after collecting on behalf, 90 after free service, and 32 when collection is refused.
 * open and root are package-visible so that CollectionActivityTest reuses them.
 */
package com.dorbenex.rescue.order.settle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import com.dorbenex.rescue.host.DeviceHost;
import com.dorbenex.rescue.support.StandIn;
import com.dorbenex.rescue.ui.order.complete.CompleteDetailsActivity;
import com.dorbenex.rescue.ui.order.photograph.custom.CustomPhotoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CompleteDetailsActivityTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    /** The settle screen for the order, once it shows the order's detail. */
    static CompleteDetailsActivity open(String orderId, String shows) {
        // The screen gets only the order id and loads the rest from the server, which is why open
        // waits for the shows text.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompleteDetailsActivity.class).putExtra("orderId", orderId);
        CompleteDetailsActivity activity = Robolectric.buildActivity(CompleteDetailsActivity.class, intent).setup().get();
        // Returns only once the text is on a shown view, so callers can tap rows right away.
        StandIn.await(() -> DrivenOrder.withText(root(activity), shows) != null);
        return activity;
    }

    static View root(Activity activity) {
        // The decor view is the top of the activity's window, so text searches from it cover the
        // whole layout.
        return activity.getWindow().getDecorView();
    }

    @Test
    public void showsTheFeeReportsTheBatteryAndCollectsOnBehalf() throws Exception {
        DrivenOrder order = DrivenOrder.atSignature("13800220001", "pay=50&plan_price=100&is_change_sb=1").signed();
        // The fee is shown as the pay value with one decimal, so pay=50 is awaited as 50.0
        // followed by the unit.
        CompleteDetailsActivity activity = open(order.id, "50.0元");
        View root = root(activity);
        assertNotNull(DrivenOrder.withText(root, "服务完成，本次需向车主收"));
        // Without support_free, the free-service text must be absent.
        assertNull(DrivenOrder.withText(root, "免费服务"));

        DrivenOrder.tap(root, "是");   // "是否更换了电瓶"
        // The tap is saved on the server: is_change_sb goes from the dispatched 1 to 2, read back
        // through the repository.
        StandIn.await(() -> order.repo.orderDetailGet(order.id).blockingFirst().getData().getIs_change_sb() == 2);

        DrivenOrder.tap(root, "代收款");
        StandIn.await(activity::isFinishing);
        assertEquals("订单完成", ShadowToast.getTextOfLatestToast());
        // 40 is the completed status after collecting on behalf, against 90 for the free rescue
        // below.
        assertEquals("40", order.status());
    }

    @Test
    public void freeRescueCompletesTheOrder() throws Exception {
        // support_free=1 is what brings up the free-service text that open waits for.
        DrivenOrder order = DrivenOrder.atSignature("13800220002", "pay=80&support_free=1").signed();
        CompleteDetailsActivity activity = open(order.id, "免费服务");

        DrivenOrder.tap(root(activity), "免费服务");
        StandIn.await(activity::isFinishing);
        // A free rescue ends at 90, not at the 40 of a collected fee.
        assertEquals("90", order.status());
    }

    /**
     * DeviceHost.HostCamera is registered as a shadow for this test, and the camera permission is
     * granted before the settle screen opens.
     */
    @Test
    @Config(shadows = DeviceHost.HostCamera.class)
    public void officialAccountPhotoIsTakenAndUploadedAfterSettling() throws Exception {
        // show_ewm and show_content are URL-encoded by StandIn.enc because they travel in a form
        // body, and their content text is what appears after the free service.
        DrivenOrder order = DrivenOrder.atSignature("13800220003",
                "pay=80&support_free=1&show_ewm=" + StandIn.enc("https://wx.example/follow") + "&show_content=" + StandIn.enc("请车主关注公众号")).signed();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CompleteDetailsActivity activity = open(order.id, "免费服务");

        DrivenOrder.tap(root(activity), "免费服务");
        StandIn.await(() -> DrivenOrder.withText(root(activity), "请车主关注公众号") != null);
        // The order is already at 90 before the photo is taken, so the photo upload comes after
        // settling.
        assertEquals("90", order.status());
        DrivenOrder.tap(root(activity), "去拍照");
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CustomPhotoActivity.class.getName(), camera.intent.getComponent().getClassName());
        // The settle screen starts the camera screen for a result with request code 500, and the
        // same intent is used to hand that result back below.
        assertEquals(500, camera.requestCode);

        CustomPhotoActivity shooting = Robolectric.buildActivity(CustomPhotoActivity.class, camera.intent).setup().get();
        ArrayList<View> shutter = new ArrayList<>();
        // The shutter is found by its content description, which withText, matching only shown
        // text, would not find.
        root(shooting).findViewsWithText(shutter, "拍照", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        shutter.get(0).performClick();
        StandIn.await(() -> DrivenOrder.withText(root(shooting), "使用照片") != null);
        DrivenOrder.tap(root(shooting), "使用照片");
        StandIn.await(shooting::isFinishing);
        Intent result = shadowOf(shooting).getResultIntent();
        // The captured result code and intent are delivered to the settle screen by hand as the
        // answer to the camera request.
        shadowOf(activity).receiveResult(camera.intent, shadowOf(shooting).getResultCode(), result);
        StandIn.await(activity::isFinishing);
        // The imagePath returned by the camera screen is what the server stores as single_pic, and
        // the settle screen finishes only after that.
        assertEquals(result.getStringExtra("imagePath"), order.onServer().getString("single_pic"));
    }

    @Test
    public void aRefusedCollectionOnBehalfKeepsTheOrderOpen() throws Exception {
        // Among the collection fields, only pay differs from the first test: 500 here against 50
        // there, with the same plan_price of 100, and only the smaller fee completes.
        DrivenOrder order = DrivenOrder.atSignature("13800220004", "pay=500&plan_price=100").signed();
        CompleteDetailsActivity activity = open(order.id, "500.0元");

        DrivenOrder.tap(root(activity), "代收款");
        StandIn.await(() -> "余额不足，无法代付".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal, the screen stays open and the order keeps its settling status 32.
        assertFalse(activity.isFinishing());
        assertEquals("32", order.status());
    }
}
