/*
 * Tests the path a fetched ad takes to the screen. The singleton a loads an ad from a local
 * server, AdDownloader hands the response to the AdDispatcher fan-out, and the fan-out's
 * BannerController puts the HTML into the CustomWebView inside the BannerView. Loading is
 * asynchronous, so the test alternates between idling the main looper and sleeping, for up to ten
 * seconds, until the web view has data.
 */
package com.smaato.soma.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.smaato.soma.BannerView;
import com.smaato.soma.AdDownloader;
import com.smaato.soma.internal.views.CustomWebView;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class aTest {

    @Test
    public void fetchedAdReachesTheBannerThroughTheFanOut() throws Exception {
        final byte[] ad = "<p>ad</p>".getBytes(StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Only /ad is served, with the ad markup as a 200 body of exact length.
        server.createContext("/ad", exchange -> {
            exchange.sendResponseHeaders(200, ad.length);
            exchange.getResponseBody().write(ad);
            exchange.close();
        });
        server.start();
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            BannerView view = new BannerView(activity);
            CustomWebView webView = new CustomWebView(activity);
            view.addView(webView);
            // The banner controller is added to the fan-out before the fan-out is handed to the
            // downloader, so the first response already has a listener.
            com.smaato.soma.internal.b.AdDispatcher fanOut = new com.smaato.soma.internal.b.AdDispatcher();
            fanOut.addListener(new com.smaato.soma.bannerutilities.BannerController(view, webView));
            a.getInstance().setListener(new AdDownloader(fanOut));

            // load returns true once the request is accepted; the ad itself arrives later.
            assertTrue(a.getInstance().load(new URL("http://127.0.0.1:" + server.getAddress().getPort() + "/ad")));
            ShadowWebView shadow = shadowOf(webView);
            long end = System.currentTimeMillis() + 10000;
            while (shadow.getLastLoadDataWithBaseURL() == null && System.currentTimeMillis() < end) {
                // The main looper is idled on every pass, so steps posted to it on the way to the
                // view can run.
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertEquals("<p>ad</p>", shadow.getLastLoadDataWithBaseURL().data);
            // The singleton keeps the last response, and its content matches what the view
            // received.
            assertEquals("<p>ad</p>", a.getInstance().getAdResponse().getContent());
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }
}
