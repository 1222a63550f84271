/*
 * Drives one interstitial screen. show takes an ad queue, displays its head in the activity with a
 * close overlay and a prepared web view, and applies the SDK config. The other methods react to
 * activity events: back presses, close requests and destruction. The queue is shared with the
 * activity; dismissAd drops the head and restarts the activity with the rest, optionally moving a
 * requested ad to the front. onDestroy releases the overlay presenter, overlay, preloading and
 * renderer, then reports the ad id.
 */
package io.presage;

import android.annotation.SuppressLint;
import android.widget.FrameLayout;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;
import io.presage.interstitial.ui.InterstitialActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Presenter used to display interstitial ads.
 *
 * <p>This class is in charge of the interstitial ad loading and display. It
 * handles the creation of the ad overlay and the ad web view.
 */
public final class InterstitialPresenter {

    public static final Companion companion = new Companion((byte) 0);

    /**
     * Ad currently being displayed (url loaded in the web view and overlay displayed).
     */
    private AdData currentAd;

    /**
     * List containing the current ad and potentially the following ads to be displayed.
     */
    private List<AdData> adQueue = new ArrayList<>();

    /**
     * Web view used to load an ad.
     */
    private AdWebView webView;

    /**
     * Whether the ad may be closed, as read from the SDK config.
     */
    private boolean canClose;

    /**
     * Overlay displaying the SDK close button.
     */
    private AdOverlay overlay;

    /**
     * {@link InterstitialActivity} in charge of displaying the ad.
     */
    private final InterstitialActivity activity;

    /**
     * Created in show from the current ad and container. It is null before that, which the null
     * checks in the other methods allow for.
     */
    private OverlayPresenter presenter;
    /**
     * Builds the ad web view; created in show right after the overlay presenter it depends on.
     */
    private AdViewFactory adLoader;

    private final PreloadManager preloadManager;
    private final ConfigProvider configProvider;
    private final OverlayPresenter.Companion presenterFactory;
    private final AdViewFactory.Companion viewFactory;
    private final ContextHelper contextHelper;
    private final AdRenderer renderer;
    private final OverlayFactory overlayFactory;
    private final Tracker tracker;
    private final InterstitialActivity.Companion activityCompanion;
    /**
     * True until show replaces it with the config value.
     */
    private boolean finishOnBack = true;

    /**
     * Wires the shared singletons and fresh PreloadManager and AdRenderer instances that this
     * presenter owns and releases in onDestroy.
     */
    public InterstitialPresenter(InterstitialActivity activity) {
        this(activity,
                OverlayPresenter.companion,
                AdViewFactory.companion,
                ConfigProvider.INSTANCE,
                new PreloadManager(),
                ContextHelper.INSTANCE,
                new AdRenderer(),
                OverlayFactory.INSTANCE,
                InterstitialActivity.companion,
                Tracker.INSTANCE);
    }

    private InterstitialPresenter(InterstitialActivity activity,
                                  OverlayPresenter.Companion presenterFactory,
                                  AdViewFactory.Companion viewFactory,
                                  ConfigProvider configProvider,
                                  PreloadManager preloadManager,
                                  ContextHelper contextHelper,
                                  AdRenderer renderer,
                                  OverlayFactory overlayFactory,
                                  InterstitialActivity.Companion activityCompanion,
                                  Tracker tracker) {
        this.activity = activity;
        this.presenterFactory = presenterFactory;
        this.viewFactory = viewFactory;
        this.configProvider = configProvider;
        this.preloadManager = preloadManager;
        this.contextHelper = contextHelper;
        this.renderer = renderer;
        this.overlayFactory = overlayFactory;
        this.activityCompanion = activityCompanion;
        this.tracker = tracker;
    }

    /**
     * Shows the first ad of the given queue.
     *
     * <p>The overlay is attached first, then the ad's web view is created and loaded, the SDK
     * config is applied, the close button handled and the web view added to the passed in
     * {@code container}.
     */
    public final void show(final AdContainer container, List<AdData> adQueue) {

        // The list is kept by reference, so the removal and swap in dismissAd act on the caller's
        // list.
        this.adQueue = adQueue;
        currentAd = nextAd();

        // If the queue yields no head ad, show fails before anything is attached.
        if (currentAd == null) {
            throw new IllegalStateException(StringDecoder.decode(""));
        } else {
            activity.setCurrentAd(currentAd);
        }

        // attachOverlay reads currentAd for its placement, so currentAd must be set first.
        attachOverlay(container);

        presenter = OverlayPresenter.Companion.create(activity, currentAd, container);
        adLoader = AdViewFactory.Companion.create(activity, presenter);

        AdWebView view = adLoader.createView(currentAd);

        if (view == null) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
        webView = view;

        // An empty ad URL is replaced by a fixed fallback string before loading.
        String url = currentAd.getUrl().length() > 0 ? currentAd.getUrl() : StringDecoder.decode("");

        presenter.show(url, webView);

        // A missing config throws after the web view has started loading but before it is added to
        // the container.
        SdkConfig sdkConfig = ConfigProvider.load(activity);
        if (sdkConfig == null) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }

