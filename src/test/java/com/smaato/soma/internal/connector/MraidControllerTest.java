/*
 * Tests MraidController on a banner hosted in an activity's content view. Expand moves the web
 * view into a CloseableAdLayout attached to the content view and hides the banner, and the frame's
 * close button brings it back. Resize either fits the screen or is refused. An interstitial locks
 * the asked orientation until closed, and a rotation broadcast resends the sizes. Controller
 * effects show only after the main looper idles, so each call is followed by idle().
 */
package com.smaato.soma.internal.connector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.smaato.soma.BannerView;
import com.smaato.soma.internal.utils.DisplayUtils;
import com.smaato.soma.internal.views.CustomWebView;
import com.smaato.soma.interstitial.InterstitialActivity;
import com.smaato.soma.interstitial.InterstitialBannerView;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MraidControllerTest {

    private Activity activity;
    private BannerView banner;
    private CustomWebView webView;
    private MraidController controller;

    /**
     * Runs every task posted to the main looper, so the controller's posted view changes take
     * effect.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The banner sits in the activity's content view, which expand and resize attach their frames
     * to. startAd is idled so each test begins in the default state.
     */
    @Before
    public void startBanner() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        banner = new BannerView(activity);
        webView = new CustomWebView(activity);
        banner.addView(webView);
        activity.setContentView(banner);
        controller = new MraidController(activity, banner, webView);
        controller.startAd();
        idle();
    }

    @Test
    public void expandMovesTheAdIntoACloseableFrameAndItsCloseButtonBringsItBack() {
        assertTrue(controller.isDefaultState());
        controller.expand(false);
        idle();
        // After expand, the web view's parent is the closeable frame, attached directly under the
        // content view.
        ViewGroup frame = (ViewGroup) webView.getParent();
        assertTrue(frame instanceof CloseableAdLayout);
        assertSame(activity.findViewById(android.R.id.content), frame.getParent());
        assertEquals(View.INVISIBLE, banner.getVisibility());
        assertFalse(controller.isDefaultState());

        // The close button is the frame's last child.
        View closeButton = frame.getChildAt(frame.getChildCount() - 1);
        assertEquals(View.VISIBLE, closeButton.getVisibility());
        // Hiding makes the button INVISIBLE, not GONE, and showing it again restores VISIBLE
        // before the click.
        controller.setCloseButtonHidden(true);
        assertEquals(View.INVISIBLE, closeButton.getVisibility());
        controller.setCloseButtonHidden(false);
        // The click undoes the expand: the web view goes back into the banner, the frame is
        // detached, and the banner is visible again.
        closeButton.performClick();
        idle();
        assertSame(banner, webView.getParent());
        assertNull(frame.getParent());
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(controller.isDefaultState());
    }

    @Test
    public void resizeFitsTheScreenOrIsRefused() {
        // A 100 by 80 dp resize at offset 10,10 gives a frame sized in pixels through dpToPx.
        controller.resize(100, 80, 10, 10, "bottom-left", false);
        idle();
        CloseableAdLayout frame = (CloseableAdLayout) webView.getParent();
        assertEquals(DisplayUtils.getInstance().dpToPx(100), frame.getLayoutParams().width);
        assertEquals(DisplayUtils.getInstance().dpToPx(80), frame.getLayoutParams().height);
        controller.close();
        idle();
        assertSame(banner, webView.getParent());

        // A 5000 dp width does not fit the screen, and the 40 by 40 request is refused as well:
        // after both, the web view is still in the banner and the state is default.
        controller.resize(5000, 80, 0, 0, "top-right", false);
        controller.resize(40, 40, 0, 0, "top-right", false);
        idle();
        assertSame(banner, webView.getParent());
        assertTrue(controller.isDefaultState());
    }

    @Test
    public void interstitialLocksTheAskedOrientationUntilClosed() {
        // The interstitial runs in its own activity, whose requested orientation the controller
        // changes.
        InterstitialActivity screen = Robolectric.buildActivity(InterstitialActivity.class).setup().get();
        InterstitialBannerView view = new InterstitialBannerView(screen);
        CustomWebView creative = new CustomWebView(screen);
        view.addView(creative);
        MraidController interstitial = new MraidController(screen, view, creative);
        interstitial.startAd();
        interstitial.setViewable(true);
        // With the orientation not allowed to change, "landscape" locks the activity to landscape.
        // close() returns it to unspecified.
        interstitial.setOrientationProperties(false, "landscape");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.getRequestedOrientation());
        interstitial.close();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, screen.getRequestedOrientation());
    }

    /** A device hands a receiver registered by an Activity that Activity; Robolectric hands its base context. */
    private void rotate() {
        // Delivers the decoded action only to receivers whose filter matches it, passing the
        // activity as the context.
        Intent intent = new Intent(StringDecoder.decode(""));
        for (ShadowApplication.Wrapper wrapper : shadowOf(activity.getApplication()).getRegisteredReceivers()) {
            if (wrapper.intentFilter.matchAction(intent.getAction())) {
                wrapper.broadcastReceiver.onReceive(activity, intent);
            }
        }
        idle();
    }

    @Test
    public void rotationBroadcastSendsTheSizesAgainOnlyWhenTheRotationChanged() {
        // a status bar takes the top of the screen
        activity.getWindow().getDecorView().setPadding(0, 24, 0, 0);
        rotate();
        // After a rotation, the last script loaded is the web view's size as a dp list.
        String sizes = ConnectorHelper.toDpListString(webView.getWidth(), webView.getHeight());
        assertEquals(sizes, shadowOf(webView).getLastLoadedUrl());
        // before the max size: the container's size as the current size, then the display's as the screen size
        List<ShadowLog.LogItem> sent = ShadowLog.getLogsForTag("");
        View container = activity.findViewById(android.R.id.content);
        DisplayMetrics screen = activity.getResources().getDisplayMetrics();
        // The third-last and second-last messages are the container's size and the display's size.
        assertEquals(ConnectorHelper.toDpListString(container.getWidth(), container.getHeight()), sent.get(sent.size() - 3).msg);
        assertEquals(ConnectorHelper.toDpListString(screen.widthPixels, screen.heightPixels), sent.get(sent.size() - 2).msg);

        // setViewable(false) loads "false". The second rotation, with no change in rotation, sends
        // nothing after it, so "false" remains the last load.
        controller.setViewable(false);
        rotate();
        assertEquals(String.valueOf(false), shadowOf(webView).getLastLoadedUrl());
    }
}
