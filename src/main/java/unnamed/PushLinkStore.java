/*
 * Writes the link under KEY in PrefsStore; each call replaces the previously kept link.
 */
package unnamed;

/** Keeps the link of the last push popup shown. */
public final class PushLinkStore {
    static final String KEY = "push_link";

    private PushLinkStore() {
    }

    public static void setLink(String link) {
        PrefsStore.putString(KEY, link);
    }
}
