/*
 * Small null-aware helpers. checkNotNull throws a NullPointerException with no message, and concat
 * prints a null argument as "null". areEqual treats two nulls as equal and a single null as
 * unequal.
 */
package unnamed;

/** Null-safe helpers that the compiled code calls. */
public final class NullChecks {
    private NullChecks() {
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    public static String concat(String a, Object b) {
        return a + b;
    }

    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
