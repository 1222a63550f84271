/*
 * Stand-in for the SDK's keeping of a preloadable ad's web view while it is shown: attach keeps the view, start
 * resumes the web views' timers, stop lets the view go.
 */
package io.presage;

import android.app.Application;

public final class PreloadManager {
    private AdWebView view;

    public void init(Application application) {
        // the plain keeping needs nothing of the application
    }

    public void attach(AdWebView view) {
        this.view = view;
    }

    public void start() {
        if (view != null) {
            view.resumeTimers();
        }
    }

    public void stop() {
        view = null;
    }
}
