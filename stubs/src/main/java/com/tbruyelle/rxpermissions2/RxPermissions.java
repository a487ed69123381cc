// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2): not served on Maven Central; written from the app's calls.
package com.tbruyelle.rxpermissions2;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;

/**
 * Asks Android for runtime permissions and reports the outcome as an Observable. It may be built
 * before its activity/fragment is created (a field initializer): nothing is touched until a
 * request is subscribed to.
 */
public class RxPermissions {
    static final String TAG = "RxPermissionsStandIn";

    private final FragmentActivity activity;
    private final Fragment fragment;

    public RxPermissions(@NonNull FragmentActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public RxPermissions(@NonNull Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    /**
     * On subscribe: emits true at once when every permission is already granted; otherwise asks
     * the system through a headless fragment and emits true only if the answer grants all of them,
     * false if any is refused. Then completes. Subscribe on the main thread.
     */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(() -> {
            if (permissions == null || permissions.length == 0) {
                return Observable.error(new IllegalArgumentException("RxPermissions.request needs at least one permission"));
            }
            Context context = activity != null ? activity : fragment.getContext();
            if (context == null) {
                return Observable.error(new IllegalStateException("RxPermissions: fragment is not attached"));
            }
            if (isGranted(context, permissions)) {
                return Observable.just(true);
            }
            RxPermissionsFragment headless = getHeadlessFragment();
            return Observable.<Boolean>create(emitter -> headless.requestPermissions(permissions, emitter));
        });
    }

    private static boolean isGranted(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private RxPermissionsFragment getHeadlessFragment() {
        FragmentManager manager = activity != null
                ? activity.getSupportFragmentManager()
                : fragment.getChildFragmentManager();
        Fragment existing = manager.findFragmentByTag(TAG);
        if (existing instanceof RxPermissionsFragment) {
            return (RxPermissionsFragment) existing;
        }
        RxPermissionsFragment headless = new RxPermissionsFragment();
        if (manager.isStateSaved()) {
            manager.beginTransaction().add(headless, TAG).commitNowAllowingStateLoss();
        } else {
            manager.beginTransaction().add(headless, TAG).commitNow();
        }
        return headless;
    }
}
