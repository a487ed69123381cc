package com.dorbenex.rescue.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorbenex.rescue.R;
import com.dorbenex.rescue.support.StandIn;
import com.dorbenex.rescue.ui.login.bindwx.BindWxActivity;
import com.dorbenex.rescue.ui.main.MainActivity;
import com.dorbenex.rescue.ui.me.perfect.PerfectActivity;
import com.dorbenex.rescue.ui.order.conduct.OrderConductActivity;
import com.dorbenex.rescue.ui.order.waiting.OrderWaitingActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import me.dorbenex.rescue.base.AppState;
import unnamed.SharedSessionStore;

/** The list of orders open for acceptance, reached from the main screen's card. */
@RunWith(RobolectricTestRunner.class)
public class OrderWaitingTest {
    /**
     * Built afresh in setUp, so each test gets its own MainDevice after StandIn.start().
     */
    private MainDevice device;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        device = new MainDevice();
    }

    /**
     * Depth-first search that returns matches in pre-order, so get(0) is the first match in the
     * view tree; with no match the list is empty and a caller's get(0) throws
     * IndexOutOfBoundsException.
     */
    static List<TextView> withText(View view, String text) {
        List<TextView> found = new ArrayList<>();
        // contentEquals compares the exact CharSequence, and isShown drops views hidden themselves
        // or through an ancestor, so an invisible copy of a label is never returned.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            found.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(withText(((ViewGroup) view).getChildAt(i), text));
            }
        }
        return found;
    }

    /** The on-duty driver leaves the pushed offer and opens the waiting list from the main screen. */
    private OrderWaitingActivity openList(MainActivity main) {
        // The offer pushed for the order just dispatched is awaited first, so closePopups has it
        // to close rather than leaving a late popup over the card.
        device.await(() -> PushedOrderTest.popup(main) != null);
        closePopups(main);
        ((View) withText(main.getWindow().getDecorView(), "查看待接订单").get(0).getParent()).performClick();
        // getNextStartedActivity removes the recorded Intent, so later checks on main see only
        // newer starts.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderWaitingActivity.class.getName(), open.getComponent().getClassName());
        // Building from the started Intent hands over its extras; setup() takes the activity
        // through create, start and resume.
        return Robolectric.buildActivity(OrderWaitingActivity.class, open).setup().get();
    }

    /** Offers pushed for other drivers' orders may still be open: close them all. */
    private static void closePopups(Activity screen) {
        // Several offers can be stacked, so this loops; idling the main looper lets each dismissal
        // land before popup is checked again.
        while (PushedOrderTest.popup(screen) != null) {
            screen.getWindow().getDecorView().findViewById(R.id.close).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
    }

    /** The list item (the RecyclerView's child) that shows this address. */
    private static View row(Activity list, String address) {
        List<TextView> found = withText(list.getWindow().getDecorView(), address);
        if (found.isEmpty()) {
            return null;
        }
        View item = found.get(0);
        // Climbs until the direct child of a RecyclerView; for text outside any RecyclerView the
        // climb reaches the decor view, whose parent is not a View, and the cast throws.
        while (!(item.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            item = (View) item.getParent();
        }
        return item;
    }

    @Test
    public void dispatchedOrderIsAcceptedFromTheWaitingList() throws Exception {
        MainActivity main = device.onDuty("13800008021");
        String id = MainDevice.dispatch(30.53, 114.32, "Waiting Road 1");
        OrderWaitingActivity list = openList(main);

        // Rows arrive asynchronously; after the row shows, offers pushed meanwhile are closed so
        // the tap reaches the row.
        device.await(() -> row(list, "Waiting Road 1") != null);
        closePopups(list);
        View row = (View) row(list, "Waiting Road 1");
        withText(row, "接单").get(0).performClick();
        // Tapping the row's button brings up a view with the accept id, which is clicked to
        // confirm.
        device.await(() -> PushedOrderTest.popup(list) != null);
        PushedOrderTest.popup(list).performClick();

        device.await(list::isFinishing);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(OrderConductActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getStringExtra("orderId"));
        // "3" is the same status the popup acceptance in PushedOrderTest leaves.
        assertEquals("3", MainDevice.orderStatus(id));
    }

    @Test
    public void anOrderTakenMeanwhileIsRefusedAndDropsFromTheList() throws Exception {
        MainActivity main = device.onDuty("13800008022");
        String id = MainDevice.dispatch(30.53, 114.32, "Waiting Road 2");
        OrderWaitingActivity list = openList(main);
        device.await(() -> row(list, "Waiting Road 2") != null);
        closePopups(list);

        // A second driver accepts the order through the API first, so the row on screen is stale
        // when tapped.
        MainDevice.callAs(MainDevice.otherDriver("13800008023"), "POST", "v2/order/acceptance", "order_id=" + id);
        withText(row(list, "Waiting Road 2"), "接单").get(0).performClick();
        device.await(() -> PushedOrderTest.popup(list) != null);
        PushedOrderTest.popup(list).performClick();

        // String.valueOf turns "no toast yet" (null) into "null", so the check stays false instead
        // of throwing.
        device.await(() -> "订单已被接或已取消".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        device.await(() -> row(list, "Waiting Road 2") == null);
        assertTrue(!list.isFinishing());
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void theListOpensOnlyOnDutyWithWeChatBoundAndTheProfileFilledIn() throws Exception {
        device.login("13800008024", false);
        device.locate(30.52, 114.31);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Both the on-duty flag and a visible card are needed before the card is tapped.
        device.await(() -> AppState.isTakingOrders && !withText(main.getWindow().getDecorView(), "查看待接订单").isEmpty());
        View card = (View) withText(main.getWindow().getDecorView(), "查看待接订单").get(0).getParent();
        card.performClick();
        // The first gate: while WeChat is unbound the card opens BindWxActivity instead of the
        // list.
        assertEquals(BindWxActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        device.call("POST", "v2/user/wx-bind", "wx_openid=o13800008024");
        controller.pause().resume();                          // the main screen reloads the user info
        // The card is tapped again only once the reloaded session user shows the binding.
        device.await(() -> SharedSessionStore.getInstance().getUserInfo().getWx_bind() == 1);
        card.performClick();
        // The second gate: the profile screen still has to be filled in.
        assertEquals(PerfectActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        DutyTest.page(main).binding.orderSwitch.performClick();
        device.await(() -> !AppState.isTakingOrders);
        card.performClick();                                  // off duty: nothing opens
        // null from getNextStartedActivity means no activity was started at all.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
