package com.dorbenex.rescue.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import unnamed.SharedSessionStore;
import unnamed.StringUtils;

/**
 * Small helpers the older screens share: the screen size (dialog widths), a JSON field read, and
 * the blocking GET their AsyncTasks use to fetch a string (mostly the upload token) in
 * doInBackground.
 */
public class ScreenUtil {

    private static final int CONNECT_TIMEOUT = 15000;
    private static final int READ_TIMEOUT = 20000;

    private ScreenUtil() {
    }

    /** Width (x) and height (y) of the activity's display in pixels. */
    public static Point getScreenSize(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    /** The field as text, or null when it is absent or JSON null. */
    public static String getString(JSONObject json, String key) {
        if (json == null || json.isNull(key)) {
            return null;
        }
        return json.optString(key, null);
    }

    /**
     * Blocking GET of url with the session token in the "access-token" header; the body of a 2xx
     * answer. Must not run on the main thread.
     *
     * @throws IOException when the server can't be reached or answers with another status
     */
    public static String httpGet(Context context, String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(CONNECT_TIMEOUT);
            conn.setReadTimeout(READ_TIMEOUT);
            String token = SharedSessionStore.getInstance().getToken();
            if (!StringUtils.isEmpty(token)) {
                conn.setRequestProperty("access-token", token);
            }
            int code = conn.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " " + url);
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
                return body.toString("UTF-8").trim();
            }
        } finally {
            conn.disconnect();
        }
    }

    /** True when a fetched string is unusable: null or blank. */
    public static boolean isEmpty(String result) {
        return result == null || result.trim().isEmpty();
    }
}
