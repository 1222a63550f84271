/*
 * Runs an MRAID-style ad shown in a WebView. It tracks the ad's state and moves the WebView
 * between its host ad view and a closeable overlay layout. It reports state, positions, sizes and
 * viewability to the page by loading scripts into the WebView. startAd leads to initialize, which
 * sets DEFAULT, sends defaults, features and sizes, fires the ready event and hooks visibility
 * changes. resize and expand reparent the WebView through placeInContainer, and close and onResume
 * undo this with restoreInline and restoreOrientation. changeStateWhenReady and startAd cancel any
 * pending LayoutHelper task before scheduling a new one, and updateSizesWhenReady schedules only
 * when none is pending.
 */
package com.smaato.soma.internal.connector;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.VisibleForTesting;

import com.smaato.soma.BannerView;
import com.smaato.soma.BaseView;
import com.smaato.soma.debug.DebugCategory;
import com.smaato.soma.debug.DebugLog;
import com.smaato.soma.debug.DebugMessage;
import com.smaato.soma.internal.utils.DisplayUtils;
import com.smaato.soma.internal.views.CustomWebView;
import com.smaato.soma.interstitial.InterstitialActivity;
import com.smaato.soma.interstitial.InterstitialBannerView;
import com.smaato.soma.mediation.ViewHelper;
import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONObject;

public class MraidController {

    /**
     * Tag for the debug message that loadScript logs for every script it sends.
     */
    private static final String logTag = StringDecoder.decode("");

    private Context context;
    private BaseView adView;

    private WebView webView;
    /**
     * Overlay that holds the WebView while the ad is resized or expanded; its close callback, set
     * in initCloseListener, calls close().
     */
    private CloseableAdLayout closeableAdLayout;
    /**
     * Filled lazily by getContainerView and never recomputed, so the container found on the first
     * call is used for every later resize and expand.
     */
    private ViewGroup adContainer;
    /**
     * Last viewability sent to the page; the visibility listener compares against it to avoid
     * resending, and applyOrientation does nothing while it is false.
     */
    private boolean viewable;
    private MraidState state = MraidState.LOADING;

    private boolean allowOrientationChange;
    /**
     * Null until setOrientationProperties is called, and cleared again by restoreOrientation;
     * applyOrientation is a no-op while it is null.
     */
    private MraidOrientation orientationProperties;
    private DisplayMetrics displayMetrics;

    /**
     * Requested orientation saved before the first lock; non-null means a lock is in effect, which
     * is why it is boxed rather than an int.
     */
    private Integer originalOrientation;

    /**
     * Kept so refreshState can reapply the last hidden flag.
     */
    private boolean closeButtonHidden;

    private OrientationReceiver orientationReceiver;

    /**
     * Registers the orientation receiver with this controller; onResume is the only place that
     * unregisters it.
     */
    public MraidController(Context context, BaseView baseView, WebView webView) {
        this.context = context;
        this.adView = baseView;
        this.webView = webView;
        displayMetrics = context.getResources().getDisplayMetrics();

        closeableAdLayout = new CloseableAdLayout(context);
        initCloseListener();

        orientationReceiver = new OrientationReceiver();
        orientationReceiver.register(context, this);
    }

    /**
     * Wraps the script in a fixed prefix and suffix before handing it to loadScript.
     */
    private void runScript(String script) {
        loadScript(StringDecoder.decode("") + script + StringDecoder.decode(""));
    }

    /**
     * Logs the script and then loads it as a URL so the WebView evaluates it; every send, fire and
     * set method reaches the page through here.
     */
    private void loadScript(String script) {
        DebugLog.log(new DebugMessage(logTag, StringDecoder.decode("") + script, 1, DebugCategory.DEBUG));
        webView.loadUrl(StringDecoder.decode("") + script);
    }

