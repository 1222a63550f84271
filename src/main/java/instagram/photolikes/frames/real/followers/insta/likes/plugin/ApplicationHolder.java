/*
 * Gives static access to the Application that PluginApplication.onCreate sets. getApplication
 * returns null before then, and isDebug needs the Application to be set because it reads its
 * flags.
 */
package instagram.photolikes.frames.real.followers.insta.likes.plugin;

import android.app.Application;
import android.content.pm.ApplicationInfo;

public class ApplicationHolder {

    // handed over by PluginApplication when the app starts
    static Application application;

    public static Application getApplication() {
        return application;
    }

    public static boolean isDebug() {
        // True when FLAG_DEBUGGABLE is set in the application's flags, as it is in a debuggable
        // build.
        return (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
