/*
 * Passes long reads and writes straight through to PrefsStore, so both sides share one key space.
 */
package unnamed;

/** The name ScreenAdManager uses for PrefsStore. */
public final class PrefsUtil {
    private PrefsUtil() {
    }

    public static long getLong(String key, long def) {
        return PrefsStore.getLong(key, def);
    }

    public static void putLong(String key, long value) {
        PrefsStore.putLong(key, value);
    }
}
