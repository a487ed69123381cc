package com.dorbenex.rescue.host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.MediaStore;
import android.os.SystemClock;
import android.service.notification.NotificationListenerService;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.content.pm.ActivityInfo;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start command: runs the app in Robolectric the way a device would and lets a person drive it
 * from standard input. It starts the stand-in server (stubs/server) unless -Drescue.server names
 * one, builds the Application from the manifest, launches the launcher activity, follows the
 * activities and services the app starts and stops, fires its alarms when due, and delivers the
 * clock tick. It is no test: the app's classes are created only through Android.
 */
public class DeviceHost {
    /**
     * Printed at start and for any unknown command; it lists every word that execute switches on.
     */
    static final String HELP = "commands: show | click <id|text|description|class>[#n] | type <id|hint>[#n] <text> | back"
            + " | grant | refuse | swipe left|right | scroll up|down | location <lat> <lng> | location off | screenshot <file.png> | wait <ms> | restart | boot"
            + " | notification-access | server <command> | quit";
    /**
     * The spawned server process, or null when -Drescue.server named another server; main destroys
     * it on the way out.
     */
    static Process server;

    public static void main(String[] args) throws Exception {
        if (System.getProperty("rescue.server") == null) {
            String port = System.getProperty("rescue.port", "8765");
            // Runs the server script through the JVM's single-file source launcher. stderr is
            // merged into stdout, so the one pipe thread echoes everything.
            server = new ProcessBuilder("java", "stubs/server/RescueServer.java", port).redirectErrorStream(true).start();
            Thread pipe = new Thread(() -> {
                try (BufferedReader in = new BufferedReader(new InputStreamReader(server.getInputStream(), StandardCharsets.UTF_8))) {
                    for (String line; (line = in.readLine()) != null; ) {
                        System.out.println("[server] " + line);
                    }
                } catch (Exception ignored) {
                }
            });
            // A daemon thread, so the unread pipe never keeps the JVM alive.
            pipe.setDaemon(true);
            pipe.start();
            // Blocks until the server accepts connections, so the app's first request finds it
            // listening.
            waitForPort(Integer.parseInt(port));
            // Process is a bootstrap class, so the session inside Robolectric's class loader finds it here
            System.getProperties().put("host.server", server);
            // The address is published only after the port answers.
            System.setProperty("rescue.server", "http://localhost:" + port + "/");
        }
        // JUnitCore runs Session under RobolectricTestRunner, which gives the session its Android
        // sandbox; anything thrown out of run counts as a failure.
        Result result = JUnitCore.runClasses(Session.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        if (server != null) {
            server.destroy();
        }
        // Robolectric leaves a non-daemon main-looper thread behind.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    static void waitForPort(int port) throws InterruptedException {
        // The server gets at least 20 seconds: 200 tries, with a 100 ms sleep after each refused
        // connection.
        for (int i = 0; i < 200; i++) {
            try (Socket ignored = new Socket("localhost", port)) {
                return;
            } catch (Exception e) {
                Thread.sleep(100);
            }
        }
        throw new IllegalStateException("stand-in server did not start on port " + port);
    }

    /** A plain JPEG picture, as the host's camera takes it. */
    static byte[] picture() {
        // A 640×480 canvas filled with one colour and a line of text with the current time, then
        // encoded as JPEG at quality 90, so shots taken at different times differ.
        Bitmap picture = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        canvas.drawColor(0xFF4A7A9C);
        android.graphics.Paint paint = new android.graphics.Paint();
        paint.setColor(0xFFFFFFFF);
        paint.setTextSize(32);
        canvas.drawText("camera " + new java.util.Date(), 20, 240, paint);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        return jpeg.toByteArray();
    }

    /** The device's GPS and network providers, switched on, report a fix at lat, lng. */
    public static void deviceAt(double lat, double lng) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Each provider gets its own fix, stamped with the current wall-clock and elapsed-realtime
        // times and a 10 m accuracy, as a real fix carries them.
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            shadowOf(lm).setProviderEnabled(provider, true);
            Location fix = new Location(provider);
            fix.setLatitude(lat);
            fix.setLongitude(lng);
            fix.setAccuracy(10f);
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(lm).simulateLocation(fix);
        }
    }

    /** The device's camera hardware: Robolectric's, which also answers the four-argument takePicture. */
    @Implements(Camera.class)
    public static class HostCamera extends ShadowCamera {
        @RealObject
        Camera camera;

        /**
         * The JPEG is built on the calling thread, and the callbacks are posted to the main
         * looper. They therefore run at the host's next step, after takePicture has returned.
         */
        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
                Camera.PictureCallback postview, Camera.PictureCallback jpeg) {
            byte[] data = picture();
            new Handler(Looper.getMainLooper()).post(() -> {
                if (shutter != null) {
                    shutter.onShutter();
                }
                if (jpeg != null) {
                    jpeg.onPictureTaken(data, camera);
                }
            });
        }
    }

    /** The device session, run inside the Robolectric sandbox. */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h780dp", shadows = HostCamera.class)
    public static class Session {
        /**
         * The back stack in start order; index size - 1 is the front activity that top() returns.
         */
        final List<ActivityController<? extends Activity>> activities = new ArrayList<>();
        /**
         * Running or bound services by class name; LinkedHashMap keeps start order for show and
         * reportRunningServices.
         */
        final Map<String, ServiceController<? extends Service>> services = new LinkedHashMap<>();
        final PrintStream out = System.out;
        Application app;
        /**
         * The last permission request that grant or refuse answered. It is compared by identity,
         * so the same request is not answered twice.
         */
        Object handledPermissionRequest;
        /**
         * How many of the app's toasts are already printed; step prints only the newer ones.
         */
        int toastsShown;
        /**
         * Elapsed-realtime time of the next ACTION_TIME_TICK; ticks are one minute apart.
         */
        long nextTick;
        /**
         * Latitude and longitude from the location command, or null when none is set or location
         * is off. nextFix is when that position is reported again.
         */
        double[] position;
        long nextFix;
        /**
         * Reused off-screen bitmap that frame draws into; it is recreated only when the decor size
         * changes.
         */
        Bitmap frameBuffer;

        @Test
        public void run() throws Exception {
            // -Dhost.log=true routes android.util.Log output to standard output.
            if (Boolean.getBoolean("host.log")) {
                ShadowLog.stream = System.out;
            }
            app = RuntimeEnvironment.getApplication();
            LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
            shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
            shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
            installCamera();
            // The entry a launcher would use: the activity that the manifest marks MAIN/LAUNCHER.
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            startActivity(launch);
            BlockingQueue<String> commands = new LinkedBlockingQueue<>();
            // Reading System.in blocks, so it runs on its own thread; the loop must keep stepping
            // the looper even while no command comes.
            Thread reader = new Thread(() -> {
                try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                    for (String line; (line = in.readLine()) != null; ) {
                        commands.add(line);
                    }
                } catch (Exception ignored) {
                }
                // End of input, or a read failure, becomes an implicit quit, so a piped script
                // ends the session.
                commands.add("quit");
            });
            reader.setDaemon(true);
            reader.start();
            out.println(HELP);
            nextTick = SystemClock.elapsedRealtime() + 60_000;
            while (true) {
                // poll waits at most 100 ms, so idle time still moves the app's clock forward in
                // 100 ms steps.
                String line = commands.poll(100, TimeUnit.MILLISECONDS);
                step(100);
                if (line == null || line.trim().isEmpty()) {
                    continue;
                }
                out.println("> " + line);
                try {
                    // execute returns false only for quit; an exception from any other command is
                    // printed, and the loop goes on.
                    if (!execute(line.trim())) {
                        break;
                    }
                } catch (Throwable t) {
                    out.println("[host] " + t);
                }
                // Settles what the command set off (new activities, dialogs, toasts) before the
                // next line is read.
                step(0);
            }
            // Tears down from the front, so each activity is paused, stopped and destroyed before
            // the one beneath it.
            for (int i = activities.size() - 1; i >= 0; i--) {
                try {
                    activities.get(i).pause().stop().destroy();
                } catch (Throwable ignored) {
                }
            }
        }

        boolean execute(String line) throws Exception {
            // At most three parts: the command, its first argument and the rest of the line, so
            // type keeps the spaces in its text.
            String[] p = line.split("\\s+", 3);
            switch (p[0]) {
                case "quit":
                    return false;
                case "show":
                    show();
                    break;
                case "click":
                    // substring(6) skips "click ", so the key may contain spaces, unlike the split
                    // parts.
                    View v = find(line.substring(6).trim());
                    // a tap on a view that takes no clicks lands on the clickable row around it
                    while (v != null && !v.isClickable() && v.getParent() instanceof View) {
                        v = (View) v.getParent();
                    }
                    // performClick's return value tells whether a click listener ran.
                    out.println(v == null ? "[host] no such view" : "[host] click " + describe(v) + " -> " + v.performClick());
                    break;
                case "type":
                    View e = find(p[1]);
                    // TextView also covers EditText; setText replaces the whole content and fires
                    // the view's text watchers.
                    if (e instanceof TextView) {
                        ((TextView) e).setText(p.length > 2 ? p[2] : "");
                    } else {
                        out.println("[host] no text field " + p[1]);
                    }
                    break;
                case "back":
                    // the back key goes to the window in front: a dialog, else the activity
                    Dialog front = ShadowDialog.getLatestDialog();
                    android.view.Window.Callback window = front != null && front.isShowing() ? front
                            : activities.isEmpty() ? null : top();
                    if (window != null) {
                        // A down and an up event, as a key press delivers them; Activity and
                        // Dialog act on the back key at the up event.
                        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                    }
                    break;
                case "swipe":
                    // Anything but "right", including no argument, swipes left.
                    swipe(!"right".equals(p.length > 1 ? p[1] : "left"));
                    break;
                case "scroll":
                    // Anything but "up" scrolls down.
                    scroll(!"up".equals(p.length > 1 ? p[1] : "down"));
                    break;
                case "grant":
                case "refuse":
                    answerPermissions("grant".equals(p[0]));
                    break;
                case "location":
                    setLocation(p);
                    break;
                case "screenshot":
                    screenshot(p.length > 1 ? p[1] : "screen.png");
                    break;
                case "wait":
                    long ms = Long.parseLong(p[1]);
                    // Sleeps as well as stepping, so the server and other real-time threads move
                    // on alongside the app's clock. ms is rounded up to whole 100 ms steps: 250
                    // gives three.
                    for (long done = 0; done < ms; done += 100) {
                        Thread.sleep(100);
                        step(100);
                    }
                    break;
                case "restart":
                    // the user closes the app and starts it again; its storage stays
                    for (int i = activities.size() - 1; i >= 0; i--) {
                        try {
                            activities.get(i).pause().stop().destroy();
                        } catch (Throwable ignored) {
                        }
                    }
                    // Cleared after the teardown; the Application object and its stored data are
                    // not rebuilt.
                    activities.clear();
                    // Iterates over a copy of the keys, since stopService removes entries from the
                    // map.
                    for (String name : new ArrayList<>(services.keySet())) {
                        stopService(name);
                    }
                    startActivity(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
                    break;
                case "boot":
                    // Only manifest receivers get it; receivers registered at run time do not, as
                    // on a real boot.
                    broadcastToManifest(new Intent(Intent.ACTION_BOOT_COMPLETED));
                    break;
                case "notification-access":
                    bindNotificationListeners();
                    break;
                case "server":
                    // Read through system properties, where main stored it for the sandboxed
                    // session.
                    Process console = (Process) System.getProperties().get("host.server");
                    if (console == null) {
                        out.println("[host] the server was started outside this host");
                    } else {
                        OutputStream os = console.getOutputStream();
                        // substring(7) drops "server ", and the rest goes to the server's stdin as
                        // one line. The sleep gives the server time to print its answer through
                        // the pipe thread.
                        os.write((line.substring(7) + "\n").getBytes(StandardCharsets.UTF_8));
                        os.flush();
                        Thread.sleep(300);
                    }
                    break;
                default:
                    out.println(HELP);
            }
            return true;
        }

        Activity top() {
            return activities.get(activities.size() - 1).get();
        }

        /** Runs the main looper for the given time and hands on what the app asked Android for. */
        void step(long ms) {
            // idleFor runs the due tasks and moves the sandbox clock forward by ms; this is what
            // brings timeouts and alarms due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
            frame();
            // Each round turns queued intents into lifecycle calls. Those calls can queue more, so
            // the rounds repeat until one changes nothing, at most 20 times, so a loop of starts
            // cannot hang the host.
            for (int round = 0; round < 20; round++) {
                boolean changed = false;
                ShadowApplication sa = shadowOf(app);
                Intent started;
                while ((started = sa.getNextStartedActivity()) != null) {
                    startActivity(started);
                    changed = true;
                }
                // Picks up activities that called finish, or were destroyed, since the last round.
                changed |= finishActivities();
                while ((started = sa.getNextStartedService()) != null) {
                    startService(started);
                    changed = true;
                }
                Intent stopped;
                while ((stopped = sa.getNextStoppedService()) != null) {
                    stopService(stopped.getComponent() == null ? null : stopped.getComponent().getClassName());
                    changed = true;
                }
                for (String name : new ArrayList<>(services.keySet())) {
                    // A service that called stopSelf is torn down here, as Android does after that
                    // call.
                    if (shadowOf(services.get(name).get()).isStoppedBySelf()) {
                        stopService(name);
                        changed = true;
                    }
                }
                changed |= fireAlarms();
                if (SystemClock.elapsedRealtime() >= nextTick) {
                    nextTick += 60_000;
                    // like Android, only to receivers registered at run time (none in the manifest)
                    out.println("[host] time tick");
                    app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
                    changed = true;
                }
                // A location fix does not count as a change, so it never causes another round by
                // itself.
                if (position != null && SystemClock.elapsedRealtime() >= nextFix) {
                    reportPosition();
                }
                // Runs what this round's lifecycle calls posted, without moving the clock.
                shadowOf(Looper.getMainLooper()).idle();
                if (!changed) {
                    break;
                }
            }
            List<android.widget.Toast> toasts = shadowOf(app).getShownToasts();
            // Robolectric keeps every toast shown, so the counter makes each one appear once; its
            // text is read from the shadow's field by reflection.
            for (; toastsShown < toasts.size(); toastsShown++) {
                Object shadow = org.robolectric.shadow.api.Shadow.extract(toasts.get(toastsShown));
                out.println("[toast] " + ReflectionHelpers.getField(shadow, "text"));
            }
        }

        /** Draws the screen, as a device does each frame; scroll animations advance while drawing. */
        void frame() {
            if (activities.isEmpty()) {
                return;
            }
            View decor = top().getWindow().getDecorView();
            // A decor that is not yet laid out has zero size and is not drawn.
            if (decor.getWidth() > 0 && decor.getHeight() > 0) {
                if (frameBuffer == null || frameBuffer.getWidth() != decor.getWidth() || frameBuffer.getHeight() != decor.getHeight()) {
                    frameBuffer = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
                }
                decor.draw(new Canvas(frameBuffer));
            }
        }

        @SuppressWarnings("unchecked")
        void startActivity(Intent intent) {
            ComponentName component = intent.getComponent();
            // An implicit intent is resolved through the package manager; it gets a component only
            // when the match is in the app's own package.
            if (component == null) {
                ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
                if (info != null && app.getPackageName().equals(info.activityInfo.packageName)) {
                    component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
                }
            }
            // The intent behind requestPermissions is not followed; the request stays pending
            // until the user types grant or refuse.
            if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
                String[] asked = intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
                out.println("[host] the app asks for " + (asked == null ? "permissions" : String.join(", ", asked)) + ": grant or refuse");
                return;
            }
            // The host camera answers capture intents at once; with no activity there is no caller
            // to take the result.
            if (MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction()) && !activities.isEmpty()) {
                takePicture(intent);
                return;
            }
            // Activities of other packages, such as a browser, are only printed.
            if (component == null || !app.getPackageName().equals(component.getPackageName())) {
                out.println("[host] outside the app: " + intent);
                return;
            }
            try {
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(component.getClassName());
                // The size is taken before followLaunchMode, which may finish activities; if the
                // stack shrank, the caller is gone and is not paused below.
                int before = activities.size();
                if (followLaunchMode(cls, intent.setComponent(component))) {
                    return;
                }
                // the caller is covered, unless the task was cleared down to a stopped activity
                boolean callerOnTop = before > 0 && activities.size() == before;
                if (callerOnTop) {
                    activities.get(activities.size() - 1).pause();
                }
                out.println("[host] start activity " + cls.getSimpleName());
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent.setComponent(component));
                activities.add(controller);
                // an activity that finishes in onCreate is never started or resumed
                if (!controller.create().get().isFinishing()) {
                    // postCreate and visible complete a launch: the window is attached and laid
                    // out, so its views can be found and clicked.
                    controller.start().postCreate(null).resume().visible();
                }
                if (callerOnTop) {
                    // The caller is stopped only after the new activity is visible, in Android's
                    // order: pause the old one, resume the new one, stop the old one.
                    activities.get(activities.size() - 2).stop();
                }
            } catch (Throwable t) {
                // A failure to load or launch the class is printed with its stack trace, and the
                // session keeps running.
                out.println("[host] activity failed: " + component.getClassName());
                t.printStackTrace(out);
            }
        }

        /**
         * Android's task rules for the one task the app runs in: NEW_TASK with CLEAR_TASK finishes
         * every activity; a singleTask activity, or the target of CLEAR_TOP, finishes those above it
         * and gets the intent in onNewIntent (a standard one under CLEAR_TOP without SINGLE_TOP is
         * finished too and created anew). True when the intent went to an existing activity.
         */
        boolean followLaunchMode(Class<? extends Activity> cls, Intent intent) throws Exception {
            int flags = intent.getFlags();
            // Both flags are needed, as on Android; the new activity then starts on an empty
            // stack.
            if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 && (flags & Intent.FLAG_ACTIVITY_NEW_TASK) != 0) {
                finishFrom(0);
                return false;
            }
            int existing = activities.size() - 1;
            // Searches from the front, so the most recent instance of the class is the one reused.
            while (existing >= 0 && activities.get(existing).get().getClass() != cls) {
                existing--;
            }
            int launchMode = app.getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode;
            boolean singleTask = launchMode == ActivityInfo.LAUNCH_SINGLE_TASK;
            // With no earlier instance, or with neither singleTask nor CLEAR_TOP in play, the
            // caller pushes a new activity.
            if (existing < 0 || !(singleTask || (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0)) {
                return false;
            }
            // Must be measured before clearing: after finishFrom the target is always on top, so
            // this is the only record of whether it was already in front.
            boolean wasTop = existing == activities.size() - 1;
            finishFrom(existing + 1);
            // Example: a standard B in the stack A, B, C, started with CLEAR_TOP only. C is
            // finished, then B, and false makes the caller create a fresh B on top of A.
            if (launchMode == ActivityInfo.LAUNCH_MULTIPLE && (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) == 0) {
                finishFrom(existing);
                return false;
            }
            ActivityController<? extends Activity> target = activities.get(existing);
            out.println("[host] new intent to " + cls.getSimpleName());
            if (wasTop) {
                // Already in front: it is paused for the new intent and resumed again, without a
                // stop.
                target.pause().newIntent(intent).resume();
            } else {
                // It was covered and therefore stopped, so it gets the intent and then restarts
                // and resumes.
                target.newIntent(intent).restart().resume();
            }
            return true;
        }

        /** Finishes the activities from this index up, as Android does when it clears them. */
        void finishFrom(int from) {
            // Runs from the top down, so the activity in front is finished first.
            for (int i = activities.size() - 1; i >= from; i--) {
                ActivityController<? extends Activity> c = activities.remove(i);
                out.println("[host] finish activity " + c.get().getClass().getSimpleName());
                try {
                    c.get().finish();
                    // After the removal, i equals the size only for the former front activity, the
                    // one still resumed; covered activities were already stopped and go straight
                    // to destroy.
                    if (i == activities.size()) {
                        c.pause().stop();
                    }
                    c.destroy();
                } catch (Throwable ignored) {
                }
            }
        }

        /** The device's camera app, so that capture intents resolve. */
        void installCamera() {
            // A ResolveInfo for a package that does not exist, registered for
            // ACTION_IMAGE_CAPTURE, so resolving a capture intent finds an activity, while
            // startActivity sends the intent to takePicture.
            ResolveInfo camera = new ResolveInfo();
            camera.activityInfo = new android.content.pm.ActivityInfo();
            camera.activityInfo.packageName = "host.camera";
            camera.activityInfo.name = "host.camera.Capture";
            camera.activityInfo.applicationInfo = new android.content.pm.ApplicationInfo();
            camera.activityInfo.applicationInfo.packageName = "host.camera";
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        }

        /** The camera takes a picture into the caller's output Uri and returns RESULT_OK. */
        void takePicture(Intent intent) {
            Activity caller = top();
            int result = Activity.RESULT_CANCELED;
            // The app names the destination in EXTRA_OUTPUT; without it the camera returns
            // RESULT_CANCELED.
            android.net.Uri output = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            if (output != null) {
                try (OutputStream os = app.getContentResolver().openOutputStream(output)) {
                    os.write(picture());
                    result = Activity.RESULT_OK;
                } catch (Exception e) {
                    out.println("[host] camera could not write " + output + ": " + e);
                }
            }
            out.println("[host] camera took a picture -> " + (result == Activity.RESULT_OK ? "RESULT_OK" : "RESULT_CANCELED"));
            try {
                // Delivers onActivityResult as if the camera activity had finished; when the
                // caller used plain startActivity, receiveResult throws, and that is ignored.
                shadowOf(caller).receiveResult(intent, result, null);
            } catch (Throwable notForResult) {
                // the caller did not ask for a result
            }
        }

        boolean finishActivities() {
            boolean changed = false;
            for (int i = activities.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> c = activities.get(i);
                Activity a = c.get();
                // Finished and destroyed activities both leave the stack, covered ones as well.
                if (!a.isFinishing() && !a.isDestroyed()) {
                    continue;
                }
                boolean wasTop = i == activities.size() - 1;
                activities.remove(i);
                out.println("[host] finish activity " + a.getClass().getSimpleName());
                try {
                    if (wasTop) {
                        // Only the front activity is still resumed and needs pause and stop first.
                        c.pause().stop();
                    }
                    if (!a.isDestroyed()) {
                        c.destroy();
                    }
                } catch (Throwable ignored) {
                }
                if (wasTop && !activities.isEmpty()) {
                    ShadowActivity caller = shadowOf(top());
                    ShadowActivity finished = shadowOf(a);
                    try {
                        // The finished activity's result code and data go to the activity now in
                        // front, as startActivityForResult returns them.
                        caller.receiveResult(a.getIntent(), finished.getResultCode(), finished.getResultIntent());
                    } catch (Throwable notForResult) {
                        // the caller did not start it for a result
                    }
                    ActivityController<? extends Activity> next = activities.get(activities.size() - 1);
                    // The activity underneath was stopped when it was covered, so it is restarted
                    // and resumed.
                    next.restart().resume();
                }
                changed = true;
            }
            return changed;
        }

        @SuppressWarnings("unchecked")
        void startService(Intent intent) {
            ComponentName component = intent.getComponent();
            if (component == null || !app.getPackageName().equals(component.getPackageName())) {
                out.println("[host] service outside the app: " + intent);
                return;
            }
            try {
                // A running service is not created again; each start only delivers onStartCommand
                // with the new intent, as on Android.
                ServiceController<? extends Service> c = services.get(component.getClassName());
                if (c == null) {
                    Class<? extends Service> cls = (Class<? extends Service>) Class.forName(component.getClassName());
                    out.println("[host] start service " + cls.getSimpleName());
                    c = Robolectric.buildService(cls, intent).create();
                    services.put(component.getClassName(), c);
                }
                // startCommand(0, 1): no flags, and start id 1 for every start.
                c.withIntent(intent).startCommand(0, 1);
            } catch (Throwable t) {
                out.println("[host] service failed: " + component.getClassName());
                t.printStackTrace(out);
            }
            // Called even after a failed start, so the reported list always follows the services
            // map.
            reportRunningServices();
        }

        /** What ActivityManager.getRunningServices tells the app: the services running now. */
        void reportRunningServices() {
            List<ActivityManager.RunningServiceInfo> running = new ArrayList<>();
            for (String name : services.keySet()) {
                ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
                info.service = new ComponentName(app.getPackageName(), name);
                info.process = app.getPackageName();
                info.started = true;
                running.add(info);
            }
            // Every entry claims started = true, including notification listeners that were only
            // bound.
            shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(running);
        }

        /** The user grants the app notification access: Android binds its notification listeners. */
        @SuppressWarnings("unchecked")
        void bindNotificationListeners() throws Exception {
            Intent action = new Intent(NotificationListenerService.SERVICE_INTERFACE).setPackage(app.getPackageName());
            for (ResolveInfo r : app.getPackageManager().queryIntentServices(action, 0)) {
                String name = r.serviceInfo.name;
                // Only services that require the bind-notification-listener permission qualify, as
                // Android checks; a listener already running is skipped.
                if (!Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE.equals(r.serviceInfo.permission)
                        || services.containsKey(name)) {
                    continue;
                }
                out.println("[host] bind notification listener " + name);
                Class<? extends Service> cls = (Class<? extends Service>) Class.forName(name);
                // Created and bound, not started; it still goes into services, so stopService and
                // show treat it like any other.
                services.put(name, Robolectric.buildService(cls, new Intent(action).setClassName(app, name)).create().bind());
                reportRunningServices();
            }
        }

        void stopService(String name) {
            ServiceController<? extends Service> c = services.remove(name);
            if (c != null) {
                out.println("[host] stop service " + c.get().getClass().getSimpleName());
                // The map entry is removed first, so a name not in the map does nothing; destroy
                // runs onDestroy.
                c.destroy();
                reportRunningServices();
            }
        }

        boolean fireAlarms() {
            AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
            ShadowAlarmManager sam = shadowOf(am);
            boolean fired = false;
            // Iterates over a copy, because cancel removes alarms from the scheduled list.
            for (ShadowAlarmManager.ScheduledAlarm alarm : new ArrayList<>(sam.getScheduledAlarms())) {
                boolean elapsed = alarm.getType() == AlarmManager.ELAPSED_REALTIME
                        || alarm.getType() == AlarmManager.ELAPSED_REALTIME_WAKEUP;
                // Elapsed types compare with SystemClock.elapsedRealtime; the RTC types compare
                // with wall-clock time.
                long now = elapsed ? SystemClock.elapsedRealtime() : System.currentTimeMillis();
                if (alarm.getTriggerAtMs() > now) {
                    continue;
                }
                PendingIntent operation = alarm.operation;
                if (operation == null) {
                    continue;
                }
                // Cancelled before sending, so each alarm fires once; a repeating alarm is gone
                // after its first firing unless the app sets it again.
                am.cancel(operation);
                out.println("[host] alarm " + shadowOf(operation).getSavedIntent());
                try {
                    operation.send();
                } catch (PendingIntent.CanceledException ignored) {
                }
                fired = true;
            }
            return fired;
        }

        void broadcastToManifest(Intent action) {
            List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(action, 0);
            for (ResolveInfo r : receivers) {
                out.println("[host] deliver " + action.getAction() + " to " + r.activityInfo.name);
                // Each receiver gets its own explicit copy, addressed by class name, so each gets
                // the action once.
                app.sendBroadcast(new Intent(action).setClassName(app, r.activityInfo.name));
            }
        }

        /** A finger drags across the middle of the screen, as a person turns a page. */
        void swipe(boolean left) {
            View decor = top().getWindow().getDecorView();
            // At mid-height, from 80% to 20% of the width for left and the reverse for right; on a
            // 1080 px decor that is 864 to 216.
            float y = decor.getHeight() / 2f;
            drag(decor.getWidth() * (left ? 0.8f : 0.2f), y, decor.getWidth() * (left ? 0.2f : 0.8f), y, 10);
        }

        /** A finger slowly pushes the screen's content up (to see what is below) or down, without a fling. */
        void scroll(boolean down) {
            View decor = top().getWindow().getDecorView();
            float x = decor.getWidth() / 2f;
            // Down pushes the content up: the finger moves from 70% to 30% of the height, 100 ms
            // per move, so the drag is slow.
            drag(x, decor.getHeight() * (down ? 0.7f : 0.3f), x, decor.getHeight() * (down ? 0.3f : 0.7f), 100);
        }

        /** Ten moves msPerMove apart; a slow drag rests before the finger lifts, so nothing flings. */
        void drag(float fromX, float fromY, float toX, float toY, long msPerMove) {
            View decor = top().getWindow().getDecorView();
            long down = SystemClock.uptimeMillis();
            // All events share the down time, and each move's event time is down + i × msPerMove;
            // from these the view works out the velocity. A swipe covers its path in 100 ms, a
            // scroll in one second.
            decor.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
            for (int i = 1; i <= 10; i++) {
                decor.dispatchTouchEvent(MotionEvent.obtain(down, down + i * msPerMove, MotionEvent.ACTION_MOVE,
                        fromX + (toX - fromX) * i / 10, fromY + (toY - fromY) * i / 10, 0));
            }
            // The up event is at the end point, one interval after the last move.
            decor.dispatchTouchEvent(MotionEvent.obtain(down, down + 11 * msPerMove, MotionEvent.ACTION_UP, toX, toY, 0));
            // Twenty steps of 50 ms give one second for a page-settle or scroll animation to
            // finish.
            for (int i = 0; i < 20; i++) {
                step(50);
            }
        }

        void answerPermissions(boolean grant) {
            if (activities.isEmpty()) {
                return;
            }
            Activity a = top();
            ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
            // Identity check: the shadow keeps the last request even after it was answered, so a
            // second grant would otherwise deliver the same result twice.
            if (request == null || request == handledPermissionRequest) {
                out.println("[host] no pending permission request");
                return;
            }
            handledPermissionRequest = request;
            int[] results = new int[request.requestedPermissions.length];
            for (int i = 0; i < results.length; i++) {
                results[i] = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            }
            if (grant) {
                // The app's permission state changes with the answer, so checkSelfPermission
                // agrees with the result passed below.
                shadowOf(app).grantPermissions(request.requestedPermissions);
            } else {
                shadowOf(app).denyPermissions(request.requestedPermissions);
            }
            a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        }

        void setLocation(String[] p) {
            LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
            // "off" disables both providers; any other first argument is taken as a latitude.
            boolean on = !"off".equals(p[1]);
            shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
            shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, on);
            position = null;
            if (on) {
                // Joins the two parts and splits them again, so "location 31.2 121.5" yields
                // latitude 31.2 and longitude 121.5 whether the numbers came as one argument or
                // two.
                String[] latLng = (p[1] + " " + (p.length > 2 ? p[2] : "")).trim().split("\\s+");
                position = new double[]{Double.parseDouble(latLng[0]), Double.parseDouble(latLng[1])};
                reportPosition();
            }
        }

        /**
         * The providers report where the device is, standing or not, once a second; each request
         * takes these fixes at its own interval, and a single request ends with its first.
         */
        void reportPosition() {
            // Schedules the next report one second ahead; step calls this again once that time has
            // passed.
            nextFix = SystemClock.elapsedRealtime() + 1000;
            deviceAt(position[0], position[1]);
        }

        List<View> roots() {
            List<View> roots = new ArrayList<>();
            if (!activities.isEmpty()) {
                // The front activity first, then a showing dialog, so the dialog is last in the
                // list and searched first.
                roots.add(top().getWindow().getDecorView());
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                roots.add(dialog.getWindow().getDecorView());
            }
            return roots;
        }

        /**
         * The view a command names by its id name, text, hint, content description, or (where it
         * has none of these) its class name: the last match in the front window, or with "#n" the
         * n-th visible match counted top to bottom.
         */
        View find(String key) {
            int n = 0;
            int hash = key.lastIndexOf('#');
            // hash > 0 keeps a key that starts with '#' whole; "ok#2" becomes the key "ok" with n
            // = 2.
            if (hash > 0 && key.substring(hash + 1).matches("\\d+")) {
                n = Integer.parseInt(key.substring(hash + 1));
                key = key.substring(0, hash);
            }
            // 0 when the key is not an id name; then only text, hint, content description or class
            // name can match.
            int id = app.getResources().getIdentifier(key, "id", app.getPackageName());
            List<View> roots = roots();
            // Front window first: a match in a dialog wins over the activity beneath it.
            for (int i = roots.size() - 1; i >= 0; i--) {
                List<View> found = new ArrayList<>();
                find(roots.get(i), key, id, found);
                if (found.isEmpty()) {
                    continue;
                }
                if (n == 0) {
                    // Matches are collected depth-first, so without #n the view that comes latest
                    // in the layout wins.
                    return found.get(found.size() - 1);
                }
                found.sort(java.util.Comparator.comparingInt((View v) -> onScreen(v).top).thenComparingInt(v -> onScreen(v).left));
                // Sorted by on-screen top, then left, so #1 is the highest match; a count beyond
                // the matches gives null.
                return n <= found.size() ? found.get(n - 1) : null;
            }
            return null;
        }

        static Rect onScreen(View v) {
            Rect r = new Rect();
            // The rect stays empty for a view that is not on screen; find only collects views that
            // passed visible.
            v.getGlobalVisibleRect(r);
            return r;
        }

        /** Shown and at least partly on screen (a pager's other pages are not). */
        static boolean visible(View v) {
            // getGlobalVisibleRect returns false for a view clipped away entirely, which isShown
            // alone does not catch.
            return v.isShown() && v.getGlobalVisibleRect(new Rect());
        }

        void find(View v, String key, int id, List<View> found) {
            // An invisible view hides its whole subtree, so the search does not descend into it.
            if (!visible(v)) {
                return;
            }
            boolean named = (id != 0 && v.getId() == id) || key.equals(java.util.Objects.toString(v.getContentDescription(), null))
                    || v instanceof TextView && (key.equals(((TextView) v).getText().toString())
                    || key.equals(java.util.Objects.toString(((TextView) v).getHint(), null)));
            // a view that show lists with neither id nor text goes by its kind
            if (named || describe(v).equals(key + " [clickable]")) {
                found.add(v);
            }
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) {
                    find(g.getChildAt(i), key, id, found);
                }
            }
        }

        void show() {
            if (activities.isEmpty()) {
                out.println("[screen] no activity");
                return;
            }
            out.println("[screen] " + top().getClass().getName());
            for (View root : roots()) {
                dump(root, 1);
            }
            if (services.size() > 0) {
                out.println("[services] " + services.keySet());
            }
        }

        void dump(View v, int depth) {
            if (!visible(v)) {
                return;
            }
            // A view whose description is empty is not printed and does not indent its children,
            // so the tree shows only views a command can name.
            String d = describe(v);
            if (!d.isEmpty()) {
                out.println("  ".repeat(depth) + d);
            }
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) {
                    dump(g.getChildAt(i), d.isEmpty() ? depth : depth + 1);
                }
            }
        }

        String describe(View v) {
            String name = "";
            if (v.getId() != View.NO_ID) {
                try {
                    name = app.getResources().getResourceEntryName(v.getId());
                } catch (Exception ignored) {
                    // an id of the framework or one set in code
                }
            }
            String text = "";
            if (v instanceof TextView) {
                CharSequence t = ((TextView) v).getText();
                CharSequence hint = ((TextView) v).getHint();
                // Text wins over hint, and hint over content description; an empty EditText with
                // the hint Phone gives hint "Phone".
                text = t != null && t.length() > 0 ? "\"" + t + "\"" : hint != null ? "hint \"" + hint + "\"" : "";
            }
            if (text.isEmpty() && v.getContentDescription() != null) {
                text = "description \"" + v.getContentDescription() + "\"";
            }
            // A view with no id name and no text that is not clickable gives "", and dump skips
            // it.
            if (name.isEmpty() && text.isEmpty() && !v.isClickable()) {
                return "";
            }
            String kind = v instanceof EditText ? "EditText" : v.getClass().getSimpleName();
            // Collapses the gaps left by empty parts: "Button  [clickable]" becomes "Button
            // [clickable]", the form that find matches by class name.
            return (kind + " " + name + " " + text + (v.isClickable() ? " [clickable]" : "")).replaceAll("\\s+", " ").trim();
        }

        void screenshot(String file) throws Exception {
            View decor = top().getWindow().getDecorView();
            // At least 1×1, since createBitmap rejects zero dimensions before layout.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                // A showing dialog is drawn over the activity in the same bitmap, at the origin of
                // its own decor.
                dialog.getWindow().getDecorView().draw(new Canvas(bitmap));
            }
            // A relative name resolves against the working directory, and the absolute path is
            // printed.
            File target = new File(file).getAbsoluteFile();
            try (FileOutputStream fos = new FileOutputStream(target)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            }
            out.println("[host] screenshot " + target);
        }
    }
}
