/*
 * Checks that HtmlBridge holds scripts until its page has loaded. It turns on JavaScript, load()
 * loads HTML data rather than a URL, earlier scripts run as javascript: URLs once onPageFinished
 * fires, and every later send runs at once.
 */
package com.aldevio.avid.library.adcolony.session.internal.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HtmlBridgeTest {

    @Test
    public void scriptsSentBeforeThePageLoadedAreInjectedOnceItHas() {
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        HtmlBridge transport = new HtmlBridge(webView);
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        transport.send("first()");
        transport.load();
        assertNotNull(shadowOf(webView).getLastLoadData());
        // No URL has been loaded yet, which shows that first() is still held back.
        assertNull(shadowOf(webView).getLastLoadedUrl());

        // This fires page-finished through the WebViewClient that HtmlBridge installed.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, null);
        assertEquals("javascript:first()", shadowOf(webView).getLastLoadedUrl());
        transport.send("second()");
        assertEquals("javascript:second()", shadowOf(webView).getLastLoadedUrl());
    }
}
