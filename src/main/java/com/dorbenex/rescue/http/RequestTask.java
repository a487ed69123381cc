/*
 * Runs one HTTP request per task off the main thread and hands the outcome back on it.
 * doInBackground reads the URL and an optional parameter Map from the execute arguments. request()
 * opens the connection, adds the token, sends the form when isPost says so and reads the body, and
 * deliver() shapes that body for the subclass. The outcome travels as a two-element array, a
 * success flag and then either the delivered value or an error message, which onPostExecute routes
 * to the callback.
 */
package com.dorbenex.rescue.http;

import android.content.Context;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import unnamed.SharedSessionStore;
import unnamed.StringUtils;

/**
 * The request the legacy tasks share: execute(url) sends a GET, execute(url, params) a form POST
 * of the Map's entries (null values are left out). The session token goes in the "access-token"
 * header. A 2xx answer calls onSuccess with the body, anything else onFailure.
 */
abstract class RequestTask extends AsyncTask<Object, Void, Object[]> {

    /**
     * Timeouts in milliseconds: 15 s to connect and 20 s for a read; a timeout surfaces as an
     * exception and so reaches onFailure.
     */
    private static final int CONNECT_TIMEOUT = 15000;
    private static final int READ_TIMEOUT = 20000;

    private final ResponseCallback callback;

    /** The context is not needed: the token comes from the session store. */
    RequestTask(Context context, ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    protected Object[] doInBackground(Object... args) {
        try {
            String url = String.valueOf(args[0]);
            // A second argument that is not a Map is ignored, so execute(url, "x") still sends a
            // GET unless a subclass overrides isPost.
            Map<?, ?> params = args.length > 1 && args[1] instanceof Map ? (Map<?, ?>) args[1] : null;
            // Any exception from request or deliver, a non-2xx status included, falls to the catch
            // and becomes a failure.
            return new Object[]{true, deliver(request(url, params, isPost(params)))};
        } catch (Exception e) {
            // Some exceptions carry no message; their toString (the class name) is sent instead,
            // so onFailure never gets null from here.
            return new Object[]{false, e.getMessage() == null ? e.toString() : e.getMessage()};
        }
    }

    /** POST when the call gave parameters. */
    protected boolean isPost(Map<?, ?> params) {
        return params != null;
    }

    /** What onSuccess gets for a 2xx body; the body itself unless a task says otherwise. */
    protected Object deliver(String body) throws Exception {
        return body;
    }

    @Override
    protected void onPostExecute(Object[] result) {
        // With no callback the result is simply dropped.
        if (callback == null) {
            return;
        }
        if ((Boolean) result[0]) {
            callback.onSuccess(result[1]);
        } else {
            callback.onFailure(result[1]);
        }
    }

    private static String request(String url, Map<?, ?> params, boolean post) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(CONNECT_TIMEOUT);
            conn.setReadTimeout(READ_TIMEOUT);
            String token = SharedSessionStore.getInstance().getToken();
            if (!StringUtils.isEmpty(token)) {
                conn.setRequestProperty("access-token", token);
            }
            if (post) {
                // The form is encoded before the method is set because its byte length fixes the
                // streaming mode; with no parameters the POST goes out with an empty body of
                // length 0.
                byte[] form = (params == null ? "" : encode(params)).getBytes(StandardCharsets.UTF_8);
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                // A fixed length sends Content-Length and lets the connection stream the bytes
                // without buffering them.
                conn.setFixedLengthStreamingMode(form.length);
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(form);
                }
            }
            // getResponseCode sends the request if it has not gone yet and waits for the status
            // line.
            int code = conn.getResponseCode();
            if (code < 200 || code >= 300) {
                // Example: a 404 answer gives the message "HTTP 404 " followed by the URL.
                throw new IOException("HTTP " + code + " " + url);
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
                // The body is decoded as UTF-8 whatever charset the server declares.
                return body.toString("UTF-8");
            }
        } finally {
            // Runs after success and on every exception path alike.
            conn.disconnect();
        }
    }

    private static String encode(Map<?, ?> params) throws IOException {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<?, ?> entry : params.entrySet()) {
            // Entries with a null key or value are skipped and add no separator; {a=1, b=null,
            // c="x y"} gives a=1&c=x+y, in the Map's iteration order.
            if (entry.getKey() == null || entry.getValue() == null) {
                continue;
            }
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(String.valueOf(entry.getKey()), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
        }
        return form.toString();
    }
}
