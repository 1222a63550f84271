/*
 * Checks that the JavaScript bridge of a banner's web view runs expand, close and open only after
 * a real touch on the creative. Setup builds an activity holding a BannerView with a CustomWebView
 * child and wires them through a BannerController. It then takes the registered bridge from the
 * web view's shadow and reports the page as finished. Each test calls bridge methods and idles the
 * main looper, so that posted view changes have run before it asserts.
 */
package com.smaato.soma.internal.connector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;

import com.smaato.soma.BannerView;
import com.smaato.soma.bannerutilities.BannerController;
import com.smaato.soma.internal.views.CustomWebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WebViewBridgeTest {

    private Activity activity;
    private BannerView banner;
    private CustomWebView webView;
    private WebViewBridge bridge;

    /**
     * Runs every task queued on the main looper; the bridge posts its view changes there, so an
     * assertion made before this would still see the old layout.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void showCreative() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        banner = new BannerView(activity);
        webView = new CustomWebView(activity);
        banner.addView(webView);
        activity.setContentView(banner);
        // The controller is built only for what it installs on the web view: the bridge under
        // JS_INTERFACE and the web view client used on the next lines.
        new BannerController(banner, webView);
        bridge = (WebViewBridge) shadowOf(webView).getJavascriptInterface(BannerController.JS_INTERFACE);
        shadowOf(webView).getWebViewClient().onPageFinished(webView, null);
        idle();
    }

    @Test
    public void touchedCreativeExpandsClosesAndOpensThroughTheController() {
        // A touch-down at (5, 5) counts as user interaction, so the expand and open that follow go
        // through instead of being blocked.
        webView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        bridge.expand(300, 250, 0, 0, "", false);
        idle();
        // Expanding moves the web view out of the banner into a CloseableAdLayout, and close puts
        // it back as the banner's child.
        assertTrue(webView.getParent() instanceof CloseableAdLayout);
        bridge.close();
        idle();
        assertSame(banner, webView.getParent());

        bridge.open("http://127.0.0.1/landing");
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://127.0.0.1/landing", opened.getDataString());
    }

    @Test
    public void untouchedCreativeIsBlockedAndReported() {
        // No touch comes before these calls, so both are refused. The web view stays in the
        // banner, no activity starts, and each refused call writes one log line, in call order.
        bridge.expand(300, 250, 0, 0, "http://127.0.0.1/ad", false);
        bridge.open("http://127.0.0.1/landing");
        idle();
        assertSame(banner, webView.getParent());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(2, ShadowLog.getLogsForTag("Soma").size());
        assertTrue(ShadowLog.getLogsForTag("Soma").get(0).msg.contains("AUTO_EXPAND"));
        assertTrue(ShadowLog.getLogsForTag("Soma").get(1).msg.contains("AUTO_REDIRECT"));
    }
}
