/*
 * Checks, without asking, whether the CAMERA permission is granted to the app; a null activity
 * counts as not granted.
 */
package com.dorbenex.rescue.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/** Whether the camera may be used. */
public class CameraPermissionUtil {

    private CameraPermissionUtil() {
    }

    public static boolean hasCameraPermission(Activity activity) {
        return activity != null && ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
    }
}
