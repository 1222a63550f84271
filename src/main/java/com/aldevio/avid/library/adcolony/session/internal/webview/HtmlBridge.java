/*
 * Loads a fixed HTML document into a WebView with JavaScript enabled and runs scripts in it once
 * the page has loaded. loadState goes from 0 to 1 when load is requested and to 2 when
 * HtmlWebViewClient reports the page finished. send injects at once only in state 2, otherwise it
 * queues, and onPageLoaded replays the queue in order. Each script is placed into SCRIPT_TEMPLATE
 * by replacing PLACEHOLDER before injection.
 */
package com.aldevio.avid.library.adcolony.session.internal.webview;

import android.webkit.WebView;

import com.aldevio.avid.library.adcolony.views.WebViewRef;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

import java.util.ArrayList;
import java.util.Iterator;

public class HtmlBridge implements HtmlTransport, HtmlWebViewClient.PageListener
{
    private static final String DATA_HTML;
    private static final String MIME_TYPE;
    private static final String SCRIPT_TEMPLATE;
    private static final String PLACEHOLDER;
    private final HtmlWebViewClient webViewClient;
    private final WebViewRef webView;
    private int loadState;
    private final ArrayList<String> pendingScripts;
    
    public HtmlBridge(final WebView webView) {
        this.loadState = 0;
        this.pendingScripts = new ArrayList<String>();
        this.webView = new WebViewRef(webView);
        webView.getSettings().setJavaScriptEnabled(true);
        this.webViewClient = new HtmlWebViewClient();
        this.webViewClient.setListener(this);
        // Installs its own client, which replaces any WebViewClient the view had, so page-finished
        // callbacks reach this bridge.
        webView.setWebViewClient(this.webViewClient);
    }
    
    private void injectScript(final String replacement) {
        this.webView.injectJavascript(HtmlBridge.SCRIPT_TEMPLATE.replace(HtmlBridge.PLACEHOLDER, replacement));
    }
    
    public void load() {
        final WebView webView = this.webView.getView();
        // Only state 0 starts a load, so repeated calls do nothing. If the referenced view is
        // gone, nothing loads and the state stays 0.
        if (webView != null && this.loadState == 0) {
            this.loadState = 1;
            webView.loadData(HtmlBridge.DATA_HTML, HtmlBridge.MIME_TYPE, null);
        }
    }
    
    @Override
    public void send(final String script) {
        if (this.loadState == 2) {
            this.injectScript(script);
        }
        else {
            this.pendingScripts.add(script);
        }
    }
    
    @Override
    public void onPageLoaded() {
        // Scripts queued while in state 0 or 1 are injected here in arrival order, and any later
        // send goes straight to injection.
        this.loadState = 2;
        final Iterator<String> iterator = this.pendingScripts.iterator();
        while (iterator.hasNext()) {
            this.injectScript(iterator.next());
        }
        this.pendingScripts.clear();
    }
    
    static {
        DATA_HTML = StringDecoder.decode("");
        MIME_TYPE = StringDecoder.decode("");
        SCRIPT_TEMPLATE = StringDecoder.decode("");
        PLACEHOLDER = StringDecoder.decode("");
    }
}
