/*
 * Publishes the running Application through ApplicationHolder once super.onCreate() has returned;
 * anything that reads it earlier sees null.
 */
package instagram.photolikes.frames.real.followers.insta.likes.plugin;

import android.app.Application;

// the app's Application (named in the manifest): hands itself to ApplicationHolder for the plugin's HTTP stack
public class PluginApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ApplicationHolder.application = this;
    }
}
