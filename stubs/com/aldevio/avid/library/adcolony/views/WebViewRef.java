/*
 * Stand-in for the verification SDK's web view holder: a weak reference to the web view that scripts go to;
 * injectJavascript loads a script as a javascript: URL, evaluate evaluates it.
 */
package com.aldevio.avid.library.adcolony.views;

import android.webkit.WebView;

import java.lang.ref.WeakReference;

public class WebViewRef {
    private WeakReference<WebView> view;

    public WebViewRef(WebView view) {
        setView(view);
    }

    public WebView getView() {
        return view.get();
    }

    public void setView(WebView webView) {
        view = new WeakReference<>(webView);
    }

    public boolean isEmpty() {
        return view.get() == null;
    }

    public void injectJavascript(String script) {
        WebView webView = view.get();
        if (webView != null) {
            webView.loadUrl("javascript:" + script);
        }
    }

    public void evaluate(String script) {
        WebView webView = view.get();
        if (webView != null) {
            webView.evaluateJavascript(script, null);
        }
    }
}
