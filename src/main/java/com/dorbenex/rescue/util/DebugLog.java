package com.dorbenex.rescue.util;

import android.util.Log;

import com.dorbenex.rescue.application.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Troubleshooting log of the navigation and photo screens: each text is appended as given to
 * debug_log.txt in the app's files dir (and to logcat). Callable from any thread.
 */
public class DebugLog {

    private static final String TAG = "DebugLog";
    private static final String FILE = "debug_log.txt";

    private DebugLog() {
    }

    public static synchronized void write(String text) {
        Log.d(TAG, text);
        if (MyApplication.currentApp == null || text == null) {
            return;
        }
        File file = new File(MyApplication.currentApp.getFilesDir(), FILE);
        try (OutputStream out = new FileOutputStream(file, true)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.w(TAG, "cannot write " + file, e);
        }
    }
}
