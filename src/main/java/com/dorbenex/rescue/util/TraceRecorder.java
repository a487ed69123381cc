package com.dorbenex.rescue.util;

import android.content.Context;
import android.util.Log;

import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviInfo;
import com.dorbenex.rescue.application.MyApplication;

import java.io.File;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The trace of the order in progress, kept in files under the app's files dir ("trace/") so it
 * survives a restart of the app:
 * - the corrected trace points ("lng,lat|" each), sent to the server as trace_data;
 * - the positions navigation reported ("lat,lng,time|" each), read back by PathConverter;
 * - the waypoints LocationRecorder noted ("street,lat,lng|" each);
 * - a text log of distance steps and heartbeats, for troubleshooting.
 * Instances are cheap; all of them work on the same files.
 */
public class TraceRecorder {

    private static final String TAG = "TraceRecorder";
    private static final String LOG = "log.txt";
    private static final String POINTS = "points.txt";
    private static final String NAVI = "navi.txt";
    private static final String WAYPOINTS = "waypoints.txt";

    public void log(String line) {
        Log.d(TAG, line);
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        append(LOG, time + " " + line + "\n");
    }

    public void clearLog() {
        delete(LOG);
    }

    /** Adds corrected trace points. */
    public void addPoints(List<LatLng> points) {
        if (points == null || points.isEmpty()) {
            return;
        }
        StringBuilder text = new StringBuilder();
        for (LatLng point : points) {
            text.append(point.longitude).append(',').append(point.latitude).append('|');
        }
        append(POINTS, text.toString());
    }

    /** The corrected trace as "lng,lat|lng,lat|...", or null when none was recorded. */
    public String getTraceData() {
        String data = read(POINTS);
        return data.isEmpty() ? null : data;
    }

    public void clearPoints() {
        delete(POINTS);
    }

    /** Notes where navigation guidance has the car now. */
    public void addNaviInfo(NaviInfo info) {
        if (info != null && info.getCoord() != null) {
            addNaviPoint(info.getCoord().getLatitude(), info.getCoord().getLongitude(), System.currentTimeMillis());
        }
    }

    /** Notes a position fix navigation reported. */
    public void addNaviInfo(AMapNaviLocation location) {
        if (location != null && location.getCoord() != null) {
            long time = location.getTime() > 0 ? location.getTime() : System.currentTimeMillis();
            addNaviPoint(location.getCoord().getLatitude(), location.getCoord().getLongitude(), time);
        }
    }

    /** The navigation positions as "lat,lng,time|..." ("" when none). */
    public String getNaviTrace() {
        return read(NAVI);
    }

    public void clearNaviInfo() {
        delete(NAVI);
    }

    /** The waypoints as "street,lat,lng|..." ("" when none). */
    public String readWaypoints() {
        return read(WAYPOINTS);
    }

    public void clearWaypoints() {
        delete(WAYPOINTS);
    }

    void addWaypoint(String street, double lat, double lng) {
        String name = street == null ? "" : street.replace(',', ' ').replace('|', ' ');
        append(WAYPOINTS, name + "," + lat + "," + lng + "|");
    }

    private void addNaviPoint(double lat, double lng, long time) {
        append(NAVI, lat + "," + lng + "," + time + "|");
    }

    private static File file(String name) {
        Context context = MyApplication.currentApp;
        if (context == null) {
            return null;
        }
        File dir = new File(context.getFilesDir(), "trace");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        return new File(dir, name);
    }

    private static synchronized void append(String name, String text) {
        File file = file(name);
        if (file == null) {
            return;
        }
        try (OutputStream out = new FileOutputStream(file, true)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.w(TAG, "cannot write " + file, e);
        }
    }

    private static synchronized String read(String name) {
        File file = file(name);
        if (file == null || !file.isFile()) {
            return "";
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                data.write(buffer, 0, n);
            }
            return new String(data.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            Log.w(TAG, "cannot read " + file, e);
            return "";
        }
    }

    private static synchronized void delete(String name) {
        File file = file(name);
        if (file != null && file.exists() && !file.delete()) {
            Log.w(TAG, "cannot delete " + file);
        }
    }
}
