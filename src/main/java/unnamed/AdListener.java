/*
 * A generic callback; T is the event type its source sends.
 */
package unnamed;

/** Gets the events of the ad positions. */
public interface AdListener<T> {
    void onEvent(T event);
}
