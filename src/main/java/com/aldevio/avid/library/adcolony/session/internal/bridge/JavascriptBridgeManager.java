/*
 * Keeps one JavascriptBridge attached to the current WebView and connects the WebViewBridge
 * lazily. The WebViewBridge gets the view only once page script has asked for the session context.
 * Switching or clearing the view first detaches the WebViewBridge and clears the old
 * JavascriptBridge's listener, so a request still pending from the old page cannot attach
 * anything.
 */
package com.aldevio.avid.library.adcolony.session.internal.bridge;

import android.webkit.WebView;

import com.aldevio.avid.library.adcolony.session.internal.AdSessionContext;
import com.aldevio.avid.library.adcolony.views.WebViewRef;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

public class JavascriptBridgeManager implements JavascriptBridge.ContextListener
{
    private final AdSessionContext sessionContext;
    private final WebViewBridge bridge;
    private final WebViewRef webView;
    private JavascriptBridge javascriptBridge;
    
    public JavascriptBridgeManager(final AdSessionContext sessionContext, final WebViewBridge bridge) {
        this.webView = new WebViewRef(null);
        this.sessionContext = sessionContext;
        this.bridge = bridge;
    }
    
    private void releaseJavascript() {
        if (this.javascriptBridge != null) {
            this.javascriptBridge.setListener(null);
            this.javascriptBridge = null;
        }
    }
    
    @Override
    public void onContextRequested() {
        // Reached through JavascriptBridge's posted runnable. It hands the currently held view to
        // the WebViewBridge, which flushes its queue there if BridgeConfig is enabled.
        this.bridge.setWebView(this.webView.getView());
    }
    
    public void setWebView(final WebView webView) {
        // Setting the same view again keeps the existing bridge and listener.
        if (this.webView.getView() == webView) {
            return;
        }
        // The order matters here. The WebViewBridge is detached and the old listener dropped
        // before the new view is stored, so the new view is not used until its own page requests
        // the context.
        this.bridge.setWebView(null);
        this.releaseJavascript();
        this.webView.setView(webView);
        // A null view, as passed by detach, leaves no JavascriptBridge in place.
        if (webView != null) {
            this.javascriptBridge = new JavascriptBridge(this.sessionContext);
            this.javascriptBridge.setListener(this);
            webView.addJavascriptInterface(this.javascriptBridge, StringDecoder.decode("MR4GEA=="));
        }
    }
    
    public void detach() {
        this.setWebView(null);
    }
}
