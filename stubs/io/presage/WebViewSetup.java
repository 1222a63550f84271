/*
 * Stand-in for the SDK's load of an ad's page: loadContent puts the ad's HTML page in the web view.
 */
package io.presage;

public final class WebViewSetup {

    private WebViewSetup() {
    }

    public static void loadContent(AdWebView view, AdData ad) {
        view.loadDataWithBaseURL(null, ad.getPage(), "text/html", "UTF-8", null);
    }
}
