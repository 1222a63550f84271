/*
 * Stand-in for the SDK's server URLs: the SDK's servers are not rebuilt, so every URL lies under the base URL of the
 * system property io.presage.endpoint, by default http://127.0.0.1:8080 (this machine).
 */
package io.presage;

public final class Endpoints {
    public static final Endpoints INSTANCE = new Endpoints();

    private Endpoints() {
    }

    private static String url(String path) {
        return System.getProperty("io.presage.endpoint", "http://127.0.0.1:8080") + path;
    }

    public static String initUrl() {
        return url("/init");
    }

    public static String adUrl() {
        return url("/ad");
    }

    public static String jsonUrl(boolean batch) {
        return url(batch ? "/json/batch" : "/json");
    }

    public static String eventLogUrl() {
        return url("/event");
    }

    public static String statsUrl() {
        return url("/stats");
    }

    public static String profigUrl() {
        return url("/profig");
    }
}
