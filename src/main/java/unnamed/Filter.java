/*
 * Implementations answer per position type string, and FilterManager holds the one in use.
 */
package unnamed;

/** Decides which ad position types are not loaded. */
public interface Filter {
    boolean isBlocked(String positionType);
}
