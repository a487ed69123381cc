/*
 * Robolectric tests of four record screens, each a RecyclerView inside a TwinklingRefreshLayout,
 * fed with data that the tests create over HTTP. setUp logs in a fresh phone number and keeps the
 * access token both in the field token, for request, and in SharedSessionStore, for the screens.
 * Each list test builds a screen, waits until the adapter holds a first page of 15 rows, calls
 * startLoadMore, waits for 16 rows, and checks the texts of the first and last rows. Notices are
 * shared across accounts, so tests run in name order and the empty-state test, whose name sorts
 * first, sees none.
 */
package com.dorbenex.rescue.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorbenex.rescue.support.StandIn;
import com.dorbenex.rescue.ui.me.amount.AmountListActivity;
import com.dorbenex.rescue.ui.me.messenger.MessengerActivity;
import com.dorbenex.rescue.ui.me.withdrawal.record.WithdrawalRecordActivity;
import com.dorbenex.rescue.ui.order.record.OrderRecordActivity;
import com.dorbenex.rescue.ui.webview.AgentWebActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.SharedSessionStore;

/**
 * The record lists (notices, order history, bill details, withdrawal records) against the stand-in
 * server. The records are made through the server's own API, as a logged-in driver would.
 * Notices are shared by all accounts, so the empty-state test runs first (name order).
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class RecordListsTest {
    /**
     * Static, so it keeps counting across the per-test instances, and each test logs in as a new
     * driver with no orders of its own.
     */
    private static int nextPhone = 0;
    /**
     * Set in setUp and sent as the access-token header on every later request.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        // Zero-pads the counter to four digits: the first test uses 13700130000 and the next uses
        // 13700130001.
        String phone = String.format("1370013%04d", nextPhone++);
        call("POST", "v2/auth/message", "mobile=" + phone);
        // The code is read back with StandIn.smsCode after the message request, so the login has
        // to come second.
        JsonObject login = call("POST", "v2/auth/get-access-token",
                "type=1&username=" + phone + "&code=" + StandIn.smsCode(phone));
        token = login.getAsJsonObject("data").get("access_token").getAsString();
        // Stores the same token in the app's session store, so the screens load this driver's
        // records.
        SharedSessionStore.getInstance().saveToken(token);
    }

    @Test
    public void emptyListsShowTheirEmptyState() {
        // A new driver has no orders and no withdrawals; nobody has published a notice yet.
        for (Class<? extends Activity> screen : List.of(MessengerActivity.class, OrderRecordActivity.class,
                AmountListActivity.class, WithdrawalRecordActivity.class)) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            // The notice screen has its own empty text, and each of the other three waits for the
            // shared one.
            StandIn.await(() -> texts(activity.getWindow().getDecorView()).contains(
                    screen == MessengerActivity.class ? "暂无通知" : "暂无记录"));
            // The screen's simple name is the assertion message, so a failure names the screen
            // whose list stayed visible.
            assertEquals(screen.getSimpleName(), View.GONE, refreshLayout(activity).getVisibility());
        }
    }

    @Test
    public void incomeBillsListCompletedOrdersAndLoadTheNextPage() throws Exception {
        // One upload is reused as the pics value for every completed order.
        String pic = upload();
        String cancelled = dispatchOrder("Cancelled Road");
        call("POST", "v2/order/acceptance", "order_id=" + cancelled);
        // Accepting and then closing with type=1 cancels the order, and it is created first, so it
        // would be the oldest entry.
        call("POST", "v2/order/close-order", "order_id=" + cancelled + "&type=1");
        // 16 completed orders are one more than a page: 15 load first, and load-more brings the
        // 16th.
        for (int i = 1; i <= 16; i++) {
            completeOrder("Bill Street " + i, pic);
        }
        Activity activity = Robolectric.buildActivity(AmountListActivity.class).setup().get();
        RecyclerView list = recycler(activity);
        StandIn.await(() -> count(list) == 15);
        // Newest first; the cancelled order is no bill.
        assertTrue(rowTexts(list, 0).contains("Bill Street 16"));

        // Triggers the paging request directly on the refresh layout instead of by scrolling.
        refreshLayout(activity).startLoadMore();
        StandIn.await(() -> count(list) == 16);
        // The 16th row is the oldest bill, Bill Street 1, because the list runs newest first.
        assertTrue(rowTexts(list, 15).contains("Bill Street 1"));
    }

    @Test
    public void noticesListAndALinkedNoticeOpensItsPage() throws Exception {
        for (int i = 1; i <= 15; i++) {
            // Each command adds one notice, and 15 plain ones plus the linked one make 16.
            StandIn.command("notice Notice " + i);
        }
        // Added last, this notice heads the list, and its page later opens with the trailing URL
        // as link and the preceding text as title.
        StandIn.command("notice Road works ahead http://localhost/notice/roadworks");
        Activity activity = Robolectric.buildActivity(MessengerActivity.class).setup().get();
        RecyclerView list = recycler(activity);
        StandIn.await(() -> count(list) == 15);
        assertTrue(rowTexts(list, 0).contains("Road works ahead"));

        refreshLayout(activity).startLoadMore();
        StandIn.await(() -> count(list) == 16);
        assertTrue(rowTexts(list, 15).contains("Notice 1"));

        // A notice without a link does nothing when tapped; the linked one opens its page.
        row(list, 1).performClick();
        // The click is handled through the main looper, so the looper is idled before checking for
        // a started activity.
        shadowOf(Looper.getMainLooper()).idle();
        // Row 1 is Notice 15, which has no link, so nothing starts.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        row(list, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AgentWebActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("http://localhost/notice/roadworks", started.getStringExtra("link"));
        assertEquals("Road works ahead", started.getStringExtra("title"));
    }

    @Test
    public void orderHistoryListsTheDriversOrdersAndLoadsTheNextPage() throws Exception {
        String pic = upload();
        for (int i = 1; i <= 15; i++) {
            completeOrder("History Avenue " + i, pic);
        }
        // Made after the 15 completed orders, the cancelled order is the newest, so it heads the
        // history, while the bills test leaves it out.
        String cancelled = dispatchOrder("Cancelled Lane");
        call("POST", "v2/order/acceptance", "order_id=" + cancelled);
        call("POST", "v2/order/close-order", "order_id=" + cancelled + "&type=1");
        Activity activity = Robolectric.buildActivity(OrderRecordActivity.class).setup().get();
        RecyclerView list = recycler(activity);
        StandIn.await(() -> count(list) == 15);
        List<String> first = rowTexts(list, 0);
        // The row's texts become the failure message, so a failure shows what the row did display.
        assertTrue(first.toString(), first.contains("Cancelled Lane") && first.contains("已取消"));

        refreshLayout(activity).startLoadMore();
        StandIn.await(() -> count(list) == 16);
        List<String> last = rowTexts(list, 15);
        // Row 15 is the oldest order, History Avenue 1, shown with its completed status text.
        assertTrue(last.toString(), last.contains("History Avenue 1") && last.contains("已完成"));
    }

    @Test
    public void withdrawalRecordsListTheDriversWithdrawalsAndLoadTheNextPage() throws Exception {
        // One completed order gives the driver a balance to withdraw from.
        completeOrder("Payday Road", upload());
        for (int i = 1; i <= 16; i++) {
            // i / 10.0 gives 0.1 up to 1.6, so the newest record shows -1.60 and the oldest shows
            // -0.10.
            JsonObject r = call("POST", "v2/user/tixian-submit", "amount=" + i / 10.0);
            assertEquals(r.toString(), 200, r.get("code").getAsInt());
        }
        Activity activity = Robolectric.buildActivity(WithdrawalRecordActivity.class).setup().get();
        RecyclerView list = recycler(activity);
        StandIn.await(() -> count(list) == 15);
        assertTrue(rowTexts(list, 0).contains("-1.60"));

        refreshLayout(activity).startLoadMore();
        StandIn.await(() -> count(list) == 16);
        List<String> last = rowTexts(list, 15);
        assertTrue(last.toString(), last.contains("-0.10") && last.contains("审核中"));
    }

    // ------------------------------------------------------------------ server side, as the driver

    /** A new roadside job from the dispatcher (tyre change, nothing to collect); returns its id. */
    private String dispatchOrder(String address) throws Exception {
        // The address is URL-encoded because the body is sent as
        // application/x-www-form-urlencoded.
        JsonObject r = call("POST", "dispatch/order", "lat=30.5&lng=114.3&type=2&address=" + StandIn.enc(address));
        return r.getAsJsonObject("data").getAsJsonObject("order").get("id").getAsString();
    }

    /** Takes a job and works it through to completed: arrive, photos, signature, settle. */
    private void completeOrder(String address, String pic) throws Exception {
        String id = dispatchOrder(address);
        // The four steps run in this order, and each must answer code 200, with the message naming
        // the failing step and the server's reply.
        for (String step : new String[]{"acceptance", "arrive", "upload-start", "upload-signature"}) {
            // pics is sent on every step, so one hash serves both the start photos and the
            // signature.
            JsonObject r = call("POST", "v2/order/" + step, "order_id=" + id + "&pics=" + pic);
            assertEquals(step + ": " + r, 200, r.get("code").getAsInt());
        }
        // With nothing to collect, the order is expected at 90 right after the signature, which
        // get-pay-stat confirms.
        JsonObject stat = call("GET", "v2/order/get-pay-stat?order_id=" + id, null);
        assertEquals(stat.toString(), "90", stat.getAsJsonObject("data").get("status").getAsString());
    }

    /** Uploads one photo to the storage stand-in (Qiniu form upload); returns its hash. */
    private String upload() throws Exception {
        String upToken = call("GET", "v2/qiniu/get-token", null).getAsJsonObject("data").get("token").getAsString();
        String boundary = "s13boundary";
        String body = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"token\"\r\n\r\n" + upToken + "\r\n"
                + "--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"a.jpg\"\r\n\r\n"
                + "photo " + System.nanoTime() + "\r\n--" + boundary + "--\r\n";
        // An empty path posts to the server root given by rescue.server, and the answer's hash
        // field is returned.
        return request("POST", "", body, "multipart/form-data; boundary=" + boundary).get("hash").getAsString();
    }

    private JsonObject call(String method, String path, String form) throws Exception {
        // Form calls pass the body as already encoded fields, and a null form sends no body, as
        // the GET calls do.
        return request(method, path, form, "application/x-www-form-urlencoded");
    }

    private JsonObject request(String method, String path, String body, String type) throws Exception {
        // path is appended to the rescue.server property as-is, so GET queries ride in the path.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("rescue.server") + path).openConnection();
        c.setRequestMethod(method);
        // token is null for each new test instance until setUp's login returns, so the message and
        // login calls go out without the header.
        if (token != null) {
            c.setRequestProperty("access-token", token);
        }
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", type);
            try (OutputStream os = c.getOutputStream()) {
                os.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        // HttpURLConnection throws on status 400 or above, so such an answer fails the test with
        // an IOException instead of returning JSON.
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            // The whole body is read first and decoded as UTF-8, and it must parse as a JSON
            // object.
            return JsonParser.parseString(out.toString(StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    // ------------------------------------------------------------------ screen side

    private static RecyclerView recycler(Activity activity) {
        // Depth-first search from the decor view, returning the first RecyclerView found or null.
        return find(activity.getWindow().getDecorView(), RecyclerView.class);
    }

    private static TwinklingRefreshLayout refreshLayout(Activity activity) {
        return find(activity.getWindow().getDecorView(), TwinklingRefreshLayout.class);
    }

    private static int count(RecyclerView list) {
        // Until the screen sets an adapter, the count is 0, so the awaits keep polling instead of
        // failing.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The row at a position, scrolled into view and laid out. */
    private static View row(RecyclerView list, int position) {
        // A forced measure and layout at 480 by 800 after scrolling makes the holder for the
        // position exist for the lookup below.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // A missing holder fails with the position in the message rather than with a
        // NullPointerException on the next line.
        assertFalse("row " + position + " not laid out", holder == null);
        return holder.itemView;
    }

    /** The texts a row shows (visible text views only). */
    private static List<String> rowTexts(RecyclerView list, int position) {
        return texts(row(list, position));
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A view that is not VISIBLE yields no texts and its children are skipped, so only shown
        // text is reported.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(texts(group.getChildAt(i)));
            }
        }
        return out;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // The view itself is checked before its children, so a matching container is returned
        // rather than a match nested inside it.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