    /**
     * State becomes DEFAULT first, so the defaults JSON reports it. Sizes are sent before the
     * ready event, so the page already has them when it reacts. Interstitials report the full
     * display; other ads report measured view bounds.
     */
    private void initialize() {
        state = MraidState.DEFAULT;

        runScript(getDefaultsJson());
        sendSupportedFeatures();
        if (isInterstitial()) {
            updateInterstitialSizes();
        } else {
            updateDefaultPosition();
        }
        fireReadyEvent();
        attachVisibilityListener();
    }

    /**
     * Default position comes from the WebView's screen location, current position from the ad
     * view's, current size from the container and max size from the WebView. For example, a 320x50
     * WebView at screen (0, 200) gives sendDefaultPosition(0, 200, 320, 50).
     */
    private void updateDefaultPosition() {
        int[] webViewLocation = new int[2];
        webView.getLocationOnScreen(webViewLocation);
        sendDefaultPosition(webViewLocation[0], webViewLocation[1], webView.getWidth(), webView.getHeight());

        int[] androidLocation = new int[2];
        adView.getLocationOnScreen(androidLocation);
        sendCurrentPosition(androidLocation[0], androidLocation[1], adView.getWidth(), adView.getHeight());

        sendCurrentSize(getContainerView().getWidth(), getContainerView().getHeight());
        sendScreenSize(displayMetrics.widthPixels, displayMetrics.heightPixels);
        sendMaxSize(webView.getWidth(), webView.getHeight());
    }

