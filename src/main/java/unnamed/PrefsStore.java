/*
 * Every call opens the same private SharedPreferences file through AppEnv's context, so it works
 * only once a context is available. Reads return the given default when a key is missing. Writes
 * go through apply, which updates memory at once and saves to disk in the background, so a read
 * right after a write already sees the new value. Kv routes encode to putLong.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one key-value store (SharedPreferences "sp_table_config"). PrefsUtil, every SpTable,
 * prefStore and the String Sp extensions all read and write here.
 */
public final class PrefsStore {
    public static final String NAME = "sp_table_config";

    /** The key-value view that writes by key, as AppInitializer's refreshPolicy uses it. */
    public static final Kv kv = new Kv();

    private PrefsStore() {
    }

    public static SharedPreferences prefs() {
        return AppEnv.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Reading a key that was stored with another type throws ClassCastException; the same holds
     * for each getter below.
     */
    public static int getInt(String key, int def) {
        return prefs().getInt(key, def);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static long getLong(String key, long def) {
        return prefs().getLong(key, def);
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static String getString(String key, String def) {
        return prefs().getString(key, def);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static final class Kv {
        public void encode(String key, long value) {
            putLong(key, value);
        }
    }
}
