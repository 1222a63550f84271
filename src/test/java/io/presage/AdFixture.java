/*
 * Shared setup for interstitial tests. It resets the SDK's static state and singletons, registers
 * the job scheduler under its decoded service name, publishes a config through ProfigHolder and
 * records each interstitial callback as a string in calls. LoadingWebView makes every load end
 * with a posted finish or error callback, which runs only when the main looper idles, as it does
 * in LocalServer.await. load chains the steps: answer /ad, start the SDK, wait, load, then wait
 * for onAdLoaded.
 */
package io.presage;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.job.JobScheduler;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;
import io.presage.common.PresageSdk;
import io.presage.interstitial.PresageInterstitial;
import io.presage.interstitial.PresageInterstitialCallback;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowWebView;

/**
 * The host of the interstitial tests: web views whose pages finish loading (or fail) as a browser's would, the SDK's
 * state cleared with a live config whose switches are on, and an interstitial whose callbacks are recorded.
 */
public final class AdFixture {
    /**
     * One ad, in the JSON form the /ad path can be told to answer.
     */
    public static final String AD = "[{\"id\":\"ad1\",\"page\":\"<p>ad</p>\",\"url\":\"https://ads.test/1\"}]";
    /**
     * Appended to by callbacks and polled by await, hence a CopyOnWriteArrayList.
     */
    public final List<String> calls = new CopyOnWriteArrayList<>();
    public final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    public final Profig config = new Profig();

    /** Robolectric's web view, finishing each load on the main thread as a browser would, or failing it. */
    @Implements(WebView.class)
    public static class LoadingWebView extends ShadowWebView {
        /**
         * Every view that has started a load, in order. The list is static, so the constructor
         * clears it between tests.
         */
        public static final List<WebView> loaded = new CopyOnWriteArrayList<>();
        /**
         * When true, the posted callback reports ERROR_CONNECT instead of a finished page. It is
         * read when the post runs, not when the load starts.
         */
        public static boolean failing;
        @RealObject private WebView view;

        @Implementation
        @Override
        protected void loadUrl(String url, Map<String, String> headers) {
            // Calling super keeps Robolectric's own record of the load before the callback is
            // queued.
            super.loadUrl(url, headers);
            finish(url);
        }

        @Implementation
        @Override
        protected void loadDataWithBaseURL(String base, String data, String mimeType, String encoding, String history) {
            super.loadDataWithBaseURL(base, data, mimeType, encoding, history);
            // HTML loads report their base URL as the page's URL.
            finish(base);
        }

        private void finish(String url) {
            loaded.add(view);
            // Posting keeps the callback off the load call's own stack, so the page finishes only
            // after loadUrl returns and the looper idles.
            new Handler(Looper.getMainLooper()).post(() -> {
                if (failing) {
                    getWebViewClient().onReceivedError(view, WebViewClient.ERROR_CONNECT, "", url);
                } else {
                    getWebViewClient().onPageFinished(view, url);
                }
            });
        }
    }

    public AdFixture() throws Exception {
        // The SDK's static state field is set back to 0 by reflection and the two singletons are
        // dropped, so nothing set by an earlier test in the same JVM carries over.
        Field state = PresageSdk.class.getDeclaredField("state");
        state.setAccessible(true);
        state.set(null, 0);
        ProfigPreferences.setInstance(null);
        ProfigSync.setInstance(null);
        LoadingWebView.loaded.clear();
        LoadingWebView.failing = false;
        // The host answers the job scheduler's hidden service name (the config sync schedules its job).
        Application app = RuntimeEnvironment.getApplication();
        ((ShadowContextImpl) Shadow.extract(app.getBaseContext()))
                .setSystemService(StringDecoder.decode(""), app.getSystemService(JobScheduler.class));
        // These are set before update, so the holder receives the config with all three already
        // applied.
        config.a(true);
        config.b(true);
        config.c(true);
        ProfigHolder.update(config);
    }

    /** An interstitial of the activity whose callbacks go to calls, as "onAdLoaded" or "onAdError5". */
    public PresageInterstitial interstitial() {
        PresageInterstitial interstitial = new PresageInterstitial(activity);
        // Every callback method lands in this handler through the dynamic proxy, and only its
        // first argument, if any, is appended to the name.
        interstitial.setInterstitialCallback((PresageInterstitialCallback) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {PresageInterstitialCallback.class},
                (proxy, method, args) -> calls.add(method.getName() + (args != null ? args[0] : ""))));
        return interstitial;
    }

    public void await(String call) throws Exception {
        LocalServer.await(() -> calls.contains(call));
    }

    /** The SDK started, and an ad loaded from the server. */
    public PresageInterstitial load(LocalServer server, String ads) throws Exception {
        // Set before start, so the first /ad request already finds its answer.
        server.answers.put("/ad", ads);
        Presage.getInstance().start("", activity);
        // await idles the main looper while it polls PresageSdk::b.
        LocalServer.await(PresageSdk::b);
        PresageInterstitial interstitial = interstitial();
        // The interstitial is created only after the wait above. load then blocks until onAdLoaded
        // is recorded and fails after ten seconds.
        interstitial.load();
        await("onAdLoaded");
        return interstitial;
    }

}
