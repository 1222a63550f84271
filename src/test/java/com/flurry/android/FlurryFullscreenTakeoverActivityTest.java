/*
 * Drives FlurryFullscreenTakeoverActivity under Robolectric with a fresh af as its ad. open builds
 * the screen from newIntent and runs setup. post hands an ic to bt.a() and idles the main looper,
 * so its handlers have run before the next assertion. shown picks the ad's current view out of the
 * content frame. One test walks the view through its modes and then the close; the other registers
 * a browser that has a Custom Tabs service, so pages are started outside the screen.
 */
package com.flurry.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.flurry.sdk.FlurryTestBase;
import com.flurry.sdk.ads.af;
import com.flurry.sdk.ads.bt;
import com.flurry.sdk.ads.hk;
import com.flurry.sdk.ads.ic;
import com.flurry.sdk.ads.id;
import com.flurry.sdk.ads.ii;
import com.flurry.sdk.ads.ip;
import com.flurry.sdk.ads.jg;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

public class FlurryFullscreenTakeoverActivityTest extends FlurryTestBase {
    private af ad;

    @Before
    public void makeAd() {
        ad = new af() {
        };
    }

    // The ad's id, URL and flags go under one hidden extra name: the last flag wins, the id reads 0 and the
    // URL none, so the screen shows the first ad's own view and a new-URL event picks the other modes.
    private ActivityController<FlurryFullscreenTakeoverActivity> open(boolean customTab) {
        return Robolectric.buildActivity(FlurryFullscreenTakeoverActivity.class,
                FlurryFullscreenTakeoverActivity.newIntent(app, ad.d(), "http://localhost/ad", true, customTab)).setup();
    }

    private void post(int kind, String url) {
        bt.a().b("", new ic(kind, ad, url, false));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Assumes the content frame holds a single container whose first child is the current view.
     */
    private static View shown(FlurryFullscreenTakeoverActivity screen) {
        ViewGroup container = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        return container.getChildAt(0);
    }

    @Test
    public void showsTheAdReactsToNewUrlsAndCloses() {
        ActivityController<FlurryFullscreenTakeoverActivity> controller = open(false);
        FlurryFullscreenTakeoverActivity screen = controller.get();
        assertTrue(shown(screen) instanceof id);
        // Setup alone must already have logged a line under the FlurryAds tag that starts with
        // "event aj".
        assertTrue(ShadowLog.getLogsForTag("FlurryAds").get(0).msg.startsWith("event aj"));
        // A kind-1 event with a .mp4 URL must swap the view for an hk.
        post(1, "http://localhost/clip.mp4");
        assertTrue(shown(screen) instanceof hk);
        // no Custom Tab asked: the in-app browser on the page
        post(1, "http://localhost/offer");
        assertEquals(ip.a.e, screen.displayMode);
        WebView page = (WebView) ((ii) shown(screen)).getChildAt(0);
        assertEquals("http://localhost/offer", shadowOf(page).getLastLoadedUrl());
        // After the kind-2 event finishes the screen, this map must also hold a value under
        // jg.b.b.e.
        ad.k().c.i.put("placement", "takeover");
        post(2, null);
        assertTrue(screen.isFinishing());
        assertNotNull(ad.k().c.i.get(jg.b.b.e));
        // Pausing after the finish must leave ad.k().c.n() false.
        controller.pause();
        assertFalse(ad.k().c.n());
    }

    @Test
    public void webPageOpensInACustomTabAndAnotherAppsLinkCloses() {
        // Robolectric's package manager resolves nothing unless told to, so an http VIEW handler
        // and a CustomTabsService in the same package are registered for the custom-tab start to
        // find.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "tabs.browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("http://")), browser);
        ResolveInfo tabs = new ResolveInfo();
        tabs.serviceInfo = new ServiceInfo();
        tabs.serviceInfo.packageName = "tabs.browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent("android.support.customtabs.action.CustomTabsService").setPackage("tabs.browser"), tabs);
        FlurryFullscreenTakeoverActivity screen = open(true).get();
        post(1, "http://localhost/offer");
        // The page goes out as a start for result with request code 100, aimed at the registered
        // browser package.
        ShadowActivity.IntentForResult tab = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(100, tab.requestCode);
        assertEquals("tabs.browser", tab.intent.getPackage());
        assertEquals(Uri.parse("http://localhost/offer"), tab.intent.getData());
        // A tel: URI goes out as a plain activity start, and the screen then finishes.
        post(1, "tel:100");
        assertEquals(Uri.parse("tel:100"), shadowOf(screen).getNextStartedActivity().getData());
        assertTrue(screen.isFinishing());
    }
}
