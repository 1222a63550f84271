/*
 * Keeps one process-wide ConfigSingleton whose public defaultValue field other code reads and may
 * overwrite.
 */
package instagram.photolikes.frames.real.followers.insta.likes.plugin.bean.http.config;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

public class ConfigSingleton {

    private static ConfigSingleton instance;

    // the config server's certificate (PEM), the only trust anchor of the SSL client
    public String defaultValue = StringDecoder.decode("");

    /**
     * The method is synchronized on the class, so two threads calling it first at the same moment
     * cannot create two instances; every later call returns that same object.
     */
    public static synchronized ConfigSingleton getInstance() {
        if (instance == null) {
            instance = new ConfigSingleton();
        }
        return instance;
    }
}
