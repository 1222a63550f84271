/*
 * Drives one interstitial ad through loading and showing. load() checks connectivity and SDK
 * state. fetchConfig then runs loadConfig through BackgroundTask, and onConfigFetched checks the
 * config and requests ads. loadAds hands valid ads to AdLoader, whose success sets loaded. show()
 * re-checks readiness, registers a listener for each ad id and starts InterstitialActivity with
 * the stored ads. Every outcome goes to the callback field e, read at the moment of reporting, so
 * with no callback set, results are dropped. Codes: 0 request or load failure, 1 offline, 2
 * disabled, 3 no config, 4 expired, 5 or 6 SDK state, 7 locked screen.
 */
package io.presage;

import android.content.Context;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;
import io.presage.common.AdConfig;
import io.presage.common.PresageSdk;
import io.presage.common.PresageSdkInitCallback;
import io.presage.interstitial.PresageInterstitialCallback;
import io.presage.interstitial.ui.InterstitialActivity;

import java.util.ArrayList;
import java.util.List;

public class InterstitialController implements AdListener {
    public static final Companion COMPANION = new Companion((byte) 0);
    /**
     * Set only by a successful AdLoader load and cleared by show and by onAdRemoved, so isLoaded
     * is true only between a finished load and the next show or removal.
     */
    private boolean loaded;
    /**
     * The app's callback, assigned through setCallback; every report checks it for null first.
     */
    private PresageInterstitialCallback e;
    private final Context context;
    private final AdConfig adConfig;
    private final AdCache adCache;
    private final ProfigHolder profigHolder;
    private final EventBus eventBus;
    private final AdEventListeners adEventListeners;
    private final AdLoader adLoader;
    private final AdRequest adRequest;
    private final ConnectivityCheck connectivityCheck;
    private final ScreenLockCheck screenLockCheck;
    private final String requestKey;
    /**
     * Sent with each ad request and read at request time, so it must be set before load to take
     * effect; empty until setExtraData is called.
     */
    private String extraData = "";
    /**
     * Holds the ads from the last accepted load; show hands this same list to the activity, and
     * onAdRemoved removes entries from it.
     */
    private List<AdData> ads = new ArrayList<>();
    private PresageSdk sdk = PresageSdk.a;

    public InterstitialController(Context context, AdConfig adConfig) {
        // The two-argument form uses a constant request key from StringDecoder.
        this(context, adConfig, StringDecoder.decode(""));
    }

    public InterstitialController(Context context, AdConfig adConfig, String requestKey) {
        // Only the controller field keeps the application context, so the controller never holds a
        // caller's Activity, while AdLoader and AdRequest receive the context as passed in.
        this(context.getApplicationContext(), adConfig, AdCache.INSTANCE, ProfigHolder.INSTANCE, EventBus.INSTANCE,
                AdEventListeners.INSTANCE, AdLoader.Companion.create(context), new AdRequest(context), new ActiveNetworkCheck(),
                new ScreenLockCheck(), requestKey);
    }

    private InterstitialController(Context context, AdConfig adConfig, AdCache adCache, ProfigHolder profigHolder, EventBus eventBus, AdEventListeners adEventListeners, AdLoader adLoader, AdRequest adRequest, ConnectivityCheck connectivityCheck, ScreenLockCheck screenLockCheck, String requestKey) {
        this.context = context;
        this.adConfig = adConfig;
        this.adCache = adCache;
        this.profigHolder = profigHolder;
        this.eventBus = eventBus;
        this.adEventListeners = adEventListeners;
        this.adLoader = adLoader;
        this.adRequest = adRequest;
        this.connectivityCheck = connectivityCheck;
        this.screenLockCheck = screenLockCheck;
        this.requestKey = requestKey;
    }

