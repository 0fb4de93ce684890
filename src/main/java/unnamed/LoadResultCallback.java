/*
 * Callback carrying a load's outcome as a success flag plus a message.
 */
package unnamed;

public interface LoadResultCallback {
    void notifyResult(boolean success, String message);
}
