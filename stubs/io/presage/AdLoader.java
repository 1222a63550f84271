/*
 * Stand-in for the SDK's ad loader: load(owner, ads, callback) loads each ad's page in a new AdWebView through a
 * WebViewController, which caches it for its owner, and an ad with a URL pattern also loads its URL through a
 * WebViewPatternController; callback.onLoaded() once all are loaded, callback.onError() on the first error.
 */
package io.presage;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class AdLoader {
    private final Context context;

    private AdLoader(Context context) {
        this.context = context;
    }

    public void load(AdListener owner, List<AdData> ads, final AdLoadCallback callback) {
        final List<WebViewLifecycle> loads = new ArrayList<>();
        for (AdData ad : ads) {
            loads.add(new WebViewController(new AdWebView(context), ad, AdCache.INSTANCE, owner));
            if (!ad.getUrlPattern().isEmpty()) {
                loads.add(new WebViewPatternController(new AdWebView(context), ad));
            }
        }
        LoadListener listener = new LoadListener() {
            private int pending = loads.size();
            private boolean failed;

            @Override
            public void onLoaded() {
                if (--pending == 0 && !failed) {
                    callback.onLoaded();
                }
            }

            @Override
            public void onError() {
                if (!failed) {
                    failed = true;
                    callback.onError();
                }
            }

            @Override
            public void onFailure() {
                onError();
            }
        };
        for (WebViewLifecycle load : loads) {
            load.load(listener);
        }
    }

    public static final class Companion {

        private Companion() {
        }

        public static AdLoader create(Context context) {
            return new AdLoader(context.getApplicationContext());
        }
    }
}
