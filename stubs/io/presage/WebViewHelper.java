/*
 * Stand-in for the SDK's web view helper: destroyWebView takes the web view out of its parent and destroys it.
 */
package io.presage;

import android.view.ViewGroup;
import android.webkit.WebView;

public final class WebViewHelper {

    private WebViewHelper() {
    }

    public static void destroyWebView(WebView view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view.stopLoading();
        view.destroy();
    }
}
