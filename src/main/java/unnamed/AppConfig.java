/*
 * Holds the running network config. The constructor keeps only the headers, interceptor list,
 * converter and retry count from its long argument list, and AppStarter.start puts the instance in
 * the static current field that the static helpers act on. reset clears current, and resetRetry
 * zeroes its retry count, so resetRetry has no effect until start has run. Builder is a mutable
 * holder of start values whose setters return the same Builder so calls chain. Each paired ...Set
 * flag records whether a value was given, apart from its default.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The network config that initSdk builds and AppStarter starts. Of all it is given, it keeps what
 * ApiClient uses: the headers, the interceptors, the converter and the retry count.
 */
public final class AppConfig {
    /**
     * Package-private so that AppStarter.start, in the same package, can set it; null before that
     * and again after reset.
     */
    static AppConfig current;

    /**
     * Stored as given, not copied here, so later changes to the caller's map show through this
     * field.
     */
    public final Map<String, String> headers;
    public final List<Interceptors.Interceptor> interceptors;
    public final Converters.Converter converter;
    /**
     * Not final, unlike the other fields, so resetRetry can set it to 0 on the running config.
     */
    public int retry;

    public AppConfig(int loginMode, boolean debug, Object a3, String appKey, String deviceId, String channel,
                     String subChannel, String versionName, String policyUrl,
                     String agreementUrl, String packageName, Object a12, String appName, Object a14, String region,
                     int code, int a17, String brand, String model,
                     Converters.Converter converter, Map<String, String> headers, Object a22, Object a23, String secret,
                     Object a25, String token, Object a27,
                     String userAgent, Object a29, Object a30, Object a31,
                     Object a32, Object a33, Object a34, Object a35, Object a36, boolean sdwanEnabled, String primaryText,
                     String secondaryText, Object a40, Object a41, boolean a42, boolean a43,
                     Object a44, Object a45, Object a46, Object a47, Object a48, boolean a49,
                     Object a50, Object a51, String salt, Object a53, boolean a54, boolean cacheEnabled, int a56,
                     boolean loggingEnabled, boolean a58, Object a59, boolean a60, int a61,
                     Object a62, Class<?> serviceClass, Object a64,
                     Object a65, List<Interceptors.Interceptor> interceptors, Object a67, Object a68, Object a69,
                     Object a70, Object a71, Object a72, Object a73, boolean a74, int retry, List<String> tags,
                     int a77, Object a78,
                     boolean analyticsEnabled, boolean preloadEnabled, boolean a81, Map<String, Object> extras) {
        this.headers = headers;
        this.interceptors = interceptors;
        this.converter = converter;
        this.retry = retry;
    }

    /** Drops the running config; AppStarter.start sets the next one. */
    public static void reset() {
        current = null;
    }

    /** Requests of the running config are sent once, without retry. */
    public static void resetRetry() {
        // Guards the time before start or after reset, when there is no running config to change.
        if (current != null) {
            current.retry = 0;
        }
    }

    /** Records that the features took their defaults (analytics and preload on). */
    public static void enableFeatures() {
        // EventTracker joins the fields as config|features_enabled and holds the event until its
        // start has run.
        EventTracker.track("config", "features_enabled");
    }

    /**
     * Returns a new mutable map on every call, so callers can fill it without affecting one
     * another.
     */
    public static Map<String, Object> defaultExtras() {
        return new HashMap<>();
    }

    /** What initSdk assigns and reads; a field set through a setter counts as set. */
    public static final class Builder {
        public boolean debug;
        public int loginMode;
        public boolean enabled;
        public String appKey;
        public String deviceId;
        public String userAgent;
        public String channel;
        public String subChannel;
        public String versionName;
        public String packageName;
        public String region;
        public String appName;
        public String brand;
        public String model;
        public String secret;
        public String salt;
        public String token;
        public String policyUrl;
        public String agreementUrl;
        public int code;
        public Map<String, String> headers;
        public Class<?> serviceClass;
        public Converters.Converter converter;
        public List<Interceptors.Interceptor> interceptors;
        public List<String> tags;
        public boolean sdwanEnabled;
        /**
         * Pairs with sdwanEnabled to tell an explicit false from a field never assigned. Nothing
         * in this class sets it, so whoever assigns sdwanEnabled must set this flag too; the same
         * holds for each ...Set flag below.
         */
        public boolean sdwanEnabledSet;
        public boolean cacheEnabled;
        public boolean cacheEnabledSet;
        /**
         * Defaults to 0 like any int field, which is why retrySet is needed to tell an explicit 0
         * from no value.
         */
        public int retry;
        public boolean retrySet;
        public boolean loggingEnabled;
        public boolean loggingEnabledSet;
        public boolean preloadEnabled;
        public boolean preloadEnabledSet;
        public boolean analyticsEnabled;
        public boolean analyticsEnabledSet;

        /**
         * Each setter assigns its field and returns this, so calls chain, e.g. new
         * Builder().setSecret(s).setCode(1).setToken(t).
         */
        public Builder setSecret(String secret) {
            this.secret = secret;
            return this;
        }

        public Builder setCode(int code) {
            this.code = code;
            return this;
        }

        public Builder setToken(String token) {
            this.token = token;
            return this;
        }

        public Builder setVerbose(boolean verbose) {
            return this;
        }

        public Builder setPolicyUrl(String policyUrl) {
            this.policyUrl = policyUrl;
            return this;
        }
    }
}
