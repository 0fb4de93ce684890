/*
 * Delegates to NullChecks.areEqual, so areEqual(null, null) is true and areEqual(null, "x") is
 * false.
 */
package unnamed;

/** The name JunkCleanStartTask uses for NullChecks.areEqual. */
public final class ObjectsEqualUtil {
    private ObjectsEqualUtil() {
    }

    public static boolean areEqual(Object a, Object b) {
        return NullChecks.areEqual(a, b);
    }
}