    private final void fetchConfig() {
        // The cache cleanup runs before every config fetch, just as it does at the start of show.
        AdCache.cleanupNow();
        final class _OnConfigFetched extends Lambda implements Function1 {
            _OnConfigFetched() {
                super(1);
            }

            private void handle(Profig config) {
                InterstitialController.this.onConfigFetched(config);
            }

            @Override
            public final Object invoke(Object o) {
                handle((Profig) o);
                return Unit.INSTANCE;
            }
        }
        final class _LoadConfig extends FunctionReference implements Function0 {
            _LoadConfig(InterstitialController controller) {
                super(0, controller);
            }

            private Profig loadConfig() {
                return ((InterstitialController) receiver).loadConfig();
            }

            @Override
            public final KDeclarationContainer getOwner() {
                return Reflection.a(InterstitialController.class);
            }

            @Override
            public final Object invoke() {
                return loadConfig();
            }

            @Override
            public final String b() {
                return StringDecoder.decode("");
            }

            @Override
            public final String c() {
                return StringDecoder.decode("");
            }
        }
        // loadConfig runs inside the task built by BackgroundTask.of, and its result, which may be
        // null, goes to onConfigFetched.
        BackgroundTask.Companion.of(new _LoadConfig(this)).onComplete(new _OnConfigFetched());
    }

    private final void onConfigFetched(Profig config) {
        // A null config reports 3 and a disabled one reports 2; no ad request is made in either
        // case.
        if (config == null) {
            PresageInterstitialCallback presageInterstitialCallback = this.e;
            if (presageInterstitialCallback != null) {
                presageInterstitialCallback.onAdError(3);
            }
            return;
        }
        if (!config.isInterstitialEnabled()) {
            PresageInterstitialCallback presageInterstitialCallback = this.e;
            if (presageInterstitialCallback != null) {
                presageInterstitialCallback.onAdError(2);
            }
            return;
        }
        EventBus.send(new InterstitialEvent(StringDecoder.decode("")));
        final class _OnAdsReceived extends Lambda implements Function1 {
            _OnAdsReceived() {
                super(1);
            }

            private void handle(AdResponse response) {
                // A non-empty response reports onAdAvailable before any loading starts, so
                // "available" does not yet mean loaded; an empty response reports onAdNotAvailable
                // and stops there.
                if (!response.getAds().isEmpty()) {
                    PresageInterstitialCallback callback = InterstitialController.this.getCallback();
                    if (callback != null) {
                        callback.onAdAvailable();
                    }
                    InterstitialController.this.loadAds(CollectionUtils.toMutableList(response.getAds()));
                    return;
                }
                PresageInterstitialCallback callback = InterstitialController.this.getCallback();
                if (callback != null) {
                    callback.onAdNotAvailable();
                }
            }

            @Override
            public final Object invoke(Object o) {
                handle((AdResponse) o);
                return Unit.INSTANCE;
            }
        }
        final class _OnAdRequestFailed extends Lambda implements Function1 {
            _OnAdRequestFailed() {
                super(1);
            }

            private void handle() {
                PresageInterstitialCallback callback = InterstitialController.this.getCallback();
                if (callback != null) {
                    callback.onAdError(0);
                }
            }

            @Override
            public final Object invoke(Object o) {
                handle();
                return Unit.INSTANCE;
            }
        }
        // requestKey and extraData are read here at request time; a failed request reports error
        // 0, and a completed one goes to _OnAdsReceived.
        adRequest.fetch(requestKey, adConfig, extraData).onError(new _OnAdRequestFailed()).onComplete(new _OnAdsReceived());
    }

