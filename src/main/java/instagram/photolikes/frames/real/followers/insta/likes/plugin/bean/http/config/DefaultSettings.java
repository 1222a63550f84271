/*
 * Reads the endpoint from a JVM system property on every call and returns null when the property
 * is unset.
 */
package instagram.photolikes.frames.real.followers.insta.likes.plugin.bean.http.config;

public class DefaultSettings {

    // the config server's base URL (ending in "/"), from the system property plugin.endpoint
    public static String getEndpoint() {
        return System.getProperty("plugin.endpoint");
    }
}
