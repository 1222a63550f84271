/*
 * Stand-in for the SDK's rendering of the shown ad: render resumes the ad's web view; release destroys it.
 */
package io.presage;

public final class AdRenderer {
    private AdWebView view;

    public void render(AdData ad, AdWebView view) {
        this.view = view;
        view.onResume();
    }

    public void release() {
        if (view != null) {
            WebViewHelper.destroyWebView(view);
            view = null;
        }
    }
}
