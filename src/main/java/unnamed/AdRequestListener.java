/*
 * A callback receiving the module id, pid and source type of each request.
 */
package unnamed;

/** Told of every ad request whose result has arrived. */
public interface AdRequestListener {
    void onAdRequest(String moduleId, String pid, String sourceType);
}
