/*
 * Logs a driver in, enters 50 on RechargeActivity and submits it. The test then waits for a
 * ConfirmPopupView in the window's decor view and checks that its text names a new charge order
 * for 50 that is still unpaid.
 */
package com.dorbenex.rescue.me;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.dorbenex.rescue.support.StandIn;
import com.dorbenex.rescue.ui.me.withdrawal.recharge.RechargeActivity;
import com.lxj.xpopup.impl.ConfirmPopupView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    /**
     * A depth-first search that returns the first ConfirmPopupView found under view, or null if
     * there is none.
     */
    private static ConfirmPopupView popup(View view) {
        if (view instanceof ConfirmPopupView) {
            return (ConfirmPopupView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ConfirmPopupView found = popup(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void rechargeAsksTheServerForAChargeAndEndsUnpaid() throws Exception {
        DriverSession.login("13900140021");
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        recharge.binding.amountInput.setText("50");
        recharge.binding.submitText.performClick();

        View decor = recharge.getWindow().getDecorView();
        // The popup appears only after the server answers, and it sits in the decor view rather
        // than in the binding's layout.
        StandIn.await(() -> popup(decor) != null);
        String content = popup(decor).getContentTextView().getText().toString();
        // The order id must be C followed by word characters; content is the failure message, so a
        // mismatch prints the actual text.
        assertTrue(content, content.matches("充值单 C\\w+（50 元）未支付：.*"));
    }
}
