/*
 * Drives SettingActivity and FeedbackActivity with a logged-in driver. The feedback tests check
 * two things. Text reaching the server shows up in StandIn's output for that phone number, and
 * text shorter than ten characters is refused without anything being sent. The third test opens
 * the keep-alive help and then logs out. It checks that the token is cleared, that both open
 * screens finish and that the application starts LoginActivity.
 */
package com.dorbenex.rescue.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dorbenex.rescue.support.StandIn;
import com.dorbenex.rescue.ui.login.LoginActivity;
import com.dorbenex.rescue.ui.me.feedback.FeedbackActivity;
import com.dorbenex.rescue.ui.me.optimization.OptimizationActivity;
import com.dorbenex.rescue.ui.me.setting.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.SharedSessionStore;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    @Test
    public void feedbackOpenedFromSettingsReachesTheServer() throws Exception {
        DriverSession.login("13900140001");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Starting an activity is only recorded under Robolectric, so the started intent is read
        // back rather than shown.
        setting.binding.feedbackItem.performClick();
        Intent next = shadowOf(setting).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), next.getComponent().getClassName());

        // The feedback screen is built from the intent settings sent, so it starts exactly as
        // settings asked.
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, next).setup().get();
        feedback.binding.feedbackInput.setText("Navigation does not open");
        feedback.binding.submitButton.performClick();
        StandIn.await(feedback::isFinishing);
        // StandIn's output lines record what the server received, including the sending driver's
        // phone number.
        assertTrue(StandIn.output().contains(">>> feedback from 13900140001: Navigation does not open"));
    }

    @Test
    public void feedbackShorterThanTenCharactersIsRefused() throws Exception {
        DriverSession.login("13900140002");
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // An empty text is refused before any request is made.
        feedback.binding.submitButton.performClick();
        assertEquals("请补充内容", ShadowToast.getTextOfLatestToast());

        // Clearing the toast makes the next assertion prove that a new refusal was shown, not the
        // earlier one.
        ShadowToast.reset();
        // Nine characters, one short of the ten the screen needs.
        feedback.binding.feedbackInput.setText("123456789");
        feedback.binding.submitButton.performClick();
        // Runs any work posted to the main looper, so a request the click might start would have
        // been sent before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请补充内容", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        // The server saw no feedback from this driver.
        assertTrue(StandIn.output().stream().noneMatch(l -> l.contains("feedback from 13900140002")));
    }

    @Test
    public void settingsOpensKeepAliveHelpAndLogsOutToLogin() throws Exception {
        DriverSession.login("13900140003");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.binding.optimizationItem.performClick();
        Intent help = shadowOf(setting).getNextStartedActivity();
        assertEquals(OptimizationActivity.class.getName(), help.getComponent().getClassName());
        // The help screen is kept open so the test can check that logout finishes it as well.
        OptimizationActivity optimization = Robolectric.buildActivity(OptimizationActivity.class, help).setup().get();

        setting.binding.logoutButton.performClick();
        // Logout leaves an empty token in the shared session store.
        assertEquals("", SharedSessionStore.getInstance().getToken());
        assertTrue(setting.isFinishing());
        assertTrue(optimization.isFinishing());
        // The login screen is started through the application context, so its start is recorded on
        // the application and not on the activity.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }
}
