package com.dorbenex.rescue.me;

import com.dorbenex.rescue.support.StandIn;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import unnamed.SharedSessionStore;

/**
 * Test support for the "me" screens: a driver logged in on the stand-in server (the app's session
 * holds the token), and money earned the way the server credits it, by finishing an order.
 */
final class DriverSession {
    /**
     * Only static helpers; never instantiated.
     */
    private DriverSession() {
    }

    /** Logs phone in by SMS code and saves the token in the app's session; returns the token. */
    static String login(String phone) throws Exception {
        StandIn.http("POST", "v2/auth/message", "mobile=" + phone);
        String code = StandIn.smsCode(phone);
        JsonObject r = json(StandIn.http("POST", "v2/auth/get-access-token", "type=1&username=" + phone + "&code=" + code));
        String token = r.getAsJsonObject("data").get("access_token").getAsString();
        // Stored so the app's own requests use this driver's token.
        SharedSessionStore.getInstance().saveToken(token);
        return token;
    }

    /** Finishes one dispatcher order (non-tow, no fee to collect) worth price for the driver. */
    static void earn(String token, int price) throws Exception {
        // type=2 plus plan_price makes the order; the steps below skip the destination photos, and
        // the same file hash serves for both the scene photos and the signature.
        JsonObject order = json(StandIn.http("POST", "dispatch/order",
                "lat=30.5&lng=114.3&address=Test+Road&type=2&plan_price=" + price));
        String id = order.getAsJsonObject("data").getAsJsonObject("order").get("id").getAsString();
        ok(call(token, "POST", "v2/order/acceptance", "order_id=" + id));
        ok(call(token, "POST", "v2/order/arrive", "order_id=" + id));
        String upToken = json(call(token, "GET", "v2/qiniu/get-token", null))
                .getAsJsonObject("data").get("token").getAsString();
        // The file is uploaded with a fresh upload token; the reply's hash is what the order steps
        // reference.
        String hash = json(upload(upToken, "photo".getBytes(StandardCharsets.UTF_8))).get("hash").getAsString();
        ok(call(token, "POST", "v2/order/upload-start", "order_id=" + id + "&pics=" + hash));
        ok(call(token, "POST", "v2/order/upload-signature", "order_id=" + id + "&pics=" + hash));
        // Any step answered with a code other than 200 throws AssertionError with the reply body,
        // so earn stops at the first refused step.
        ok(call(token, "GET", "v2/order/get-pay-stat?order_id=" + id, null));
    }

    /** A REST call as the driver (access-token header); returns the body. */
    static String call(String token, String method, String path, String form) throws Exception {
        // path is appended to the property as it is, so the property must end with the separator;
        // an unset property gives the string "null" and a MalformedURLException.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("rescue.server") + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("access-token", token);
        // A null form sends no body, as for GETs.
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws an IOException for an HTTP error status, so a failing call never
        // returns a body.
        return read(c.getInputStream());
    }

    static JsonObject json(String body) {
        return JsonParser.parseString(body).getAsJsonObject();
    }

    private static void ok(String body) {
        // A reply without a code field throws NullPointerException rather than AssertionError.
        if (json(body).get("code").getAsInt() != 200) {
            throw new AssertionError(body);
        }
    }

    private static String upload(String upToken, byte[] file) throws Exception {
        // nanoTime makes the boundary differ per upload.
        String b = "----s14" + System.nanoTime();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // Two multipart parts: the token field first, then the file part with its own headers.
        body.write(("--" + b + "\r\nContent-Disposition: form-data; name=\"token\"\r\n\r\n" + upToken + "\r\n"
                + "--" + b + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"p.jpg\"\r\n"
                + "Content-Type: application/octet-stream\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        body.write(file);
        body.write(("\r\n--" + b + "--\r\n").getBytes(StandardCharsets.UTF_8));
        // The upload goes to the server root, not to a v2 path.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("rescue.server")).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + b);
        c.getOutputStream().write(body.toByteArray());
        return read(c.getInputStream());
    }

    private static String read(InputStream in) throws Exception {
        // try-with-resources closes the stream even when reading fails.
        try (InputStream s = in) {
            return new String(s.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
