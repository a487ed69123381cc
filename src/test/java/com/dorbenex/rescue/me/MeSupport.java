package com.dorbenex.rescue.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorbenex.rescue.app.AppViewModelFactory;
import com.dorbenex.rescue.entity.UserInfoEntity;
import com.dorbenex.rescue.support.StandIn;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import javax.imageio.ImageIO;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppRepository;

/**
 * What the "me" screen tests share: a driver logged in the way LoginViewModel does it, a camera
 * that answers the app's capture intent with a real JPEG, and looks at the shown views.
 */
final class MeSupport {
    private MeSupport() {
    }

    /** SMS code, get-access-token and user-info through the app's repository; the token and user are saved as the app saves them. */
    static AppRepository login(String phone) throws Exception {
        StandIn.start();
        Application app = RuntimeEnvironment.getApplication();
        AppViewModelFactory.getInstance(app);
        AppRepository repo = AppRepository.getInstance(null, null);
        repo.sendMessagePost(phone).blockingFirst();
        String token = repo.loginTokenPost(1, phone, "", StandIn.smsCode(phone), "", "", "")
                .blockingFirst().getData().getAccessToken();
        repo.saveToken(token);
        refreshUser(repo);
        return repo;
    }

    static UserInfoEntity refreshUser(AppRepository repo) {
        UserInfoEntity user = repo.userInfoGet().blockingFirst().getData();
        repo.saveUserInfo(user);
        return user;
    }

    /** Lets the app's camera intent resolve and its camera permission check pass. */
    static void installCamera() throws Exception {
        // FileProvider keeps its roots in a static cache; each test has a new files folder.
        Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, filter);
    }

    /**
     * Answers the capture the activity just started: writes a JPEG where the app asked the camera
     * to (EXTRA_OUTPUT) and returns RESULT_OK, as a camera app does.
     */
    static void shoot(Activity activity) throws Exception {
        ShadowActivity shadow = shadowOf(activity);
        Intent capture = shadow.peekNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        shadow.getNextStartedActivityForResult();
        Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertNotNull(out);
        BufferedImage image = new BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 320; x++) {
            for (int y = 0; y < 200; y++) {
                image.setRGB(x, y, (int) (Math.random() * 0xFFFFFF));
            }
        }
        // The app hands the camera a FileProvider Uri for a file in its pictures folder.
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), out.getLastPathSegment());
        ImageIO.write(image, "jpg", file);
        shadow.receiveResult(capture, Activity.RESULT_OK, null);
    }

    static void click(View view) {
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The first visible view under root showing exactly this text, or null. */
    static TextView findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row (nearest clickable ancestor) of the visible label text. */
    static View row(View root, String label) {
        View v = findText(root, label);
        assertNotNull("no label " + label, v);
        while (v != null && !v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        assertNotNull("label " + label + " is in no clickable row", v);
        return v;
    }

    static String startedActivity(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }
}
