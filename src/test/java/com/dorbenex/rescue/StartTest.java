/*
 * Robolectric test of the first launch, driven through real activities. It builds SplashActivity,
 * taps the agree button of the consent popup (found by its text) and answers the permission
 * request the activity made. It then checks which activity starts next. The grant path goes on
 * through WelcomeActivity's pager and its finish button to the login screen; the refusal path
 * checks that the splash stays open with its permission message. After each action the main looper
 * is idled, so posted work runs before the next assertion.
 */
package com.dorbenex.rescue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dorbenex.rescue.ui.SplashActivity;
import com.dorbenex.rescue.ui.WelcomeActivity;
import com.dorbenex.rescue.ui.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The first start: consent popup, location permission, the welcome pages, then the login screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Turns on the GPS provider before each test, so both tests start from a device whose location
     * is switched on.
     */
    @Before
    public void locationOn() {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @Test
    public void consentThenPermissionThenWelcomePagesLeadToLogin() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View agree = findByText(splash.getWindow().getDecorView(), "同意");
        assertNotNull("the consent popup shows over the splash screen", agree);
        agree.performClick();
        // The click may only post its work; idling the main looper runs that work, so the
        // permission request exists before answerPermissions reads it.
        shadowOf(Looper.getMainLooper()).idle();

        answerPermissions(splash, PackageManager.PERMISSION_GRANTED);
        Intent welcome = shadowOf(splash).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        Activity guide = Robolectric.buildActivity(WelcomeActivity.class, welcome).setup().get();
        ViewPager pager = guide.findViewById(R.id.vp_guide);
        // Jumps to the last page (index count - 1) without smooth scrolling.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        shadowOf(Looper.getMainLooper()).idle();
        guide.findViewById(R.id.tv_guide_finish).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusedLocationKeepsTheSplashOnItsPermissionPopup() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        findByText(splash.getWindow().getDecorView(), "同意").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        answerPermissions(splash, PackageManager.PERMISSION_DENIED);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(findByText(splash.getWindow().getDecorView(), "位置权限未授权无法正常使用，请授权"));
        assertTrue("no screen follows without location", !splash.isFinishing());
    }

    private static void answerPermissions(Activity activity, int answer) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertNotNull("location permission is asked for", request);
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, answer);
        // Robolectric's permission state must match the answer, or a later checkSelfPermission in
        // the activity would still report the permission as denied.
        if (answer == PackageManager.PERMISSION_GRANTED) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View findByText(View v, String text) {
        // isShown skips views that are hidden or inside a hidden parent, so text left in gone
        // layouts is not matched. contentEquals compares the text whatever CharSequence type the
        // view holds.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findByText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
