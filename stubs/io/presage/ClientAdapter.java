/*
 * Stand-in for the SDK's web view client: it turns the web view's callbacks into onPageLoaded (a page finished),
 * onPageError (it could not be loaded), onPageFailure (the web view's renderer is gone) and shouldOverrideUrl.
 */
package io.presage;

import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class ClientAdapter extends WebViewClient {

    public void onPageLoaded(WebView view, String url) {
    }

    public void onPageFailure() {
    }

    public void onPageError() {
    }

    public boolean shouldOverrideUrl(String url) {
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        onPageLoaded(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        onPageError();
    }

    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        onPageFailure();
        return true;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return shouldOverrideUrl(url);
    }
}
