/*
 * Observers register with a key and a class. post hands a value to every observer whose key
 * matches and whose class accepts the value, queuing each delivery separately on the main thread
 * through Handlers. The single Channel holds the single Bus, so all observers share one list;
 * launch merely runs a block on the given executor.
 */
package unnamed;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/** A small in-process event bus: observers by key and type, events delivered on the main thread. */
public final class EventBus {
    /** The key of theme events. */
    public static final String eventKey = "app_theme_changed";
    public static final Channel channel = new Channel();

    private EventBus() {
    }

    /** Runs the block on the scope's executor (the context argument is not used). */
    public static void launch(Executor scope, Object context, Runnable block) {
        scope.execute(block);
    }

    public static final class Channel {
        public final Bus bus = new Bus();
    }

    public static final class Bus {
        /**
         * Each entry is {key, type, observer}, and post reads the parts back by index, so this
         * order must match observe.
         */
        private final List<Object[]> observers = new ArrayList<>();

        /** The owner argument is not used: the observer stays until the process ends. */
        public synchronized <T> void observe(String key, Class<T> type, Object owner, Observer<? super T> observer) {
            observers.add(new Object[]{key, type, observer});
        }

        @SuppressWarnings("unchecked")
        public synchronized void post(String key, Object value) {
            // Looping under the lock keeps observe from changing the list mid-loop. Delivery runs
            // later on the main thread, so an observer that posts again does not run inside this
            // loop.
            for (Object[] o : observers) {
                // isInstance is false for null, so posting a null value reaches no observer.
                if (o[0].equals(key) && ((Class<?>) o[1]).isInstance(value)) {
                    Handlers.post(() -> ((Observer<Object>) o[2]).onChanged(value));
                }
            }
        }
    }
}
