/*
 * Because nothing is transformed, a null argument comes back as null and the same object reference
 * is returned.
 */
package unnamed;

/**
 * Where the program hid its own literals. Both return their argument unchanged: nothing is decoded.
 */
public final class Strings {
    private Strings() {
    }

    public static String decode(String s) {
        return s;
    }

    public static String get(String s) {
        return s;
    }
}
