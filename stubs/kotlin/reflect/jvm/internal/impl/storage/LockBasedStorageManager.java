package kotlin.reflect.jvm.internal.impl.storage;

import kotlin.jvm.functions.Function0;

/**
 * Stand-in for kotlin-reflect's LockBasedStorageManager: only the nested holder of a computation
 * that ValueFunctionAdapter runs (kotlin-reflect's own is package-private, its field private).
 */
public class LockBasedStorageManager {
    /**
     * No key here; kotlin-reflect's compares by key.
     */
    public static class KeyWithComputation {
        public final Function0<?> computation;

        public KeyWithComputation(Function0<?> computation) {
            this.computation = computation;
        }
    }
}