    private final void loadAds(List<AdData> list) {
        // Every ad needs a non-empty value before the list is loaded
        for (AdData ad : list) {
            // A single ad with an empty page rejects the whole list: onAdNotLoaded is reported,
            // and ads and loaded keep their previous values.
            if (ad.getPage().length() == 0) {
                PresageInterstitialCallback presageInterstitialCallback = this.e;
                if (presageInterstitialCallback != null) {
                    presageInterstitialCallback.onAdNotLoaded();
                }
                return;
            }
        }
        // The copy is stored before loading starts, so ads holds this list even if the load later
        // fails and loaded stays false.
        ads = CollectionUtils.toMutableList(list);
        adLoader.load(this, list, new AdLoadCallback() {
            @Override
            public final void onLoaded() {
                // Only this success path sets loaded; AdLoader errors report 0 and leave it false.
                InterstitialController.this.loaded = true;
                PresageInterstitialCallback callback = InterstitialController.this.getCallback();
                if (callback != null) {
                    callback.onAdLoaded();
                }
            }

            @Override
            public final void onError() {
                PresageInterstitialCallback callback = InterstitialController.this.getCallback();
                if (callback != null) {
                    callback.onAdError(0);
                }
            }
        });
    }

    private final Profig loadConfig() {
        Profig config = ProfigHolder.get(this.context);
        // When nothing is held, one sync is tried and the holder is read again; if it is still
        // null, that null is passed on and reported as error 3.
        if (config == null) {
            ProfigHolder.sync(this.context);
            config = ProfigHolder.get(this.context);
        }
        return config;
    }

    private static boolean isSdkNotInitialized() {
        return !PresageSdk.b();
    }

    private final void waitForSdkInit() {
        // Registered in place of an immediate fetch; only onSdkInitialized continues to
        // fetchConfig, while the other two outcomes report 6 or 5.
        sdk.addSdkInitCallback(new PresageSdkInitCallback() {
            @Override
            public final void onSdkInitFailed() {
                PresageInterstitialCallback callback = InterstitialController.this.getCallback();
                if (callback != null) {
                    callback.onAdError(6);
                }
            }

            @Override
            public final void onSdkInitialized() {
                InterstitialController.this.fetchConfig();
            }

            @Override
            public final void onSdkNotInitialized() {
                PresageInterstitialCallback callback = InterstitialController.this.getCallback();
                if (callback != null) {
                    callback.onAdError(5);
                }
            }
        });
    }

    private final boolean canShow() {
        // Checks run in a fixed order and stop at the first failure: SDK state (5), then a
        // finished load with ads left, then config present (3), enabled (2), and an unlocked
        // screen (7).
        if (isSdkNotInitialized()) {
            PresageInterstitialCallback presageInterstitialCallback = this.e;
            if (presageInterstitialCallback != null) {
                presageInterstitialCallback.onAdError(5);
            }
            return false;
        }
        // Unlike loadConfig, this reads the held config without a sync, so a config dropped since
        // loading gives error 3.
        Profig config = ProfigHolder.get(this.context);
        if (loaded && !ads.isEmpty()) {
            if (config == null) {
                PresageInterstitialCallback presageInterstitialCallback = this.e;
                if (presageInterstitialCallback != null) {
                    presageInterstitialCallback.onAdError(3);
                }
                return false;
            }
            if (!config.isInterstitialEnabled()) {
                PresageInterstitialCallback presageInterstitialCallback = this.e;
                if (presageInterstitialCallback != null) {
                    presageInterstitialCallback.onAdError(2);
                }
                return false;
            }
            if (ScreenLockCheck.isLocked(this.context)) {
                PresageInterstitialCallback presageInterstitialCallback = this.e;
                if (presageInterstitialCallback != null) {
                    presageInterstitialCallback.onAdError(7);
                }
                return false;
            }
            return true;
        }
        // Reached when no load has finished or every ad has been removed.
        PresageInterstitialCallback presageInterstitialCallback = this.e;
        if (presageInterstitialCallback != null) {
            presageInterstitialCallback.onAdNotLoaded();
        }
        return false;
    }

    // Returns true after reporting error 1 when the check on the context fails
    private final boolean reportIfOffline() {
        if (!this.connectivityCheck.isConnected(this.context)) {
            PresageInterstitialCallback presageInterstitialCallback = this.e;
            if (presageInterstitialCallback != null) {
                presageInterstitialCallback.onAdError(1);
            }
            return true;
        }
        return false;
    }

