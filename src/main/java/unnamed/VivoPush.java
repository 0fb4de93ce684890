/*
 * A single thread runs the submitted tasks one at a time, in submission order.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Where the push work runs: one background thread. */
public final class VivoPush {
    public static final Executor scope = Executors.newSingleThreadExecutor();

    private VivoPush() {
    }
}
