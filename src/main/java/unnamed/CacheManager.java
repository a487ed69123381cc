package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value store on one SharedPreferences file of the application. An absent key reads as ""
 * for strings, -1 for ints and false for booleans. Writes are applied asynchronously.
 */
public class CacheManager {

    private static final String PREFS_NAME = "rescue_cache";

    private static volatile CacheManager instance;

    private CacheManager() {
    }

    /** Read from the current Application each time, so a new Application sees its own file. */
    private SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static CacheManager getInstance() {
        if (instance == null) {
            synchronized (CacheManager.class) {
                if (instance == null) {
                    instance = new CacheManager();
                }
            }
        }
        return instance;
    }

    public String getString(String key) {
        return prefs().getString(key, "");
    }

    public int getInt(String key) {
        return prefs().getInt(key, -1);
    }

    public boolean getBoolean(String key) {
        return prefs().getBoolean(key, false);
    }

    public void put(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public void put(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public void put(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public void clear() {
        prefs().edit().clear().apply();
    }
}
