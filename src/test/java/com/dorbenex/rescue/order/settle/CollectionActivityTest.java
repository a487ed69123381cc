/*
 * Robolectric test of the pay-QR flow. From the settle screen of a signed order, tapping the
 * collection row starts CollectionActivity with the server's pay link in the payEwm extra. The
 * test rebuilds the expected QR matrix with ZXing and compares it pixel by pixel along the
 * diagonal. It then marks the order paid on the StandIn server, clicks the title text and waits
 * for the screen to finish with status 40.
 */
package com.dorbenex.rescue.order.settle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.dorbenex.rescue.support.StandIn;
import com.dorbenex.rescue.ui.order.collection.CollectionActivity;
import com.dorbenex.rescue.ui.order.complete.CompleteDetailsActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CollectionActivityTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    @Test
    public void showsThePayQrOfTheServerAndClosesOncePaid() throws Exception {
        DrivenOrder order = DrivenOrder.atSignature("13800330001", "pay=50").signed();
        CompleteDetailsActivity settle = CompleteDetailsActivityTest.open(order.id, "微信收款");
        DrivenOrder.tap(CompleteDetailsActivityTest.root(settle), "微信收款");
        // peek leaves the intent queued, so the next line can still take it with
        // getNextStartedActivity.
        StandIn.await(() -> shadowOf(settle).peekNextStartedActivity() != null);
        Intent intent = shadowOf(settle).getNextStartedActivity();
        // Reads the order through the repository that DrivenOrder logged in, to get the pay link
        // the server assigned to this order.
        String payLink = order.repo.orderDetailGet(order.id).blockingFirst().getData().getPay_ewm();
        assertTrue(payLink.endsWith("/pay/" + order.id));
        assertEquals(payLink, intent.getStringExtra("payEwm"));

        CollectionActivity activity = Robolectric.buildActivity(CollectionActivity.class, intent).setup().get();
        Bitmap qr = ((BitmapDrawable) activity.binding.backImage.getDrawable()).getBitmap();
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.MARGIN, 1);
        // Size 1080, utf-8 and margin 1 must match how the screen encodes the link, otherwise
        // module positions differ and the pixel checks fail.
        BitMatrix expected = new QRCodeWriter().encode(payLink, BarcodeFormat.QR_CODE, 1080, 1080, hints);
        for (int i = 0; i < 420; i += 5) {   // the logo covers the middle sixth
            // A set module must be opaque black and an unset one opaque white. With a width of
            // 1080, the middle sixth spans 450 to 630, so diagonal samples up to 415 stay clear of
            // the logo.
            assertEquals(expected.get(i, i) ? 0xff000000 : 0xffffffff, qr.getPixel(i, i));
        }

        // Marks the order paid on the server only, and the screen sees the payment after the title
        // is clicked.
        StandIn.command("paid " + order.id);
        activity.binding.titleText.performClick();
        StandIn.await(activity::isFinishing);
        assertEquals("支付完成", ShadowToast.getTextOfLatestToast());
        // 40 is the status the order reaches once paid.
        assertEquals("40", order.status());
    }
}
