/*
 * Runs MeActivity under Robolectric against what StandIn's server holds for a freshly logged-in
 * driver. The first test seeds earnings and a profile through the app's own AppRepository, then
 * checks that the shown figures match the server's user info. The second test walks the menu rows.
 * A driver without WeChat bound is sent to BindWxActivity until the bind is posted and the screen
 * is paused and resumed. The company certification and recharge rows open only after
 * StandIn.command switches the driver's tixian type to 1.
 */
package com.dorbenex.rescue.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorbenex.rescue.entity.UserInfoEntity;
import com.dorbenex.rescue.support.StandIn;
import com.dorbenex.rescue.ui.login.bindwx.BindWxActivity;
import com.dorbenex.rescue.ui.me.MeActivity;
import com.dorbenex.rescue.ui.me.authentication.AuthenticationActivity;
import com.dorbenex.rescue.ui.me.authentication.driver.DriverActivity;
import com.dorbenex.rescue.ui.me.perfect.PerfectActivity;
import com.dorbenex.rescue.ui.me.withdrawal.recharge.RechargeActivity;

import java.math.BigDecimal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.AppRepository;

@RunWith(RobolectricTestRunner.class)
public class MeDashboardTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test, and each test logs in its own phone number, so no two tests share
        // a driver on the server.
        StandIn.start();
    }

    @Test
    public void dashboardShowsTheServersFigures() throws Exception {
        // Returns the repository with the access token and the user info already saved, as after a
        // real login.
        AppRepository repo = MeSupport.login("13800120001");
        // Earning 100 gives the balance, order count and turnover non-zero values to compare.
        DriverSession.earn(repo.getToken(), 100);
        // blockingFirst waits for the server's answer, so the profile is stored before the screen
        // asks for the user.
        repo.infoSubmitPost("王师傅", "京A12345", "1,4").blockingFirst();
        // Read after both changes, this is the expected side of every comparison below.
        UserInfoEntity server = repo.userInfoGet().blockingFirst().getData();

        // setup() takes the activity through create, start and resume, which is when it asks for
        // the user info.
        MeActivity me = Robolectric.buildActivity(MeActivity.class).setup().get();
        View root = me.binding.getRoot();
        // The name is shown from the same user-info answer as the figures, so once it appears the
        // figures can be compared.
        StandIn.await(() -> MeSupport.findText(root, "王师傅") != null);

        // The screen shows amounts without trailing zeros, so the server's string is normalised
        // the same way before comparing.
        assertEquals(plain(server.getTixian_money()), figure(root, "可提现(元)"));
        assertEquals(server.getTotal_order(), figure(root, "累计接单"));
        assertEquals(plain(server.getTotal_money()), figure(root, "累计营业额(元)"));
        // infomation 1: the profile row shows its "done" marks instead of the "to do" ones.
        ViewGroup profileRow = (ViewGroup) MeSupport.row(root, "完善资料");
        // The row's children are read by position: the second child must be shown and the fourth
        // hidden.
        assertEquals(View.VISIBLE, profileRow.getChildAt(1).getVisibility());
        assertEquals(View.GONE, profileRow.getChildAt(3).getVisibility());
    }

    @Test
    public void menuSendsAnUnboundDriverToWeChatFirstAndRefusesWhatIsUnavailable() throws Exception {
        // The phone number is reused below to build the WeChat ids and to address the StandIn
        // command.
        String phone = "13800120002";
        AppRepository repo = MeSupport.login(phone);
        // The controller is kept so the screen can be paused and resumed later, which makes it
        // fetch the driver again.
        ActivityController<MeActivity> screen = Robolectric.buildActivity(MeActivity.class).setup();
        MeActivity me = screen.get();
        View root = me.binding.getRoot();
        // tixian_type 2 from the server shows the withdrawal row once the user info is in.
        StandIn.await(() -> MeSupport.findText(root, "提现") != null);

        MeSupport.click(MeSupport.row(root, "完善资料"));
        // startedActivity takes the next recorded start off the queue, so each assertion sees only
        // the click just before it.
        assertEquals(BindWxActivity.class.getName(), MeSupport.startedActivity(me));
        MeSupport.click(MeSupport.row(root, "司机认证"));
        assertEquals(BindWxActivity.class.getName(), MeSupport.startedActivity(me));

        // Back from binding WeChat, the screen fetches the driver again.
        assertEquals(200, repo.bindWxPost("openid-" + phone, "unionid-" + phone, "").blockingFirst().getCode());
        screen.pause().resume();
        // Waits on the repository's saved copy, which the resumed screen replaces with the
        // server's answer.
        StandIn.await(() -> repo.getUserInfo().getWx_bind() == 1);
        MeSupport.click(MeSupport.row(root, "完善资料"));
        assertEquals(PerfectActivity.class.getName(), MeSupport.startedActivity(me));
        MeSupport.click(MeSupport.row(root, "司机认证"));
        assertEquals(DriverActivity.class.getName(), MeSupport.startedActivity(me));
        // Company certification and recharge are only for tixian_type 1.
        MeSupport.click(MeSupport.row(root, "资质认证"));
        // Nothing is started; the refusal is only the toast checked next.
        assertNull(MeSupport.startedActivity(me));
        assertEquals("暂不可用", MeSupport.toast());
        // findText skips views that are not visible, so a hidden recharge row yields null here.
        assertNull(MeSupport.findText(root, "充值"));
        StandIn.command("tixian " + phone + " 1");
        // The new tixian type reaches the screen only through the fetch that the resume triggers.
        screen.pause().resume();
        StandIn.await(() -> MeSupport.findText(root, "充值") != null);
        MeSupport.click(MeSupport.row(root, "资质认证"));
        assertEquals(AuthenticationActivity.class.getName(), MeSupport.startedActivity(me));
        MeSupport.click(MeSupport.row(root, "充值"));
        assertEquals(RechargeActivity.class.getName(), MeSupport.startedActivity(me));
    }

    /** The number shown above a figure's label. */
    private static String figure(View root, String label) {
        TextView caption = MeSupport.findText(root, label);
        assertNotNull(label, caption);
        // Relies on the value and its label sharing a parent, with the value as that parent's
        // first child.
        return ((TextView) ((ViewGroup) caption.getParent()).getChildAt(0)).getText().toString();
    }

    /**
     * Makes server amounts comparable with the shown text: "100.00" strips to 1E+2, which
     * toPlainString prints as "100", and "12.50" becomes "12.5". A null or non-numeric amount
     * throws and fails the test.
     */
    private static String plain(String amount) {
        return new BigDecimal(amount).stripTrailingZeros().toPlainString();
    }
}
