/*
 * Defines a hook that receives a connection. DEFAULT is a fixed, unmodifiable one-element list
 * whose interceptor logs the request method and URL at debug level.
 */
package unnamed;

import android.util.Log;

import java.net.HttpURLConnection;
import java.util.Collections;
import java.util.List;

public final class Interceptors {
    /** Sees each backend request before it is sent. */
    public interface Interceptor {
        void intercept(HttpURLConnection connection);
    }

    /** Logs each request. */
    public static final List<Interceptor> DEFAULT = Collections.singletonList(
            connection -> Log.d("ApiClient", connection.getRequestMethod() + " " + connection.getURL()));

    private Interceptors() {
    }
}