    /**
     * Every rectangle is anchored at 0,0 with the display's full pixel size, e.g. 1080x1920 for
     * each call.
     */
    private void updateInterstitialSizes() {
        sendDefaultPosition(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
        sendCurrentPosition(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);

        sendCurrentSize(displayMetrics.widthPixels, displayMetrics.heightPixels);
        sendScreenSize(displayMetrics.widthPixels, displayMetrics.heightPixels);
        sendMaxSize(displayMetrics.widthPixels, displayMetrics.heightPixels);
    }

    /**
     * Picks one of two fixed placement values depending on isInterstitial.
     */
    private String getPlacementType() {
        return isInterstitial() ? StringDecoder.decode("") : StringDecoder.decode("");
    }

    /**
     * Uses the found content view when it is a ViewGroup and otherwise falls back to the ad view
     * itself; placeInContainer checks for that fallback.
     */
    private ViewGroup getContainerView() {
        if (adContainer != null) {
            return adContainer;
        }

        View contentView = ConnectorHelper.findContentViewOrRoot(context, adView);
        ViewGroup adContainer = contentView instanceof ViewGroup ? (ViewGroup) contentView : adView;
        this.adContainer = adContainer;
        return adContainer;
    }

    private void fireReadyEvent() {
        loadScript(StringDecoder.decode(""));
    }

    private void sendSupportedFeatures() {
        loadScript(StringDecoder.decode("") + getSupportedFeatures() + StringDecoder.decode(""));
    }

    private boolean isInterstitial() {
        return adView instanceof InterstitialBannerView;
    }

    /**
     * Only BannerView has a refresh cycle; for any other ad view this and resumeBannerRefresh do
     * nothing.
     */
    private void pauseBannerRefresh() {
        if (adView instanceof BannerView) {
            ((BannerView) adView).pauseRefresh();
        }
    }

    private void resumeBannerRefresh() {
        if (adView instanceof BannerView) {
            ((BannerView) adView).resumeRefresh();
        }
    }

    @VisibleForTesting
    String toJson(HashMap<String, Object> json) {
        return String.valueOf(new JSONObject(json));
    }

    /**
     * Viewability is set before applyOrientation because applyOrientation does nothing unless
     * viewable is true.
     */
    public void refreshState() {
        setViewable(webView.getVisibility() == View.VISIBLE);
        applyOrientation();
        setCloseButtonHidden(closeButtonHidden);
    }

    /**
     * Each send method passes pixel values to ConnectorHelper.toDpListString and splices the
     * resulting list between fixed script text.
     */
    public void sendMaxSize(float width, float height) {
        loadScript(StringDecoder.decode("") + ConnectorHelper.toDpListString(new float[]{width, height}) + StringDecoder.decode(""));
    }

    public void sendDefaultPosition(float left, float top, float width, float height) {
        loadScript(StringDecoder.decode("") + ConnectorHelper.toDpListString(left, top, width, height) + StringDecoder.decode(""));
    }

    /**
     * Returns silently unless canPerformAction allows it. Requested values are dp and are
     * converted to px, then offset from the ad view's screen location. Example: 300x250 dp at
     * offset 10,20 on a density of 2 gives 600x500 px; with the ad view at (0,100) the bounds are
     * (20,140,620,640).
     */
    public void resize(int requestedWidth, int requestedHeight, int offsetX, int offsetY, String customClosePositionString, boolean allowOffscreen) {
        if (!canPerformAction()) {
            return;
        }

        int[] location = new int[2];
        adView.getLocationOnScreen(location);

        CustomClosePosition customClosePosition = CustomClosePosition.getValueForString(customClosePositionString);

        int width = DisplayUtils.getInstance().dpToPx(requestedWidth);
        int height = DisplayUtils.getInstance().dpToPx(requestedHeight);
        int offsetXPx = DisplayUtils.getInstance().dpToPx(offsetX);
        int offsetYPx = DisplayUtils.getInstance().dpToPx(offsetY);

        int left = location[0] + offsetXPx;
        int top = location[1] + offsetYPx;
        Rect resizeBounds = new Rect(left, top, left + width, top + height);

        Rect containerBounds = ConnectorHelper.getViewBoundsInWindow(getContainerView());

        if (!allowOffscreen) {
            if (!checkResizeBounds(resizeBounds, containerBounds, width, height, offsetXPx, offsetYPx)) {
                return;
            }
            // Runs only after checkResizeBounds has confirmed the size fits, so keepInside can
            // always place the whole rectangle inside the container.
            keepInside(containerBounds, resizeBounds);
        }

        // The close region is checked even when offscreen placement is allowed.
        if (!checkCloseRegion(customClosePosition, resizeBounds, containerBounds, width, height, offsetXPx, offsetYPx)) {
            return;
        }

        closeableAdLayout.setCloseButtonVisibility(false);
        closeableAdLayout.setCustomClosePosition(customClosePosition);

        // Banner refresh is paused for as long as the ad stays resized; the RESIZED state is sent
        // only after the next layout pass.
        applyResizeLayout(width, height, resizeBounds, containerBounds);

        pauseBannerRefresh();
        changeStateWhenReady(MraidState.RESIZED);
    }

    @VisibleForTesting
    void applyResizeLayout(int width, int height, Rect resizeBounds, Rect containerBounds) {
        FrameLayout.LayoutParams adViewLayout = new FrameLayout.LayoutParams(width, height);
        adViewLayout.leftMargin = resizeBounds.left - containerBounds.left;
        adViewLayout.topMargin = resizeBounds.top - containerBounds.top;

        if (state == MraidState.DEFAULT) {
            placeInContainer(adViewLayout);
        } else if (state == MraidState.RESIZED) {
            closeableAdLayout.setLayoutParams(adViewLayout);
        }
    }

    @VisibleForTesting
    void restoreOrientation(Activity activity) {
        if (activity != null && originalOrientation != null) {
            activity.setRequestedOrientation(originalOrientation);
            originalOrientation = null;
            orientationProperties = null;
        }
    }

    @VisibleForTesting
    void lockOrientation(Activity activity, Integer mraidOrientation) {
        if (canLockOrientation(mraidOrientation, activity)) {
            if (originalOrientation == null) {
                originalOrientation = activity.getRequestedOrientation();
            }
            activity.setRequestedOrientation(mraidOrientation);
        }
    }

    /**
     * Later getActivity calls, the InterstitialActivity check and getSupportedFeatures use the new
     * context; displayMetrics keeps the value read in the constructor.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    // Moves innerRect so that it lies within outerRect where possible
    @VisibleForTesting
    void keepInside(Rect outerRect, Rect innerRect) {
        // Clamps on each axis. With outer (0,0,1080,1920) and an inner rectangle at left 900 and
        // width 600: min(900, 480) = 480, max(0, 480) = 480. An inner rectangle wider than the
        // outer one ends up at the outer left edge.
        innerRect.offsetTo(Math.max(outerRect.left, Math.min(innerRect.left, outerRect.right - innerRect.width())), Math.max(outerRect.top, Math.min(innerRect.top, outerRect.bottom - innerRect.height())));
    }

    @VisibleForTesting
    void placeInContainer(FrameLayout.LayoutParams containerLayout) {
        ViewHelper.removeFromParent(webView);
        adView.setVisibility(View.INVISIBLE);
        closeableAdLayout.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        getContainerView().addView(closeableAdLayout, containerLayout);
        if (getContainerView() == adView) {
            adView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Cancels any pending layout task, then after the ad view and WebView are laid out sets the
     * state and resends positions, so the page sees sizes measured in the new layout.
     */
    public void changeStateWhenReady(final MraidState state) {
        LayoutHelper.cancel();
        LayoutHelper.runAfterLayout(new Runnable() {
            @Override
            public void run() {
                setState(state);
                updateDefaultPosition();
            }
        }, adView, webView);
    }

    /**
     * Both texts are quoted with JSONObject.quote, so quotes or backslashes in them stay inside
     * the script string literals.
     */
    public void fireErrorEvent(String action, String message) {
        loadScript(StringDecoder.decode("") + JSONObject.quote(action) + StringDecoder.decode("") + JSONObject.quote(message) + StringDecoder.decode(""));
    }

    /**
     * Only DEFAULT or RESIZED can expand. A resized ad is first put back inline, so
     * placeInContainer starts with the WebView inside the ad view and the overlay detached. The
     * close button is shown unless the page draws its own.
     */
    public void expand(boolean useCustomClose) {
        if (webView == null) {
            return;
        }

        if (state != MraidState.DEFAULT
                && state != MraidState.RESIZED) {
            return;
        }

        applyOrientation();

        FrameLayout.LayoutParams adViewLayout = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        closeableAdLayout.setCloseButtonVisibility(!useCustomClose);
        if (state == MraidState.RESIZED) {
            restoreInline();
        }

        placeInContainer(adViewLayout);
        changeStateWhenReady(MraidState.EXPANDED);
        pauseBannerRefresh();
        // On KitKat and later the WebView is set to overview mode with a wide viewport and an
        // initial scale of 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setUseWideViewPort(true);
            webView.setInitialScale(1);
        }
    }

