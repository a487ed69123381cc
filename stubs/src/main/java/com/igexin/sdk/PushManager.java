// Stand-in for the GeTui push SDK (com.igexin.sdk): not served on Maven Central. A plain
// replacement: the client id is made once per install and kept in SharedPreferences, and pushed
// payloads are fetched by polling the app's server instead of GeTui's push channel.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.util.Log;

import org.json.JSONArray;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Push entry point. After initialize (or registerPushIntentService) a background thread GETs
 * {@code <server>/push/poll?cid=<client id>} every few seconds; the server answers with a JSON
 * array of payload strings (elements that are objects are passed on as their JSON text). Each
 * payload is handed to the registered GTIntentService by starting it, and it calls
 * onReceiveMessageData on the main thread. The server base comes from the Java system property
 * "rescue.server" (default http://localhost:8765), read before every poll. Failures are logged
 * once and polling backs off to every 30 s until the server answers again.
 */
public class PushManager {
    private static final String TAG = "GTPush";
    /** System property naming the server base URL for polling. */
    public static final String SERVER_PROPERTY = "rescue.server";
    private static final String DEFAULT_SERVER = "http://localhost:8765";
    private static final String PREFS = "com.igexin.sdk.standin";
    private static final String KEY_CID = "cid";
    private static final String KEY_ALIAS = "alias";
    private static final String KEY_PUSH_ON = "push_on";
    private static final long POLL_MS = 3000;
    private static final long MAX_BACKOFF_MS = 30000;

    private static final PushManager INSTANCE = new PushManager();

    private volatile Context appContext;
    private volatile Class<? extends GTIntentService> intentService;
    private volatile String clientId;
    private volatile boolean polling;
    private Thread poller;
    private boolean clientIdDelivered;
    private boolean errorLogged;
    private Boolean online;
    private final List<byte[]> pending = new ArrayList<>();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** Starts the push client (polling) unless push was turned off. */
    public void initialize(Context context) {
        if (context == null) {
            return;
        }
        Context app = context.getApplicationContext();
        appContext = app != null ? app : context;
        getClientid(appContext);
        if (isPushTurnedOn(appContext)) {
            startPolling();
        }
        synchronized (this) {
            if (intentService != null && !clientIdDelivered) {
                deliverClientId();
            }
        }
    }

    /** Older entry point that also named the app's PushService subclass; that class is not needed. */
    public void initialize(Context context, Class<?> userPushService) {
        initialize(context);
    }

    /**
     * Names the service that receives client id, messages and online state, and starts the push
     * client if needed. The client id is delivered to it right away.
     */
    public void registerPushIntentService(Context context, Class<? extends GTIntentService> serviceClass) {
        synchronized (this) {
            intentService = serviceClass;
            clientIdDelivered = false;
        }
        initialize(context);
        synchronized (this) {
            if (!clientIdDelivered) {
                deliverClientId();
            }
            for (byte[] payload : pending) {
                deliverPayload(payload);
            }
            pending.clear();
        }
    }

    /** This install's client id (32 hex digits), made on first use; null without any Context. */
    public String getClientid(Context context) {
        String cid = clientId;
        if (cid != null) {
            return cid;
        }
        Context ctx = context != null ? context : appContext;
        if (ctx == null) {
            return null;
        }
        synchronized (this) {
            if (clientId == null) {
                SharedPreferences prefs = prefs(ctx);
                String stored = prefs.getString(KEY_CID, null);
                if (stored == null) {
                    stored = UUID.randomUUID().toString().replace("-", "");
                    prefs.edit().putString(KEY_CID, stored).apply();
                }
                clientId = stored;
            }
            return clientId;
        }
    }

    /** Remembers the alias for this install. */
    public boolean bindAlias(Context context, String alias) {
        Context ctx = context != null ? context : appContext;
        if (ctx == null || alias == null || alias.isEmpty()) {
            return false;
        }
        prefs(ctx).edit().putString(KEY_ALIAS, alias).apply();
        return true;
    }

    /** Forgets the alias if it is the bound one. */
    public boolean unBindAlias(Context context, String alias, boolean isSelf) {
        Context ctx = context != null ? context : appContext;
        if (ctx == null || alias == null) {
            return false;
        }
        SharedPreferences prefs = prefs(ctx);
        if (!alias.equals(prefs.getString(KEY_ALIAS, null))) {
            return false;
        }
        prefs.edit().remove(KEY_ALIAS).apply();
        return true;
    }

    public void turnOnPush(Context context) {
        Context ctx = context != null ? context : appContext;
        if (ctx != null) {
            prefs(ctx).edit().putBoolean(KEY_PUSH_ON, true).apply();
            if (appContext == null) {
                initialize(ctx);
            }
        }
        startPolling();
    }

    public void turnOffPush(Context context) {
        Context ctx = context != null ? context : appContext;
        if (ctx != null) {
            prefs(ctx).edit().putBoolean(KEY_PUSH_ON, false).apply();
        }
        stopPolling();
    }

    public boolean isPushTurnedOn(Context context) {
        Context ctx = context != null ? context : appContext;
        return ctx == null || prefs(ctx).getBoolean(KEY_PUSH_ON, true);
    }

    // ---- polling ----

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    static String serverBase() {
        String base = System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER).trim();
        while (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base;
    }

    private synchronized void startPolling() {
        if (polling || appContext == null) {
            return;
        }
        polling = true;
        poller = new Thread(new Runnable() {
            @Override
            public void run() {
                pollLoop();
            }
        }, "GTPush-poll");
        poller.setDaemon(true);
        poller.start();
    }

    private synchronized void stopPolling() {
        polling = false;
        if (poller != null) {
            poller.interrupt();
            poller = null;
        }
    }

    private void pollLoop() {
        long delay = POLL_MS;
        while (polling) {
            boolean ok = pollOnce();
            delay = ok ? POLL_MS : Math.min(MAX_BACKOFF_MS, delay * 2);
            try {
                Thread.sleep(delay);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private boolean pollOnce() {
        Context ctx = appContext;
        String cid = getClientid(ctx);
        if (ctx == null || cid == null) {
            return false;
        }
        HttpURLConnection conn = null;
        try {
            URL url = new URL(serverBase() + "/push/poll?cid=" + URLEncoder.encode(cid, "UTF-8"));
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(15000);
            conn.setRequestMethod("GET");
            conn.setRequestProperty("Accept", "application/json");
            int code = conn.getResponseCode();
            List<byte[]> payloads = new ArrayList<>();
            if (code == HttpURLConnection.HTTP_OK) {
                String body = readAll(conn.getInputStream()).trim();
                if (!body.isEmpty()) {
                    JSONArray array = new JSONArray(body);
                    for (int i = 0; i < array.length(); i++) {
                        Object item = array.get(i);
                        if (item != null && item != org.json.JSONObject.NULL) {
                            payloads.add(item.toString().getBytes(StandardCharsets.UTF_8));
                        }
                    }
                }
            } else if (code != HttpURLConnection.HTTP_NO_CONTENT) {
                throw new IOException("HTTP " + code);
            }
            synchronized (this) {
                errorLogged = false;
                setOnline(true);
                for (byte[] payload : payloads) {
                    if (intentService == null) {
                        pending.add(payload);
                    } else {
                        deliverPayload(payload);
                    }
                }
            }
            return true;
        } catch (Exception e) {
            synchronized (this) {
                if (!errorLogged) {
                    errorLogged = true;
                    Log.w(TAG, "push poll to " + serverBase() + " failed: " + e);
                }
                setOnline(false);
            }
            return false;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static String readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }

    // ---- delivery to the app's GTIntentService (called with the lock held) ----

    /** Reports online-state changes; a failure before the first success is not reported. */
    private void setOnline(boolean now) {
        Boolean before = online;
        online = now;
        if (before == null ? now : before != now) {
            Intent extras = new Intent();
            extras.putExtra(GTIntentService.EXTRA_EVENT, GTIntentService.EVENT_ONLINE);
            extras.putExtra(GTIntentService.EXTRA_ONLINE, now);
            deliver(extras);
        }
    }

    private void deliverClientId() {
        String cid = getClientid(appContext);
        if (cid == null || intentService == null) {
            return;
        }
        clientIdDelivered = true;
        Intent extras = new Intent();
        extras.putExtra(GTIntentService.EXTRA_EVENT, GTIntentService.EVENT_CLIENT_ID);
        extras.putExtra(GTIntentService.EXTRA_CLIENT_ID, cid);
        extras.putExtra(GTIntentService.EXTRA_PID, Process.myPid());
        deliver(extras);
    }

    private void deliverPayload(byte[] payload) {
        Intent extras = new Intent();
        extras.putExtra(GTIntentService.EXTRA_EVENT, GTIntentService.EVENT_PAYLOAD);
        extras.putExtra(GTIntentService.EXTRA_PAYLOAD, payload);
        deliver(extras);
    }

    /** Starts the registered GTIntentService with the event, from the main thread. */
    private void deliver(final Intent extras) {
        final Context ctx = appContext;
        final Class<? extends GTIntentService> cls = intentService;
        if (ctx == null || cls == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(ctx, cls);
                intent.putExtras(extras);
                try {
                    ctx.startService(intent);
                } catch (RuntimeException e) {
                    Log.w(TAG, "cannot start " + cls.getName() + ": " + e);
                }
            }
        });
    }
}
