/*
 * Web view client that filters the resource loads of an ad page. URLs accepted by UrlMatcher are
 * logged and reported to the subclass on the main thread, then answered with a shared empty
 * response. A URL whose last path segment equals a fixed name is served through
 * ResponseInterceptor from the cache set by setCache, which is null until set. Every navigation is
 * kept inside the view. Subclasses supply onUrlIntercepted and onPageReady.
 */
package io.presage;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

import java.io.ByteArrayInputStream;

/**
 * Web view client that reports matching requests and answers them with an empty response, and
 * serves requests for the local page through the response interceptor.
 */
public abstract class InterceptingWebViewClient extends ClientAdapter {

    public static final Companion companion = new Companion((byte) 0);

    /**
     * Built once from an empty string and shared by all intercepted requests, so they receive no
     * content.
     */
    private static final WebResourceResponse emptyResponse =
            new WebResourceResponse(StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    new ByteArrayInputStream("".getBytes(CharsetConstants.firstCharset)));

    private PageCache pageCache = null;
    /**
     * WebView calls shouldInterceptRequest off the UI thread, so subclass callbacks are posted
     * through this main-looper handler.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ResponseInterceptor interceptor = ResponseInterceptor.INSTANCE;

    private InterceptingWebViewClient() {
    }

    public InterceptingWebViewClient(byte marker) {
        this();
    }

    /**
     * The checks run in order: a URL matching both rules is reported and blanked, not served
     * locally. Returning null lets the WebView load the request normally.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(final WebView view, final String url) {
        if (UrlMatcher.matches(url)) {
            handler.post(new Runnable() {
                @Override
                public final void run() {
                    UrlLogger.log(url);
                    onUrlIntercepted(url);
                }
            });
            return emptyResponse;
        }
        if (isLocalPath(url)) {
            return interceptResponse(view);
        }
        return null;
    }

    /**
     * When the interceptor returns null, onPageReady is posted to the main thread and the empty
     * response is returned, so the request still completes.
     */
    private WebResourceResponse interceptResponse(WebView view) {
        Context context = view.getContext();
        WebResourceResponse response = ResponseInterceptor.intercept(context, pageCache);
        if (response == null) {
            handler.post(new Runnable() {
                @Override
                public final void run() {
                    onPageReady();
                }
            });
            response = emptyResponse;
        }
        return response;
    }

    public abstract void onPageReady();

    public final void setCache(PageCache cache) {
        this.pageCache = cache;
    }

    /**
     * Only the last path segment is compared, so host and query string are ignored. A URL without
     * a path has a null segment and does not match.
     */
    private static boolean isLocalPath(String url) {
        Uri uri = Uri.parse(url);
        String path = StringDecoder.decode("");
        return Checks.areEqual(path, uri.getLastPathSegment());
    }

    public abstract void onUrlIntercepted(String url);

    /**
     * Returning true cancels every navigation, so clicked links never replace the page inside this
     * view.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return true;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }
}
