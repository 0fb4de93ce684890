/*
 * Collects an optional JSON body, then enqueue sends the request on ApiClient's pool with retries
 * and posts the outcome. The AppConfig in force at enqueue time decides the headers, interceptors,
 * converter and retry count. Without a config, default headers and the default converter apply,
 * and there is one attempt.
 */
package unnamed;

import com.blizzard.tool.network.response.IResponse;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * One backend request: a GET, or a POST once values are put on it. It is sent with the running
 * AppConfig's headers, interceptors, converter and retry count, and its answer reaches the
 * IResponse on the main thread.
 */
public class ApiService {
    final String url;
    JSONObject body;

    ApiService(String url) {
        this.url = url;
    }

    /**
     * The first put creates the body, which turns the request into a POST; it returns this for
     * chaining.
     */
    public ApiService put(String key, Object value) throws JSONException {
        if (body == null) {
            body = new JSONObject();
        }
        body.put(key, value);
        return this;
    }

    public void enqueue(IResponse callback) {
        // Read once on the caller's thread, so a config change after enqueue does not affect this
        // request.
        AppConfig config = AppConfig.current;
        ApiClient.IO.execute(() -> {
            // For example, retry 2 gives 3 attempts, while a negative retry still gives one.
            int attempts = 1 + (config == null ? 0 : Math.max(0, config.retry));
            String error = null;
            for (int i = 0; i < attempts; i++) {
                try {
                    String answer = send(config);
                    // With a null callback, the request is still sent but its answer is dropped.
                    if (callback != null) {
                        Handlers.post(() -> callback.onSuccess(answer));
                    }
                    return;
                } catch (IOException e) {
                    error = e.toString();
                }
            }
            String message = error;
            if (callback != null) {
                Handlers.post(() -> callback.onFailure(message));
            }
        });
    }

    private String send(AppConfig config) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod(body == null ? "GET" : "POST");
            Map<String, String> headers = config == null ? HttpDefaults.DEFAULT : config.headers;
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            // Interceptors run after the headers are set and before the body is written, while the
            // connection is not yet connected.
            if (config != null && config.interceptors != null) {
                for (Interceptors.Interceptor interceptor : config.interceptors) {
                    interceptor.intercept(connection);
                }
            }
            if (body != null) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            // Codes of 400 and above count as failures and are retried like network errors.
            if (code >= 400) {
                throw new IOException("HTTP " + code);
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
            }
            Converters.Converter converter = config == null || config.converter == null ? Converters.DEFAULT : config.converter;
            return converter.convert(bytes.toByteArray());
        } finally {
            // Runs on success and failure alike, so each attempt releases its connection.
            connection.disconnect();
        }
    }
}
