package com.dorbenex.rescue.util;

import android.util.Log;

import com.dorbenex.rescue.app.ServerConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Text recognition of the photo screens (number plate, VIN, image label) through the app
 * server's OCR endpoint, the one the new screens use: POST baseUrl + "tb/y" with the image
 * (img, here as base64) and the kind of text wanted (type); the answer is
 * {"code":1,"data":{"Name":text,...}} when something was recognised. Blocking: call it off the
 * main thread.
 */
public class OcrUtil {

    private static final String TAG = "OcrUtil";
    private static final int TIMEOUT = 30000;

    private OcrUtil() {
    }

    /** The plate number on the photo, or null when none was recognised or the server can't be reached. */
    public static String recognizePlate(String imageBase64) throws JSONException {
        return recognize(imageBase64, "plate");
    }

    public static String recognizeVin(String imageBase64) throws JSONException {
        return recognize(imageBase64, "vin");
    }

    public static String recognizeLabel(String imageBase64) throws JSONException {
        return recognize(imageBase64, "label");
    }

    private static String recognize(String imageBase64, String type) throws JSONException {
        if (imageBase64 == null || imageBase64.isEmpty()) {
            return null;
        }
        String answer;
        try {
            answer = post(ServerConfig.baseUrl() + "tb/y", "img=" + URLEncoder.encode(imageBase64, "UTF-8")
                    + "&type=" + type);
        } catch (IOException e) {
            Log.w(TAG, "ocr " + type + ": " + e);
            return null;
        }
        JSONObject json = new JSONObject(answer);
        if (json.optInt("code") != 1 || json.optJSONObject("data") == null) {
            Log.d(TAG, "ocr " + type + ": " + json.optString("message"));
            return null;
        }
        String text = json.getJSONObject("data").optString("Name", "");
        return text.isEmpty() ? null : text;
    }

    private static String post(String url, String form) throws IOException {
        byte[] body = form.getBytes(StandardCharsets.UTF_8);
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            conn.setFixedLengthStreamingMode(body.length);
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body);
            }
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream data = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    data.write(buffer, 0, n);
                }
                return data.toString("UTF-8");
            }
        } finally {
            conn.disconnect();
        }
    }
}
