/*
 * Builds the default JSON request headers once, at class load, and exposes them read-only, so
 * adding or changing a header throws UnsupportedOperationException.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class HttpDefaults {
    /** The headers every backend request carries. */
    public static final Map<String, String> DEFAULT;

    static {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Content-Type", "application/json; charset=utf-8");
        DEFAULT = Collections.unmodifiableMap(headers);
    }

    private HttpDefaults() {
    }
}
