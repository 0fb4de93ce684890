/*
 * Defines how response bytes become text. DEFAULT decodes them as UTF-8, replacing malformed bytes
 * rather than raising an error.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

public final class Converters {
    /** Turns a response body into the text that IResponse gets. */
    public interface Converter {
        String convert(byte[] body);
    }

    public static final Converter DEFAULT = body -> new String(body, StandardCharsets.UTF_8);

    private Converters() {
    }
}
