/*
 * Each key holds one map in the media_cache preferences as a JSON object string. Slot numbers
 * become names as decimal text, and values are stored as text through String.valueOf, so a uri is
 * kept as its toString. The save methods overwrite the whole map under the key, and the load
 * methods read it back, turning the text into a Uri with Uri.parse for uris. Every method reaches
 * the same preferences through the application context.
 */
package com.dorbenex.rescue.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.dorbenex.rescue.application.MyApplication;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The photos of the stage in progress (slot number to upload hash, and slot number to image
 * uri), kept so a recreated photo screen shows them again. clearCache forgets them once a stage
 * is done.
 */
public class MediaFileUtil {

    private static final String PREFS = "media_cache";

    private MediaFileUtil() {
    }

    public static Map<Integer, String> loadHashes(Context context, String key) {
        Map<Integer, String> map = new HashMap<>();
        // Returns a new map on each call; changes to it are kept only after saveHashes.
        for (Map.Entry<Integer, String> entry : load(context, key).entrySet()) {
            map.put(entry.getKey(), entry.getValue());
        }
        return map;
    }

    public static Map<Integer, Uri> loadUris(Context context, String key) {
        Map<Integer, Uri> map = new HashMap<>();
        for (Map.Entry<Integer, String> entry : load(context, key).entrySet()) {
            map.put(entry.getKey(), Uri.parse(entry.getValue()));
        }
        return map;
    }

    public static void saveHashes(Context context, String key, Map<Integer, String> hashes) {
        save(context, key, hashes);
    }

    public static void saveUris(Context context, String key, Map<Integer, Uri> uris) {
        save(context, key, uris);
    }

    /** Forgets every saved map. */
    public static void clearCache() {
        if (MyApplication.currentApp != null) {
            // Clears every key in the file, not only one stage's, and apply() writes in the
            // background.
            prefs(MyApplication.currentApp).edit().clear().apply();
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static void save(Context context, String key, Map<Integer, ?> map) {
        JSONObject json = new JSONObject();
        try {
            for (Map.Entry<Integer, ?> entry : map.entrySet()) {
                // Entries with a null key or value are dropped, e.g. {1: "a", 2: null} is saved as
                // {"1":"a"}.
                if (entry.getKey() != null && entry.getValue() != null) {
                    json.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
                }
            }
        } catch (JSONException ignored) {
            // keys are never null here
        }
        prefs(context).edit().putString(key, json.toString()).apply();
    }

    private static Map<Integer, String> load(Context context, String key) {
        Map<Integer, String> map = new HashMap<>();
        try {
            // A key that was never saved reads as "{}", so the result is an empty map.
            JSONObject json = new JSONObject(prefs(context).getString(key, "{}"));
            for (Iterator<String> it = json.keys(); it.hasNext(); ) {
                String slot = it.next();
                // A name that is not a number ends the loop by exception; entries read before it
                // stay in the returned map.
                map.put(Integer.valueOf(slot), json.getString(slot));
            }
        } catch (JSONException | NumberFormatException ignored) {
            // an unreadable entry counts as no saved photos
        }
        return map;
    }
}