        // setupAd must follow the assignment of webView, because preloading and rendering use that
        // field.
        setupAd(sdkConfig, currentAd);

        handleCloseButton(webView);

        container.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        // start runs whether or not setupAd attached the web view to the preload manager.
        preloadManager.start();
    }

    public final void pauseOverlay() {
        if (overlay != null) {
            this.overlay.pause();
        }
    }

    /**
     * Example: with queue [A,B,C], dismissAd("C") removes A, finds C at index 1, swaps it to the
     * front to get [C,B], and restarts the activity with that list. With "" the activity restarts
     * with [B,C]. An unknown id drops A but does not restart. A queue of one or no ads is left
     * untouched.
     */
    public final void dismissAd(String adId) {
        if (adQueue.size() <= 1) {
            return;
        }
        adQueue.remove(0);
        if (adId.isEmpty() || promoteAd(adId)) {
            InterstitialActivity.Companion.start(activity, adQueue);
        }
    }

    @SuppressLint("RtlHardcoded")
    private void attachOverlay(final AdContainer container) {
        // A null placement becomes "" so the overlay factory always receives a string.
        String placement = currentAd == null ? null : currentAd.getPlacement();
        if (placement == null) {
            placement = "";
        }
        overlay = OverlayFactory.create(this,
                container,
                ContextHelper.wrap(activity),
                placement);
    }

    public final void hideOverlay() {
        if (overlay != null) {
            overlay.hide();
        }
    }

    /**
     * A back press finishes the activity only when the overlay presenter allows leaving and the
     * config permits finishing on back.
     */
    public final void tryClose() {
        if (isBackAllowed() && finishOnBack) {
            activity.finish();
        }
    }

    public final void onDestroy() {
        if (presenter != null) {
            presenter.release();
        }
        if (overlay != null) {
            overlay.destroy();
        }
        // Falls back to "" so tracking gets an id even when show never set an ad.
        String adId = currentAd == null ? null : currentAd.getId();
        if (adId == null) {
            adId = "";
        }
        Tracker.track(new AdEvent(adId, StringDecoder.decode("")));
        Tracker.track(adId);
        preloadManager.stop();
        renderer.release();
    }

    private AdData nextAd() {
        return CollectionUtils.first(adQueue);
    }

    /**
     * Returns whether the overlay presenter lets the activity be left; true when there is no
     * presenter.
     */
    private boolean isBackAllowed() {
        return presenter != null ? presenter.canGoBack() : true;
    }

    /**
     * The presenter is told about the request first. The answer comes from the config value read
     * in show, and is false before show.
     */
    public final boolean isCloseable() {
        if (presenter != null) {
            presenter.onCloseRequested();
        }
        return canClose;
    }

    public final void finishActivity() {
        activity.finish();
    }

    /**
     * Copies the close and back flags from the config before preloading and rendering, so tryClose
     * and isCloseable see them once show returns.
     */
    private void setupAd(SdkConfig sdkConfig, AdData currentAd) {
        canClose = sdkConfig.isCanClose();
        finishOnBack = sdkConfig.isFinishOnBack();
        preloadWebView(sdkConfig, currentAd);
        renderer.render(currentAd, webView);
        if (overlay != null) {
            overlay.applyConfig(sdkConfig.getOverlayConfig());
        }
    }

    private void handleCloseButton(AdWebView webView) {
        // Hides the overlay when the web view does not ask for the SDK close button.
        if (!webView.getShowSdkCloseButton()) {
            hideOverlay();
        }
    }

    private void preloadWebView(SdkConfig sdkConfig, AdData ad) {
        // Both the config and the ad must allow preloading. The manager is given the application,
        // not the activity.
        if (sdkConfig.isPreloadEnabled() && ad.isPreloadable()) {
            preloadManager.init(activity.getApplication());
            preloadManager.attach(webView);
        }
    }

    /**
     * index stops at the first ad with the id. The swap moves that ad to the front and puts the
     * old head in its place.
     */
    private boolean promoteAd(String adId) {
        int index = 0;
        boolean found = false;
        for (AdData adData : adQueue) {
            if (Checks.areEqual(adData.getId(), adId)) {
                found = true;
                break;
            }
            index++;
        }
        if (found) {
            Collections.swap(adQueue, index, 0);
            return true;
        }
        return false;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }
}