    /**
     * Properties take effect at once only when expanded or interstitial; otherwise they are stored
     * and applied on the next expand or refreshState.
     */
    public void setOrientationProperties(boolean allowOrientationChange, String orientationString) {
        this.allowOrientationChange = allowOrientationChange;
        orientationProperties = MraidOrientation.getValueForString(orientationString);
        if (state == MraidState.EXPANDED || isInterstitial()) {
            applyOrientation();
        }
    }

    @VisibleForTesting
    boolean canLockOrientation(int mraidOrientation, Activity activity) {
        if (mraidOrientation == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            return true;
        }

        ActivityInfo activityInfo;
        try {
            activityInfo = activity.getPackageManager().getActivityInfo(new ComponentName(activity, activity.getClass()), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }

        if (activityInfo.screenOrientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            return activityInfo.screenOrientation == mraidOrientation;
        } else {
            // The activity must handle orientation and screen size changes itself
            return ConnectorHelper.hasFlag(activityInfo.configChanges, ActivityInfo.CONFIG_ORIENTATION)
                    && ConnectorHelper.hasFlag(activityInfo.configChanges, ActivityInfo.CONFIG_SCREEN_SIZE);
        }
    }

    @VisibleForTesting
    boolean checkResizeBounds(Rect requestedResizeBounds, Rect containerBounds, int width, int height, int offsetX, int offsetY) {
        if (requestedResizeBounds.width() > containerBounds.width() || requestedResizeBounds.height() > containerBounds.height()) {
            fireErrorEvent(StringDecoder.decode("") + width + StringDecoder.decode("") + height + StringDecoder.decode("") + offsetX + StringDecoder.decode("") + offsetY + StringDecoder.decode("") + containerBounds.width() + StringDecoder.decode("") + containerBounds.height() + StringDecoder.decode(""), StringDecoder.decode(""));
            return false;
        }
        return true;
    }

    @VisibleForTesting
    boolean checkCloseRegion(CustomClosePosition customClosePosition, Rect resizeBounds, Rect containerBounds, int width, int height, int offsetX, int offsetY) {
        Rect closeRegionBounds = new Rect();
        closeableAdLayout.calculateCloseBounds(customClosePosition, resizeBounds, closeRegionBounds);

        if (!containerBounds.contains(closeRegionBounds)) {
            fireErrorEvent(StringDecoder.decode("") + width + StringDecoder.decode("") + height + StringDecoder.decode("") + offsetX + StringDecoder.decode("") + offsetY + StringDecoder.decode("") + containerBounds.width() + StringDecoder.decode("") + containerBounds.height() + StringDecoder.decode(""), StringDecoder.decode(""));
            return false;
        }

        if (!resizeBounds.contains(closeRegionBounds)) {
            fireErrorEvent(StringDecoder.decode("") + width + StringDecoder.decode("") + height + StringDecoder.decode("") + offsetX + StringDecoder.decode("") + offsetY + StringDecoder.decode(""), StringDecoder.decode(""));
            return false;
        }
        return true;
    }

    /**
     * Orientation is restored for expanded ads and interstitials. A resized or expanded ad goes
     * back inline, returns to DEFAULT and resumes refresh; a default ad becomes HIDDEN and not
     * viewable. LOADING and HIDDEN change no state.
     */
    public void close() {
        if (state == MraidState.EXPANDED || isInterstitial()) {
            restoreOrientation(getActivity());
        }
        if (state == MraidState.RESIZED || state == MraidState.EXPANDED) {
            restoreInline();
            changeStateWhenReady(MraidState.DEFAULT);
            resumeBannerRefresh();
        } else if (state == MraidState.DEFAULT) {
            changeStateWhenReady(MraidState.HIDDEN);
            setViewable(false);
        }
    }

    public void sendScreenSize(float width, float height) {
        loadScript(StringDecoder.decode("") + ConnectorHelper.toDpListString(new float[]{width, height}) + StringDecoder.decode(""));
    }

    public void sendCurrentPosition(float left, float top, float width, float height) {
        loadScript(StringDecoder.decode("") + ConnectorHelper.toDpListString(left, top, width, height) + StringDecoder.decode(""));
    }

    /**
     * Changes the state immediately and tells the page; changeStateWhenReady calls this after
     * layout.
     */
    public void setState(MraidState state) {
        this.state = state;
        loadScript(StringDecoder.decode("") + state.getState() + StringDecoder.decode(""));
    }

    /**
     * Inside an InterstitialActivity the activity's button is toggled; for an expanded ad the
     * overlay's button is toggled; otherwise the flag is only stored for refreshState.
     */
    public void setCloseButtonHidden(boolean hidden) {
        this.closeButtonHidden = hidden;
        if (isInterstitial() && context instanceof InterstitialActivity) {
            ((InterstitialActivity) context).setCloseButtonVisible(!hidden);
        } else if (state == MraidState.EXPANDED) {
            closeableAdLayout.setCloseButtonVisibility(!hidden);
        }
    }

    /**
     * Interstitials initialize at once; other ads wait for layout so measured bounds are real,
     * then report viewability from the WebView's visibility.
     */
    public void startAd() {
        LayoutHelper.cancel();
        if (isInterstitial()) {
            initialize();
        } else {
            LayoutHelper.runAfterLayout(new Runnable() {
                @Override
                public void run() {
                    initialize();
                    setViewable(webView.getVisibility() == View.VISIBLE);
                }
            }, adView, webView);
        }
    }

    public void sendCurrentSize(float width, float height) {
        loadScript(StringDecoder.decode("") + ConnectorHelper.toDpListString(new float[]{width, height}) + StringDecoder.decode(""));
    }

    /**
     * Always sends, even when the value is unchanged; the visibility listener does its own change
     * check.
     */
    public void setViewable(boolean viewable) {
        this.viewable = viewable;
        loadScript(StringDecoder.decode("") + viewable + StringDecoder.decode(""));
    }

    public boolean isDefaultState() {
        // True for LOADING, DEFAULT and HIDDEN.
        return state != MraidState.EXPANDED && state != MraidState.RESIZED;
    }

    /**
     * Detaches the overlay, restores orientation and unregisters the receiver; the state field is
     * left as it was.
     */
    public void onResume() {
        ViewHelper.removeFromParent(closeableAdLayout);
        restoreOrientation(getActivity());
        orientationReceiver.unregister();
    }

    @VisibleForTesting
    String getDefaultsJson() {
        HashMap<String, Object> data = new LinkedHashMap<>();
        data.put(StringDecoder.decode(""), MraidState.DEFAULT.getState());
        data.put(StringDecoder.decode(""), StringDecoder.decode(""));
        data.put(StringDecoder.decode(""), getPlacementType());
        return toJson(data);
    }

    @VisibleForTesting
    void attachVisibilityListener() {
        if (webView instanceof CustomWebView) {
            ((CustomWebView) webView).setOnVisibilityChangedListener(new CustomWebView.OnVisibilityChangedListener() {
                @Override
                public void onVisibilityChanged(boolean fullyVisible) {
                    if (viewable != fullyVisible) {
                        setViewable(fullyVisible);
                    }
                }
            });
        }
    }

    @VisibleForTesting
    String getSupportedFeatures() {
        return String.format(StringDecoder.decode(""), ConnectorHelper.canOpenSecondaryLink(context), ConnectorHelper.canOpenPrimaryLink(context), true);
    }

    @VisibleForTesting
    void restoreInline() {
        ViewHelper.removeFromParent(closeableAdLayout);
        ViewHelper.removeFromParent(webView);
        adView.addView(webView);
        adView.setVisibility(View.VISIBLE);
    }

    @VisibleForTesting
    boolean canPerformAction() {
        if (state == MraidState.LOADING || state == MraidState.HIDDEN || isInterstitial()) {
            return false;
        } else if (state == MraidState.EXPANDED) {
            fireErrorEvent(StringDecoder.decode(""), StringDecoder.decode(""));
            return false;
        }
        return true;
    }

    @VisibleForTesting
    void applyOrientation() {
        if (orientationProperties != null && viewable) {
            Activity activity = getActivity();
            if (activity == null) {
                fireErrorEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                return;
            }

            int mraidOrientation;
            if (orientationProperties == MraidOrientation.NONE) {
                if (allowOrientationChange) {
                    restoreOrientation(activity);
                    return;
                } else {
                    mraidOrientation = ConnectorHelper.getDisplayOrientation(activity);
                }
            } else {
                mraidOrientation = orientationProperties.getScreenOrientationValue();
            }

            lockOrientation(activity, mraidOrientation);
        }
    }

    @VisibleForTesting
    Activity getActivity() {
        return (context instanceof Activity) ? (Activity) context : null;
    }

    void updateSizesWhenReady() {
        // Skipping when a task is pending loses nothing, since the pending task from
        // changeStateWhenReady or startAd also updates positions.
        if (!LayoutHelper.isPending()) {
            LayoutHelper.runAfterLayout(new Runnable() {
                @Override
                public void run() {
                    updateDefaultPosition();
                }
            }, adView, webView);
        }
    }

    @VisibleForTesting
    void initCloseListener() {
        closeableAdLayout.setOnCloseCallback(new CloseableAdLayout.OnCloseCallback() {
            @Override
            public void onClose() {
                close();
            }
        });
    }
}
