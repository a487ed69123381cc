package com.dorbenex.rescue.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.dorbenex.rescue.AppConfig;
import com.dorbenex.rescue.model.Version;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The forced-update check of the older screens: compares the version file the server publishes
 * (app_v2.xml at the server root, read by VersionParser) with this build's versionCode. Blocking:
 * call it off the main thread.
 */
public class UpdateChecker {

    public static final String MUST_UPDATE = "Must_Update";
    public static final String CAN_UPDATE = "Can_Update";
    public static final String NO_UPDATE = "No_Update";

    /**
     * "Must_Update" when the published code (debug_versioncode in a debug build) is above this
     * build's, else "Can_Update" when canUpdateVersion is, else "No_Update" (also when the file
     * can't be read); "" when the server answers with another status than 200.
     */
    public String check(Context context) {
        int localVersion = 0;
        try {
            localVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException ignored) {
            // stays 0: any published code counts as newer
        }
        String status = "";
        try {
            // the seconds in the query keep a cached copy of the file from being used
            URL url = new URL(AppConfig.baseUrl + "app_v2.xml?v=" + System.currentTimeMillis() / 1000);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(6000);
            conn.setReadTimeout(6000);
            try {
                if (conn.getResponseCode() == 200) {
                    Version version;
                    try (InputStream in = conn.getInputStream()) {
                        version = VersionParser.parse(in);
                    }
                    int published = AppConfig.DEBUG ? version.getDebug_versioncode() : version.getVerCode();
                    if (published > localVersion) {
                        status = MUST_UPDATE;
                    } else if (version.getCanUpdateVersion() > localVersion) {
                        status = CAN_UPDATE;
                    } else {
                        status = NO_UPDATE;
                    }
                }
            } finally {
                conn.disconnect();
            }
        } catch (Exception e) {
            Log.d("new_version", e.toString());
            status = NO_UPDATE;
        }
        return status;
    }
}
