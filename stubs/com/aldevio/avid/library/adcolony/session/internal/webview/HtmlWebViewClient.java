/*
 * Stand-in for the verification SDK's web view client: tells its listener when a page has loaded.
 */
package com.aldevio.avid.library.adcolony.session.internal.webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class HtmlWebViewClient extends WebViewClient {

    public interface PageListener {
        void onPageLoaded();
    }

    private PageListener listener;

    public void setListener(PageListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (listener != null) {
            listener.onPageLoaded();
        }
    }
}
