package com.dorbenex.rescue.support;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dorbenex.rescue.app.AppViewModelFactory;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.AppRepository;
import unnamed.Messenger;
import unnamed.RescueApiDelegate;
import unnamed.SharedSessionStore;

/**
 * Test support: one stand-in server (stubs/server) per test JVM, the app pointed at it through
 * its one setting, and waits that run the main looper while background work finishes.
 */
public final class StandIn {
    private static Process server;
    private static String baseUrl;
    private static final List<String> output = new CopyOnWriteArrayList<>();

    private StandIn() {
    }

    /** Starts the server once, points the app at it and drops the app's cached clients. */
    public static synchronized String start() throws Exception {
        if (server == null) {
            int port;
            try (ServerSocket s = new ServerSocket(0)) {
                port = s.getLocalPort();
            }
            server = new ProcessBuilder("java", "stubs/server/RescueServer.java", String.valueOf(port))
                    .redirectErrorStream(true).start();
            Thread pipe = new Thread(() -> {
                try (BufferedReader in = new BufferedReader(new InputStreamReader(server.getInputStream(), StandardCharsets.UTF_8))) {
                    for (String line; (line = in.readLine()) != null; ) {
                        output.add(line);
                    }
                } catch (Exception ignored) {
                }
            });
            pipe.setDaemon(true);
            pipe.start();
            Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
            long end = System.currentTimeMillis() + 30_000;
            while (true) {
                try (Socket ignored = new Socket("localhost", port)) {
                    break;
                } catch (Exception e) {
                    assertTrue("stand-in server did not start: " + output, System.currentTimeMillis() < end);
                    Thread.sleep(100);
                }
            }
            baseUrl = "http://localhost:" + port + "/";
        }
        System.setProperty("rescue.server", baseUrl);
        AppViewModelFactory.destroyInstance();
        AppRepository.destroyInstance();
        RescueApiDelegate.destroyInstance();
        SharedSessionStore.destroyInstance();
        // Each test is a new app process: the screens an earlier test left open no longer hear
        // the app's messages (logout, order events).
        Field messenger = Messenger.class.getDeclaredField("defaultInstance");
        messenger.setAccessible(true);
        messenger.set(null, null);
        return baseUrl;
    }

    /** The last SMS code the server "sent" to this phone (read from its console). */
    public static String smsCode(String phone) {
        Pattern p = Pattern.compile("SMS to " + Pattern.quote(phone) + ".*?(\\d{4,6})");
        String[] code = new String[1];
        await(() -> {
            for (String line : output) {
                Matcher m = p.matcher(line);
                if (m.find()) {
                    code[0] = m.group(1);
                }
            }
            return code[0] != null;
        });
        return code[0];
    }

    /** A dispatcher command, as typed on the server's console (e.g. "order 30.5 114.3 Main St 2"). */
    public static void command(String line) throws Exception {
        OutputStream os = server.getOutputStream();
        os.write((line + "\n").getBytes(StandardCharsets.UTF_8));
        os.flush();
        int before = output.size();
        long end = System.currentTimeMillis() + 5_000;
        while (output.size() == before && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
    }

    /** A plain HTTP call to the server, for what a test checks on the server side. */
    public static String http(String method, String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(baseUrl + path).openConnection();
        c.setRequestMethod(method);
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (BufferedReader in = new BufferedReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8))) {
            StringBuilder sb = new StringBuilder();
            for (String line; (line = in.readLine()) != null; ) {
                sb.append(line);
            }
            return sb.toString();
        }
    }

    public static String enc(String s) throws Exception {
        return URLEncoder.encode(s, "UTF-8");
    }

    /** Runs the main looper until the condition holds (background requests answer meanwhile). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Server console lines seen so far. */
    public static List<String> output() {
        return output;
    }
}
