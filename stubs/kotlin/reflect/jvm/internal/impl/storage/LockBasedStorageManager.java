package kotlin.reflect.jvm.internal.impl.storage;

import kotlin.jvm.functions.Function0;

/**
 * Stand-in for kotlin-reflect's LockBasedStorageManager: only the nested holder of a computation
 * that ValueFunctionAdapter runs (kotlin-reflect itself has no such member).
 */
public class LockBasedStorageManager {
    public static class oo0o0o0O {
        public final Function0<?> OoO00;

        public oo0o0o0O(Function0<?> computation) {
            this.OoO00 = computation;
        }
    }
}
