/*
 * Configures a WebView for ad content in one static call. It enables JavaScript, DOM and database
 * storage, multiple windows, wide viewport, zoom without on-screen controls, media playback
 * without a gesture and third-party cookies. Version checks guard APIs that exist only on some
 * Android releases. It also installs a DownloadHandler, and a helper reads the view's tag as a
 * string.
 */
package io.presage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

/**
 * Applies the web view settings used to show ads.
 */

public final class WebViewConfigurator {

    @SuppressLint("SetJavaScriptEnabled")
    public static void applySettings(WebView webView) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setSupportMultipleWindows(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        // Third-party cookie control and mixed content mode exist from API 21. Compatibility mode
        // lets some insecure subresources load on secure pages.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // The database path is set only through KitKat; it points at a private app directory that
        // getDir creates if it is absent.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            webView.getSettings().setDatabasePath(webView.getContext().getDir(
                    StringDecoder.decode(""), Context.MODE_PRIVATE).getPath());
        }
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            webView.getSettings().setSavePassword(true);
        }
        webView.getSettings().setLoadsImagesAutomatically(true);
        // setMediaPlaybackRequiresUserGesture exists from API 17; false lets media start without a
        // tap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        webView.getSettings().setSaveFormData(true);
        webView.getSettings().setSupportZoom(true);

        // Downloads started by the page go to a DownloadHandler built on the view's context.
        webView.setDownloadListener(new DownloadHandler(webView.getContext()));
    }

    /**
     * Returns "" when the tag is null or not a String.
     */
    public static String getTagString(WebView webView) {
        Object tag = webView.getTag();
        return tag instanceof String ? (String) tag : "";
    }
}
