/*
 * Drives SspWaterfallProvider against a localhost HttpServer that records each request path and
 * always answers 503 with no body. Configuration points the provider at this server. The tests
 * cover fetching for several ads, prefetching, loading from cached waterfalls and resolving each
 * entry type. Answers arrive on other threads, so the lists are copy-on-write, and awaitAnswers
 * waits and then lingers briefly to catch any extra answer.
 */
package com.pelvatix.ads.verizonsspwaterfallprovider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.pelvatix.ads.CacheableRequest;
import com.pelvatix.ads.Configuration;
import com.pelvatix.ads.EnvironmentInfo;
import com.pelvatix.ads.ErrorInfo;
import com.pelvatix.ads.Waterfall;
import com.pelvatix.ads.WaterfallProvider;
import com.sun.net.httpserver.HttpServer;

import io.presage.LocalServer;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SspWaterfallProviderTest {
    /** The provider's hidden keys and values, as its code reads them. */
    private static final String HIDDEN = StringDecoder.decode("");

    /** Each answer the provider gives: the waterfalls, the error and whether it is the last. */
    private final List<Object[]> answers = new CopyOnWriteArrayList<>();
    /**
     * The paths are kept in arrival order, so the tests can check that the win notice and each
     * entry fetch reached the server.
     */
    private final List<String> paths = new CopyOnWriteArrayList<>();
    private final WaterfallProvider.Listener listener = (waterfalls, error, last) -> answers.add(new Object[]{waterfalls, error, last});
    private HttpServer server;
    private SspWaterfallProvider provider;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            paths.add(exchange.getRequestURI().getPath());
            // A length of -1 sends the 503 with no body.
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
        });
        server.start();
        String endpoint = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // tearDown sets the endpoint back to null, so later tests do not reach a stopped server.
        Configuration.set(HIDDEN, HIDDEN, endpoint);
        Application app = RuntimeEnvironment.getApplication();
        provider = new SspWaterfallProvider(app, new EnvironmentInfo(app));
    }

    @After
    public void tearDown() {
        server.stop(0);
        Configuration.set(HIDDEN, HIDDEN, null);
    }

    /**
     * The 100 ms pause after the count is reached lets a late extra answer arrive and fail the
     * exact-count check.
     */
    private void awaitAnswers(int count) throws Exception {
        LocalServer.await(() -> answers.size() >= count);
        Thread.sleep(100);
        assertEquals(count, answers.size());
    }

    private ErrorInfo error(int answer) {
        return (ErrorInfo) answers.get(answer)[1];
    }

    private boolean last(int answer) {
        return (Boolean) answers.get(answer)[2];
    }

    // The server answers 503: a status other than 200.
    @Test
    public void fetchForNAdsAnswersEachRequestAndMarksTheLast() throws Exception {
        // A null request for 2 ads with a 2000 ms timeout should give two answers, each with no
        // waterfalls and error code 2.
        provider.a(null, 2, 2000, listener);

        awaitAnswers(2);
        for (int answer = 0; answer < 2; answer++) {
            assertNull(answers.get(answer)[0]);
            assertEquals(2, error(answer).code);
        }
        // With two booleans, inequality means exactly one answer is marked last.
        assertTrue(last(0) != last(1));
    }

    @Test
    public void prefetchReportsTheFailedRequest() throws Exception {
        // The prefetch listener gets a request and an error. The test stores true as the third
        // value, so the error and last helpers work for it too.
        provider.a(null, 2000, (request, error) -> answers.add(new Object[]{request, error, true}));

        awaitAnswers(1);
        assertNull(answers.get(0)[0]);
        assertEquals(2, error(0).code);
    }

    @Test
    public void loadsFromAFreshCachedTokenOnly() throws Exception {
        SspWaterfallProvider.AdWaterfall waterfall = new SspWaterfallProvider.AdWaterfall();
        waterfall.requestId = "request";
        waterfall.placementId = "placement";
        waterfall.addAd(new SspWaterfallProvider.InlineAdEntry(HIDDEN, new JSONObject().put(HIDDEN, "ad")));
        long now = System.currentTimeMillis();
        // The win URL is on the same server, so its request shows up in paths.
        String win = "http://127.0.0.1:" + server.getAddress().getPort() + "/win";

        // an entry without its type is skipped
        provider.a(new SspWaterfallProvider.CachedWaterfall(waterfall, new JSONArray().put(new JSONObject()), null, "id",
                win, now, null, null), 1000, listener);
        // A plain CacheableRequest is not a cached waterfall and is answered with error 1.
        provider.a(new CacheableRequest("id"), 1000, listener);
        // A timestamp 600001 ms old, just over ten minutes, is answered with error 8 as stale.
        provider.a(new SspWaterfallProvider.CachedWaterfall(waterfall, new JSONArray(), null, "id", null,
                now - 600001, null, null), 1000, listener);
        // A null entries array is answered with error 6.
        provider.a(new SspWaterfallProvider.CachedWaterfall(waterfall, null, null, "id", null, now, null,
                null), 1000, listener);

        awaitAnswers(4);
        Waterfall[] loaded = (Waterfall[]) answers.get(0)[0];
        SspWaterfallProvider.AdWaterfall fresh = (SspWaterfallProvider.AdWaterfall) loaded[0];
        assertEquals("request", fresh.requestId);
        assertEquals("placement", fresh.placementId);
        // The loaded waterfall holds no entries: the only cached item lacked its type.
        assertTrue(fresh.entries.isEmpty());
        // no result: not the no-error value
        assertTrue(fresh.failed);
        assertNull(error(0));
        // the win notice is sent on its own thread
        LocalServer.await(() -> paths.contains("/win"));
        assertEquals(1, error(1).code);
        assertEquals(8, error(2).code);
        assertEquals(6, error(3).code);
        for (int answer = 0; answer < 4; answer++) {
            // Every answer to a load from cache is marked last.
            assertTrue(last(answer));
        }
    }

    // Entries read the provider's hidden keys; the inline content's key is the test's.
    @Test
    public void resolvesEachEntryType() throws Exception {
        JSONObject ad = new JSONObject().put(HIDDEN, "ad-id").put("html", "<ad/>");
        // The third argument names the key whose text becomes the inline content. Here it is
        // "<ad/>", and an empty string gives error -3.
        Waterfall.Entry.Result inline = new SspWaterfallProvider.InlineAdEntry(HIDDEN, "html", ad).a();
        assertEquals("<ad/>", inline.content.content);
        Waterfall.Entry.Result empty = new SspWaterfallProvider.InlineAdEntry(HIDDEN, "html", ad.put("html", "")).a();
        assertEquals(-3, empty.error.code);

        // the fetched entries reach the server, which answers 503
        String endpoint = "http://127.0.0.1:" + server.getAddress().getPort() + "/ad";
        // The nested object gives both entries the same URL, and each fetch gets the server's 503
        // and error -3.
        JSONObject fetched = new JSONObject().put(HIDDEN, new JSONObject().put(HIDDEN, endpoint));
        assertEquals(-3, new SspWaterfallProvider.PostAdEntry(HIDDEN, fetched).a().error.code);
        assertEquals(-3, new SspWaterfallProvider.UrlAdEntry(HIDDEN, fetched).a().error.code);
        // One request per entry type: two hits on /ad.
        assertEquals(2, paths.stream().filter("/ad"::equals).count());
    }
}
