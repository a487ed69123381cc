// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2): not served on Maven Central; the
// headless fragment that carries the system permission request.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.ObservableEmitter;

/**
 * No view. Each request gets its own request code; the system's answer, delivered to
 * onRequestPermissionsResult, is passed to the waiting emitter as one boolean.
 */
public class RxPermissionsFragment extends Fragment {
    private static final int FIRST_REQUEST_CODE = 42;

    private final Map<Integer, ObservableEmitter<Boolean>> pending = new HashMap<>();
    private int nextRequestCode = FIRST_REQUEST_CODE;

    public RxPermissionsFragment() {
    }

    @SuppressWarnings("deprecation")
    void requestPermissions(String[] permissions, ObservableEmitter<Boolean> emitter) {
        int requestCode = nextRequestCode;
        nextRequestCode = nextRequestCode >= 0xFF ? FIRST_REQUEST_CODE : nextRequestCode + 1;
        pending.put(requestCode, emitter);
        emitter.setCancellable(() -> pending.remove(requestCode));
        requestPermissions(permissions, requestCode);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ObservableEmitter<Boolean> emitter = pending.remove(requestCode);
        if (emitter == null || emitter.isDisposed()) {
            return;
        }
        // An empty answer means the request was interrupted, which counts as not granted.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        emitter.onNext(granted);
        emitter.onComplete();
    }
}
