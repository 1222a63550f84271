/*
 * Reports readiness only from whether DefaultSettings returns a non-null endpoint, and checks this
 * afresh on every call.
 */
package instagram.photolikes.frames.real.followers.insta.likes.plugin.bean.http.config;

public class EnvironmentConfig {

    // the environment is set up once the config server's endpoint is given
    public static boolean isInitialized() {
        return DefaultSettings.getEndpoint() != null;
    }
}