    public final void load() {
        // Being offline is reported first, before any check of SDK state.
        if (reportIfOffline()) {
            return;
        }
        // When PresageSdk.a() is true, the flow waits on the init callback instead of fetching
        // now.
        if (PresageSdk.a()) {
            waitForSdkInit();
            return;
        }
        if (isSdkNotInitialized()) {
            PresageInterstitialCallback presageInterstitialCallback = this.e;
            if (presageInterstitialCallback != null) {
                presageInterstitialCallback.onAdError(5);
            }
            return;
        }
        fetchConfig();
    }

    /**
     * Only the two matched event types are forwarded; any other type is ignored.
     */
    public void onAdEvent(AdEvent event) {
        if (Checks.areEqual(event.getType(), StringDecoder.decode(""))) {
            PresageInterstitialCallback presageInterstitialCallback = this.e;
            if (presageInterstitialCallback != null) {
                presageInterstitialCallback.onAdDisplayed();
            }
        } else if (Checks.areEqual(event.getType(), StringDecoder.decode(""))) {
            PresageInterstitialCallback presageInterstitialCallback2 = this.e;
            if (presageInterstitialCallback2 != null) {
                presageInterstitialCallback2.onAdClosed();
            }
        }
    }

    /**
     * Expiry reports error 4 but does not clear loaded or ads.
     */
    @Override
    public final void onAdExpired() {
        PresageInterstitialCallback presageInterstitialCallback = this.e;
        if (presageInterstitialCallback != null) {
            presageInterstitialCallback.onAdError(4);
        }
    }

    @Override
    public final void onAdRemoved(AdData ad) {
        // Removing any one ad clears loaded, so the remaining ads cannot be shown again until a
        // new load finishes.
        this.loaded = false;
        this.ads.remove(ad);
    }

    public final void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public final void setCallback(PresageInterstitialCallback callback) {
        // Set the callback before calling load, because offline and SDK errors are reported
        // synchronously and are lost if it is still null.
        this.e = callback;
    }

    public final PresageInterstitialCallback getCallback() {
        return this.e;
    }

    public final void show() {
        AdCache.cleanupNow();
        if (canShow()) {
            // Connectivity is checked again after canShow, so a device that went offline after
            // loading reports error 1 instead of showing.
            if (reportIfOffline()) {
                return;
            }
            EventBus.send(new InterstitialEvent(StringDecoder.decode("")));
            // loaded is cleared before the activity starts, so a second show right away reports
            // onAdNotLoaded.
            this.loaded = false;
            List<AdData> list = this.ads;
            final class _OnAdEvent extends FunctionReference implements Function1 {
                _OnAdEvent(InterstitialController controller) {
                    super(1, controller);
                }

                private void onAdEvent(AdEvent event) {
                    ((InterstitialController) receiver).onAdEvent(event);
                }

                @Override
                public final KDeclarationContainer getOwner() {
                    return Reflection.a(InterstitialController.class);
                }

                @Override
                public final Object invoke(Object o) {
                    onAdEvent((AdEvent) o);
                    return Unit.INSTANCE;
                }

                @Override
                public final String b() {
                    return StringDecoder.decode("");
                }

                @Override
                public final String c() {
                    return StringDecoder.decode("");
                }
            }
            for (AdData ad : list) {
                // Each ad id gets its own listener, which routes display and close events back to
                // onAdEvent on this controller.
                AdEventListeners.register(ad.getId(), new _OnAdEvent(this));
            }
            // The activity is started with the application context that the controller holds.
            InterstitialActivity.Companion.start(this.context, list);
        }
    }

    public final boolean isLoaded() {
        return this.loaded;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The byte argument is ignored; this constructor only delegates to the private one.
         */
        public Companion(byte marker) {
            this();
        }
    }
}
