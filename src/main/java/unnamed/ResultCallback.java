/*
 * A failure carries only a text message, with no exception or code.
 */
package unnamed;

/** The result of an asynchronous job: a value or an error message. */
public interface ResultCallback<T> {
    void onSuccess(T result);

    void onFailure(String message);
}
