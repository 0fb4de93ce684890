/*
 * A single eagerly built instance returns the same fixed prefix on every call and keeps no state
 * of its own.
 */
package unnamed;

/** Names the PrefsStore keys that count how often a push popup was shown, per target. */
public final class PushShowRecord {
    public static final PushShowRecord instance = new PushShowRecord();

    private PushShowRecord() {
    }

    public String getCountKeyPrefix() {
        return "push_show_count_";
    }
}
