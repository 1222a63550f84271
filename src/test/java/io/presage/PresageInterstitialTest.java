/*
 * Robolectric tests that drive the interstitial ad path end to end. AdFixture loads ads from a
 * LocalServer and records each controller callback as a string in ads.calls, in order, so tests
 * can check both the callback and where it falls in the sequence. After show(),
 * InterstitialActivity is rebuilt from the intent the shadow application recorded, and its views
 * are read by child index. The LoadingWebView shadow keeps every WebView that loads a page in
 * LoadingWebView.loaded, in load order, and can be switched to fail. Because these lists and
 * AdCache are static, each test reads them by index from its own loads.
 */
package io.presage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import io.presage.AdFixture.LoadingWebView;
import io.presage.interstitial.PresageInterstitial;
import io.presage.interstitial.ui.InterstitialActivity;

import java.time.Duration;
import java.util.Arrays;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * HostApp comes from ProfigSyncTest so the SDK's settings file is answered by its in-memory store,
 * and the LoadingWebView shadow takes over web view loading for every test here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ProfigSyncTest.HostApp.class, shadows = LoadingWebView.class)
public class PresageInterstitialTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * getNextStartedActivity removes the intent it returns, so this must follow exactly one
     * show(); setup() then runs the activity through create, start and resume.
     */
    private static ActivityController<InterstitialActivity> startedScreen(Application app) {
        return Robolectric.buildActivity(InterstitialActivity.class, shadowOf(app).getNextStartedActivity()).setup();
    }

    /**
     * Within this container the tests use child 0 as the close button and child 1 as the ad's web
     * view.
     */
    private static ViewGroup container(InterstitialActivity screen) {
        return (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** The web view of an ad shown on the interstitial screen. */
    private WebView shownAd(AdFixture ads, LocalServer server) throws Exception {
        // The returned view only exists once show() has started the screen, which is why loading,
        // showing and building happen in this order.
        ads.load(server, AdFixture.AD).show();
        return (WebView) container(startedScreen(app).get()).getChildAt(1);
    }

    /** The web view that an ad's page was loaded in. */
    private static WebView loadedAd() throws Exception {
        // The server is closed before returning, but the web view stays in the static
        // LoadingWebView.loaded list, and index 0 is the first one this load created.
        try (LocalServer server = new LocalServer()) {
            new AdFixture().load(server, AdFixture.AD);
        }
        return LoadingWebView.loaded.get(0);
    }

    /**
     * Counts only warning-level entries under the bridge tag, so the plain message logs that every
     * intercepted message also writes are not counted.
     */
    private static long bridgeWarnings() {
        return ShadowLog.getLogsForTag("PresageBridge").stream().filter(log -> log.type == android.util.Log.WARN).count();
    }

    @Test
    public void controllerLoadsTheServersAdsAndShowsThemOnce() throws Exception {
        AdFixture ads = new AdFixture();
        try (LocalServer server = new LocalServer()) {
            PresageInterstitial interstitial = ads.load(server, AdFixture.AD);
            // A successful load reports availability first and the loaded state second.
            assertEquals(Arrays.asList("onAdAvailable", "onAdLoaded"), ads.calls);
            // request() returns the path at index 0, and the ad request is the second one the
            // server saw.
            assertEquals("/ad", server.request(1)[0]);
            assertTrue(interstitial.isLoaded());

            interstitial.show();
            Intent screen = shadowOf(app).getNextStartedActivity();
            assertEquals(InterstitialActivity.class.getName(), screen.getComponent().getClassName());
            // show() uses up the loaded ad, so the second show() adds onAdNotLoaded as the third
            // recorded call.
            assertFalse(interstitial.isLoaded());
            interstitial.show();
            assertEquals("onAdNotLoaded", ads.calls.get(2));

            // An empty JSON array means the server has no ads. That result arrives asynchronously,
            // so the test waits for it.
            server.answers.put("/ad", "[]");
            interstitial.load();
            ads.await("onAdNotAvailable");
        }
    }

    @Test
    public void controllerReportsItsErrors() throws Exception {
        AdFixture ads = new AdFixture();
        PresageInterstitial interstitial = ads.interstitial();
        interstitial.load();
        // Before the SDK is started, load() fails synchronously with code 5.
        assertEquals("onAdError5", ads.calls.get(0));
        try (LocalServer server = new LocalServer()) {
            Presage.getInstance().start("", ads.activity);
            // Blocks until PresageSdk.b reports true, so the following loads run against a started
            // SDK.
            LocalServer.await(io.presage.common.PresageSdk::b);
            // With this config flag turned off, the next load reports code 2 asynchronously.
            ads.config.b(false);
            interstitial.load();
            ads.await("onAdError2");

            // With no active network the load fails at once with code 1, as the third call,
            // without waiting.
            shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
            interstitial.load();
            assertEquals("onAdError1", ads.calls.get(2));
        }
    }

    @Test
    public void screenShowsTheAdsWebViewAndClosesOnBackOrItsCloseButton() throws Exception {
        AdFixture ads = new AdFixture();
        try (LocalServer server = new LocalServer()) {
            ads.load(server, AdFixture.AD).show();
            ActivityController<InterstitialActivity> screen = startedScreen(app);
            ViewGroup container = container(screen.get());
            WebView view = (WebView) container.getChildAt(1);
            // The ad's page goes in as data with a base URL, not as a fetched URL.
            assertEquals("<p>ad</p>", shadowOf(view).getLastLoadDataWithBaseURL().data);

            // With history present, back navigates the web view instead of finishing the screen.
            // Only the close button ends it.
            shadowOf(view).setCanGoBack(true);
            screen.get().onBackPressed();
            assertFalse(screen.get().isFinishing());
            assertEquals(1, shadowOf(view).getGoBackInvocations());
            container.getChildAt(0).performClick();
            assertTrue(screen.get().isFinishing());

            // Destroying the activity must also destroy the web view it owns.
            screen.pause().stop().destroy();
            assertTrue(shadowOf(view).wasDestroyCalled());
            // the screen's event of the ad reaches the controller (its hidden type names all read as displayed)
            assertEquals("onAdDisplayed", ads.calls.get(2));
        }
    }

    @Test
    public void webViewControllersLoadThePageAndTheUrlOfAPattern() throws Exception {
        AdFixture ads = new AdFixture();
        try (LocalServer server = new LocalServer()) {
            // The ad carries both a page and a url with url_pattern. That makes two web views: the
            // page one is kept, and the url one is used and then destroyed.
            PresageInterstitial interstitial = ads.load(server,
                    "[{\"id\":\"ad2\",\"page\":\"<p>2</p>\",\"url\":\"https://ads.test/2\",\"url_pattern\":\"ads\"}]");
            WebView page = LoadingWebView.loaded.get(0);
            WebView pattern = LoadingWebView.loaded.get(1);
            assertEquals("https://ads.test/2", shadowOf(pattern).getLastLoadedUrl());
            // The web view that loaded the url is destroyed after use, while the page web view
            // stays alive for display.
            assertTrue(shadowOf(pattern).wasDestroyCalled());
            assertFalse(shadowOf(page).wasDestroyCalled());
            // AdCache.take returns the very same web view instance, filed under the ad's id.
            assertSame(page, AdCache.take("ad2"));

            // From here on the shadow fails every load, which the controller reports as code 0.
            LoadingWebView.failing = true;
            interstitial.load();
            ads.await("onAdError0");
        }
    }

    @Test
    public void cacheExpiresAdsAfterTheirLifetimeAndRemovesThemByKey() throws Exception {
        AdFixture ads = new AdFixture();
        // config.d sets an ad's lifetime in milliseconds. One hour outlives the first 20 minutes
        // of idling.
        ads.config.d(Duration.ofHours(1).toMillis());
        try (LocalServer server = new LocalServer()) {
            PresageInterstitial interstitial = ads.load(server, AdFixture.AD);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(20));
            assertFalse(ads.calls.contains("onAdError4"));
            // Lowering the lifetime to 1 ms makes the next 20 minutes of idling expire the cached
            // ad. The expiry is reported as code 4, and the cache entry is dropped.
            ads.config.d(1L);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(20));
            assertTrue(ads.calls.contains("onAdError4"));
            assertNull(AdCache.take("ad1"));

            ads.calls.clear();
            interstitial.load();
            ads.await("onAdLoaded");
            // Removing the cache entry by its key is enough to make the controller report that no
            // ad is loaded.
            AdCache.removeByKey("ad1");
            assertFalse(interstitial.isLoaded());
        }
    }

    @Test
    public void adsClientInterceptsScriptMessagesReportsBadOnesAndPatternFilterKeepsMatchingUrls() throws Exception {
        try (LocalServer server = new LocalServer()) {
            WebView view = shownAd(new AdFixture(), server);
            WebViewClient client = shadowOf(view).getWebViewClient();
            // URLs with the sdk: scheme are answered by the client itself with a non-null
            // response. Other requests return null so the web view loads them.
            assertNotNull(client.shouldInterceptRequest(view, "sdk:%7B%7D"));
            assertNull(client.shouldInterceptRequest(view, "https://ads.test/logo.png"));
            // The client claims in-page navigation itself, so the web view does not follow the
            // link.
            assertTrue(client.shouldOverrideUrlLoading(view, "https://ads.test/next"));
            shadowOf(Looper.getMainLooper()).idle();
            // The raw, still-encoded message is logged first, after the main looper runs the
            // handling.
            assertEquals("sdk:%7B%7D", ShadowLog.getLogsForTag("PresageBridge").get(0).msg);
            // a message without its data is handled; no JSON object is reported back
            assertEquals(0, bridgeWarnings());
            // A JSON array where an object is expected produces exactly one bridge warning.
            client.shouldInterceptRequest(view, "sdk:" + Uri.encode("[1]"));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, bridgeWarnings());
        }
        // The filter keeps (does not override) URLs the pattern finds, and overrides all others.
        PatternUrlFilter filter = new PatternUrlFilter(Pattern.compile("ads\\.test"));
        assertFalse(filter.shouldOverrideUrl("https://ads.test/2"));
        assertTrue(filter.shouldOverrideUrl("https://other.test/"));
        // With an empty pattern, every URL is kept.
        assertFalse(new PatternUrlFilter(Pattern.compile("")).shouldOverrideUrl("https://other.test/"));
    }

    @Test
    public void adWebViewsAreConfiguredForAds() throws Exception {
        WebView view = loadedAd();
        WebSettings settings = view.getSettings();
        assertTrue(settings.getJavaScriptEnabled());
        assertTrue(settings.getDomStorageEnabled());
        assertTrue(settings.getUseWideViewPort());
        // Compatibility mode lets an https ad page load http resources.
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, settings.getMixedContentMode());
        assertFalse(settings.getMediaPlaybackRequiresUserGesture());
        // Downloads from ad pages go through the SDK's DownloadHandler.
        assertTrue(shadowOf(view).getDownloadListener() instanceof DownloadHandler);
    }

    @Test
    public void downloadsOpenInAnAppThatTakesThem() throws Exception {
        WebView view = loadedAd();
        // With no activity on the device that accepts the intent, the download starts nothing and
        // raises no error.
        shadowOf(view).getDownloadListener().onDownloadStart("https://ads.test/app.apk", "", "", "", 0);
        assertNull(shadowOf(app).getNextStartedActivity());

        // an app that takes the SDK's hidden view action
        ComponentName store = new ComponentName("store.test", "store.test.Open");
        // The filter is built with the same action, default category and https scheme as the
        // intent the handler sends, so the resolver finds this activity.
        IntentFilter filter = new IntentFilter("");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(store);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(store, filter);
        shadowOf(view).getDownloadListener().onDownloadStart("https://ads.test/app.apk", "", "", "", 0);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Uri.parse("https://ads.test/app.apk"), opened.getData());
        // NEW_TASK is needed because the handler starts the activity from a non-activity context.
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
