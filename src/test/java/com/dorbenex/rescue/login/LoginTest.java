/*
 * Robolectric tests that drive the login, phone-binding and WeChat-binding screens through their
 * view bindings against the server reached through StandIn. They check which activity each screen
 * starts next, which toast it shows, and whether SharedSessionStore ends up holding a token. A
 * WeChat sign-in result is supplied through the system property named by WX. setUp starts StandIn
 * and grants storage and location permissions before any activity is built, and tearDown clears
 * the property. Three helpers are shared: awaitStarted, wxLogin and data.
 */
package com.dorbenex.rescue.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;

import com.dorbenex.rescue.support.StandIn;
import com.dorbenex.rescue.ui.SplashActivity;
import com.dorbenex.rescue.ui.login.LoginActivity;
import com.dorbenex.rescue.ui.login.bindphone.BindPhoneActivity;
import com.dorbenex.rescue.ui.login.bindwx.BindWxActivity;
import com.dorbenex.rescue.ui.main.MainActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.SharedSessionStore;

/**
 * Signing in: phone + SMS code, WeChat then binding a phone, binding WeChat to a signed-in account.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * The tests set this property to the WeChat sign-in result, as comma-separated openid,
     * unionid, display name and image URL. When it is unset the login screen shows the
     * cancelled-sign-in toast, and with only an openid it shows the failure toast.
     */
    private static final String WX = "rescue.wx.account";

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION);
    }

    @After
    public void tearDown() {
        // Clearing the property matters because weChatRefusals expects no WeChat account at its
        // start.
        System.clearProperty(WX);
    }

    @Test
    public void phoneAndSmsCodeLogIn_andALaterStartSkipsLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.binding.phoneEdit.setText("13800007001");
        login.binding.sendCodeText.performClick();
        String code = StandIn.smsCode("13800007001");
        // The countdown text ending in the resend suffix shows that the send-code request was
        // accepted.
        StandIn.await(() -> login.binding.countdownText.getText().toString().endsWith("秒后重发"));
        login.binding.codeEdit.setText(code);
        // Once an 11-digit phone and the code are filled in, the login button becomes clickable.
        assertTrue(login.binding.loginButton.isClickable());
        // Without ticking the agreement, the login click only shows a toast, as
        // loginRefusesABadPhone checks.
        login.binding.agreementLayout.performClick();
        login.binding.loginButton.performClick();

        Intent next = awaitStarted(login);
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertFalse(SharedSessionStore.getInstance().getToken().isEmpty());

        // A later start: the saved token sends the splash screen straight to the main screen.
        SharedSessionStore.getInstance().saveWelcome(true);
        // With GPS enabled, the welcome flag saved and the token from this login, SplashActivity
        // is expected to go straight to MainActivity.
        LocationManager lm = (LocationManager) login.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), awaitStarted(splash).getComponent().getClassName());
    }

    @Test
    public void weChatLoginWithoutPhone_bindsAPhoneAndLogsIn() throws Exception {
        System.setProperty(WX, "wx-open-7002,wx-union-7002,Driver Wang,http://img.example/a.png");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.binding.agreementLayout.performClick();
        login.binding.wxLoginButton.performClick();

        Intent toBind = awaitStarted(login);
        assertEquals(BindPhoneActivity.class.getName(), toBind.getComponent().getClassName());
        // The unionid from the property reaches the bind screen as the wxUnionid extra.
        assertEquals("wx-union-7002", toBind.getStringExtra("wxUnionid"));

        // The bind screen is built from the very intent the login screen started, so it receives
        // the WeChat extras.
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, toBind).setup().get();
        bind.binding.userNameInput.setText("13800007002");
        bind.binding.sendCodeText.performClick();
        bind.binding.verificationCodeInput.setText(StandIn.smsCode("13800007002"));
        // In this screen sendCodeButton submits the phone and code for binding.
        bind.binding.sendCodeButton.performClick();

        assertEquals(SplashActivity.class.getName(), awaitStarted(bind).getComponent().getClassName());
        assertFalse(SharedSessionStore.getInstance().getToken().isEmpty());
        // The WeChat account now signs in on its own.
        assertEquals("0", wxLogin("wx-open-7002", "wx-union-7002").get("unbind").getAsString());
    }

    @Test
    public void bindWeChat_linksTheAccountSignedIn() throws Exception {
        // This test signs in over HTTP rather than through the UI: it requests a code, exchanges
        // it with type=1 for a token and saves the token, so BindWxActivity acts as that account.
        StandIn.http("POST", "v2/auth/message", "mobile=13800007003");
        JsonObject token = data(StandIn.http("POST", "v2/auth/get-access-token",
                "type=1&username=13800007003&code=" + StandIn.smsCode("13800007003")));
        SharedSessionStore.getInstance().saveToken(token.get("access_token").getAsString());
        System.setProperty(WX, "wx-open-7003,wx-union-7003,Driver Li,http://img.example/b.png");

        BindWxActivity bindWx = Robolectric.buildActivity(BindWxActivity.class).setup().get();
        // Clicking titleText starts the WeChat binding, which uses the account set in WX.
        bindWx.binding.titleText.performClick();

        assertEquals(SplashActivity.class.getName(), awaitStarted(bindWx).getComponent().getClassName());
        // After binding, a type=2 sign-in with the same ids answers unbind "0".
        assertEquals("0", wxLogin("wx-open-7003", "wx-union-7003").get("unbind").getAsString());
    }

    @Test
    public void loginRefusesABadPhone_aWrongCode_andNoAgreement() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // An empty phone is refused with the invalid-phone toast.
        login.binding.sendCodeText.performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // A 7-digit number is refused the same way, and the countdown never starts.
        login.binding.phoneEdit.setText("1380000");
        login.binding.sendCodeText.performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(login.viewModel.countingDown);

        login.binding.phoneEdit.setText("13800007004");
        login.binding.codeEdit.setText("12");
        // A 2-digit code is too short, so the login button stays unclickable.
        assertFalse(login.binding.loginButton.isClickable());
        login.binding.sendCodeText.performClick();
        String code = StandIn.smsCode("13800007004");
        // This always types a wrong code: if the real code is "0000" it types "1111", otherwise
        // "0000".
        login.binding.codeEdit.setText(code.equals("0000") ? "1111" : "0000");
        assertTrue(login.binding.loginButton.isClickable());
        login.binding.loginButton.performClick();
        // The agreement check happens before any request is made.
        assertEquals("请先勾选同意后登陆", ShadowToast.getTextOfLatestToast());

        login.binding.agreementLayout.performClick();
        login.binding.loginButton.performClick();
        StandIn.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // Running the main looper dry first means any pending activity start would already be
        // recorded before it is checked for.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        assertTrue(SharedSessionStore.getInstance().getToken().isEmpty());
    }

    @Test
    public void weChatRefusals_cancelledSignIn_noUnionId_wrongBindCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.binding.agreementLayout.performClick();
        // WX is unset here, so the sign-in counts as cancelled.
        login.binding.wxLoginButton.performClick();
        StandIn.await(() -> "已取消微信登录".equals(ShadowToast.getTextOfLatestToast()));

        // An openid with no unionid makes the login fail, and no screen is started.
        System.setProperty(WX, "wx-open-7005");
        login.binding.wxLoginButton.performClick();
        StandIn.await(() -> "登录失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());

        // No WeChat sign-in reaches the bind screen in this test, so its intent is built by hand
        // with the three extras, including an empty image.
        Intent intent = new Intent(login, BindPhoneActivity.class)
                .putExtra("wxOpenid", "wx-open-7005").putExtra("wxUnionid", "wx-union-7005").putExtra("wxImg", "");
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, intent).setup().get();
        bind.binding.userNameInput.setText("13800007005");
        bind.binding.sendCodeText.performClick();
        String code = StandIn.smsCode("13800007005");
        bind.binding.verificationCodeInput.setText(code.equals("0000") ? "1111" : "0000");
        bind.binding.sendCodeButton.performClick();
        StandIn.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(bind).getNextStartedActivity());
        assertTrue(SharedSessionStore.getInstance().getToken().isEmpty());
    }

    /**
     * getNextStartedActivity removes the intent it returns, so the lambda stores it in a one-slot
     * array instead of asking for it again.
     */
    private static Intent awaitStarted(Activity activity) {
        Intent[] next = new Intent[1];
        StandIn.await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    private static JsonObject wxLogin(String openid, String unionid) throws Exception {
        // This is a type=2 sign-in with WeChat ids only, sent straight to the server.
        return data(StandIn.http("POST", "v2/auth/get-access-token", "type=2&wx_openid=" + openid + "&wx_unionid=" + unionid));
    }

    private static JsonObject data(String envelope) {
        JsonObject json = JsonParser.parseString(envelope).getAsJsonObject();
        // The whole envelope is the failure message, so any code other than 200 shows the server's
        // reply.
        assertEquals(envelope, 200, json.get("code").getAsInt());
        return json.getAsJsonObject("data");
    }
}
