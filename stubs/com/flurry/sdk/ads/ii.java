// Stand-in for the ads SDK's in-app browser view: a WebView on the page.
package com.flurry.sdk.ads;

import android.content.Context;
import android.webkit.WebView;

public final class ii extends ie {
    public ii(Context context, String url, ab ad, a listener) {
        super(context, ad, listener);
        WebView page = new WebView(context);
        addView(page);
        page.loadUrl(url);
    }
}
