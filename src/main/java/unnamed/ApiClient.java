/*
 * Builds request URLs and ApiService objects. All requests share one cached pool, which creates
 * threads on demand and reuses idle ones.
 */
package unnamed;

import com.gmiles.cleaner.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The backend's HTTP client. The base URL is the system property cleaner.api.base, else the
 * resource api_base_url; the path the code passes is appended to it.
 */
public final class ApiClient {
    public static final String BASE_PROPERTY = "cleaner.api.base";
    static final ExecutorService IO = Executors.newCachedThreadPool();

    private ApiClient() {
    }

    public static String host(String path) {
        // Read on every call, so setting the property later changes the URLs built after it.
        String base = System.getProperty(BASE_PROPERTY);
        if (base == null) {
            base = AppEnv.getContext().getString(R.string.api_base_url);
        }
        // Plain concatenation: base "b/" with path "/p" gives "b//p".
        return base + path;
    }

    /** A GET of the url. */
    public static ApiService request(String url) {
        return new ApiService(url);
    }

    /** A POST of the values put on it, as JSON. */
    public static ApiService service(String url) {
        return new ApiService(url);
    }
}
