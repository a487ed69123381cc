/*
 * Robolectric tests of AutographActivity, the signature screen of an order. A DrivenOrder is
 * brought to the signature stage on the StandIn server, and strokes are drawn on
 * binding.signatureView with synthetic touch events. The tests then click binding.container and
 * binding.hint to submit. The first test checks the stored signature images, the order's status 32
 * and the start of CompleteDetailsActivity. The second checks which toast refuses each incomplete
 * attempt and that nothing finishes or starts.
 */
package com.dorbenex.rescue.order.settle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dorbenex.rescue.support.StandIn;
import com.dorbenex.rescue.ui.order.autograph.AutographActivity;
import com.dorbenex.rescue.ui.order.complete.CompleteDetailsActivity;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;

@RunWith(RobolectricTestRunner.class)
public class AutographActivityTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so the server is reachable when the screen opens.
        StandIn.start();
    }

    private static AutographActivity open(String orderId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AutographActivity.class).putExtra("orderId", orderId);
        // setup() takes the activity through create, start and resume, so its binding and views
        // exist when the test draws.
        return Robolectric.buildActivity(AutographActivity.class, intent).setup().get();
    }

    /**
     * xy holds x,y pairs: the first pair is the down point, each later pair is a move, and the
     * last pair is repeated as the up point. For 20,20,80,80 this sends a down at (20,20), a move
     * at (80,80) and an up at (80,80), so at least one pair is needed.
     */
    private static void stroke(View pad, float... xy) {
        // Every event shares down time t. A move's event time is t plus its array index i, and the
        // up event uses t plus the array length, which is larger than any i, so event times only
        // increase.
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, xy[0], xy[1], 0));
        for (int i = 2; i < xy.length; i += 2) {
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, xy[i], xy[i + 1], 0));
        }
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + xy.length, MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1], 0));
    }

    @Test
    public void drawnSignatureIsUploadedAndPostedThenSettlingOpens() throws Exception {
        DrivenOrder order = DrivenOrder.atSignature("13800110001", "pay=50");
        AutographActivity activity = open(order.id);

        stroke(activity.binding.signatureView, 20, 20, 60, 40, 100, 30, 140, 60);
        activity.binding.container.performClick();
        activity.binding.hint.performClick();

        // Submission is asynchronous, and the screen finishing marks that the signature was
        // posted.
        StandIn.await(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CompleteDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(order.id, next.getStringExtra("orderId"));
        // 32 is the status DrivenOrder.signed brings an order to, so posting through the screen
        // moved the order on from 31.
        assertEquals("32", order.status());
        JSONArray signature = order.onServer().getJSONArray("signature");
        // The order holds two signature images, and the check below reads the one at index 1.
        assertEquals(2, signature.length());
        // The second image is the PNG of the drawn strokes, stored as uploaded.
        try (InputStream in = new URL(StandIn.start() + "files/" + signature.getString(1)).openStream()) {
            Bitmap png = BitmapFactory.decodeStream(in);
            // Matching widths show that the uploaded image was made at the pad's own width.
            assertEquals(activity.binding.signatureView.getWidth(), png.getWidth());
        }
    }

    @Test
    public void refusesAnEmptyOrUnconfirmedSignature() throws Exception {
        // An id the server doesn't know is enough, because every attempt in this test is refused
        // before anything is posted.
        AutographActivity activity = open("no-such-order");

        activity.binding.hint.performClick();
        assertEquals("请签字", ShadowToast.getTextOfLatestToast());

        // A drawn stroke without the container click gets the second toast, so the confirmation is
        // checked after the signature.
        stroke(activity.binding.signatureView, 20, 20, 80, 80);
        activity.binding.hint.performClick();
        assertEquals("请确认完成，勾选选项", ShadowToast.getTextOfLatestToast());

        activity.binding.title.performClick();   // clears the pad
        activity.binding.container.performClick();
        activity.binding.hint.performClick();
        assertEquals("请签字", ShadowToast.getTextOfLatestToast());
        // None of the three attempts finished the screen or started another one.
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
