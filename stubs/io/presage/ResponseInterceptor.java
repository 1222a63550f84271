/*
 * Stand-in for the SDK's answer to a web view's request of its local page: the cached page, or null without one.
 */
package io.presage;

import android.content.Context;
import android.webkit.WebResourceResponse;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

public final class ResponseInterceptor {
    public static final ResponseInterceptor INSTANCE = new ResponseInterceptor();

    private ResponseInterceptor() {
    }

    public static WebResourceResponse intercept(Context context, PageCache cache) {
        if (cache == null) {
            return null;
        }
        return new WebResourceResponse("text/html", "UTF-8",
                new ByteArrayInputStream(cache.html.getBytes(StandardCharsets.UTF_8)));
    }
}
