/*
 * Covers WithdrawalActivity with a driver whose balance comes from DriverSession.earn. A valid
 * withdrawal of 30 out of 100 must lower the shown balance to 70. It must also appear as a single
 * "-30.00" entry in WithdrawalRecordActivity. An empty amount and one above the balance are
 * refused with toasts, and the server's withdrawal list stays empty.
 */
package com.dorbenex.rescue.me;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorbenex.rescue.support.StandIn;
import com.dorbenex.rescue.ui.me.withdrawal.WithdrawalActivity;
import com.dorbenex.rescue.ui.me.withdrawal.record.WithdrawalRecordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WithdrawalTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    /**
     * Matches a TextView only if isShown holds, which needs the view and every ancestor to be
     * visible.
     */
    private static boolean shown(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shown(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String balance(WithdrawalActivity activity) {
        return activity.binding.balanceText.getText().toString();
    }

    @Test
    public void withdrawalReachesTheServerAndShowsInTheRecords() throws Exception {
        String token = DriverSession.login("13900140011");
        DriverSession.earn(token, 100);
        WithdrawalActivity withdrawal = Robolectric.buildActivity(WithdrawalActivity.class).setup().get();
        // The balance is loaded from the server after the screen opens, so it is awaited.
        StandIn.await(() -> balance(withdrawal).equals("100"));

        withdrawal.binding.amountInput.setText("30");
        withdrawal.binding.submitButton.performClick();
        // 100 earned minus 30 withdrawn leaves 70, shown only after the server accepts the
        // request.
        StandIn.await(() -> balance(withdrawal).equals("70"));
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());

        withdrawal.binding.recordText.performClick();
        Intent next = shadowOf(withdrawal).getNextStartedActivity();
        assertEquals(WithdrawalRecordActivity.class.getName(), next.getComponent().getClassName());
        WithdrawalRecordActivity records = Robolectric.buildActivity(WithdrawalRecordActivity.class, next).setup().get();
        // Each poll advances the main looper by 20 ms, so delayed work that loads and draws the
        // records list gets to run.
        StandIn.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // The record shows the amount as a negative with two decimals.
            return shown(records.getWindow().getDecorView(), "-30.00");
        });
        // Exactly one record, so the request was not sent twice.
        assertEquals(1, records.viewModel.items.size());
    }

    @Test
    public void emptyAndOverBalanceAmountsAreRefused() throws Exception {
        String token = DriverSession.login("13900140012");
        DriverSession.earn(token, 20);
        WithdrawalActivity withdrawal = Robolectric.buildActivity(WithdrawalActivity.class).setup().get();
        StandIn.await(() -> balance(withdrawal).equals("20"));

        // No amount entered.
        withdrawal.binding.submitButton.performClick();
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        // One cent more than the balance of 20.
        withdrawal.binding.amountInput.setText("20.01");
        withdrawal.binding.submitButton.performClick();
        assertEquals("提现金额不能大于可提现余额", ShadowToast.getTextOfLatestToast());

        // Asks the server directly, so a request that slipped past the screen's checks would show
        // up as a record here.
        String list = DriverSession.call(token, "GET", "v2/order/tixian-list?page=1&per-page=15", null);
        assertEquals(0, DriverSession.json(list).getAsJsonArray("data").size());
    }
}
