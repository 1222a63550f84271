package io.presage;

import android.content.Context;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;
import io.presage.common.AdConfig;
import io.presage.common.PresageSdk;
import io.presage.common.PresageSdkInitCallback;
import io.presage.interstitial.PresageInterstitialCallback;
import io.presage.interstitial.ui.InterstitialActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class InterstitialController implements AdListener {
    public static final Companion COMPANION = new Companion((byte) 0);
    private boolean loaded;
    private PresageInterstitialCallback e;
    private final Context g;
    private final AdConfig h;
    private final AdCache i;
    private final FourmedeMontbrison j;
    private final EventBus k;
    private final AdEventListeners l;
    private final AdLoader m;
    private final AdRequest n;
    private final Machecoulais o;
    private final ScreenLockCheck p;
    private final String q;
    private String c = "";
    private List<AdData> ads = new ArrayList<>();
    private PresageSdk f = PresageSdk.a;

    public InterstitialController(Context context, AdConfig adConfig) {
        this(context, adConfig, StringDecoder.decode(""));
    }

    public InterstitialController(Context context, AdConfig adConfig, String str) {
        this(context.getApplicationContext(), adConfig, AdCache.INSTANCE, FourmedeMontbrison.a, EventBus.a,
                AdEventListeners.a, AdLoader.Companion.a(context), new AdRequest(context), new Maroilles(),
                new ScreenLockCheck(), str);
    }

    private InterstitialController(Context context, AdConfig adConfig, AdCache adCache, FourmedeMontbrison fourmedeMontbrison, EventBus abbayedeCiteauxentiere, AdEventListeners rouedeBrie, AdLoader adLoader, AdRequest bleudAuvergne, Machecoulais machecoulais, ScreenLockCheck laguiole, String str) {
        this.g = context;
        this.h = adConfig;
        this.i = adCache;
        this.j = fourmedeMontbrison;
        this.k = abbayedeCiteauxentiere;
        this.l = rouedeBrie;
        this.m = adLoader;
        this.n = bleudAuvergne;
        this.o = machecoulais;
        this.p = laguiole;
        this.q = str;
    }

    public static final void a(InterstitialController olivetCendre) {
        olivetCendre.h();
    }

    public static final void a(InterstitialController olivetCendre, FourmedeHauteLoire fourmedeHauteLoire) {
        olivetCendre.a(fourmedeHauteLoire);
    }

    public static final void a(InterstitialController olivetCendre, List list) {
        olivetCendre.a(list);
    }

    public static final FourmedeHauteLoire b(InterstitialController olivetCendre) {
        return olivetCendre.i();
    }

    public static final void c(InterstitialController olivetCendre) {
        olivetCendre.loaded = true;
    }

    private final void h() {
        AdCache.cleanupNow();
        final class _AbbayedeTamie extends de implements cv {
            _AbbayedeTamie() {
                super(1);
            }

            private void a(FourmedeHauteLoire fourmedeHauteLoire) {
                InterstitialController.a(InterstitialController.this, fourmedeHauteLoire);
            }

            @Override
            public final Object a(Object o) {
                a((FourmedeHauteLoire) o);
                return Unit.INSTANCE;
            }
        }
        final class _EcirdelAubrac extends dc implements cu {
            _EcirdelAubrac(InterstitialController olivetCendre) {
                super(0, olivetCendre);
            }

            private FourmedeHauteLoire h() {
                return InterstitialController.b((InterstitialController) a);
            }

            @Override
            public final KDeclarationContainer a() {
                return Reflection.a(InterstitialController.class);
            }

            @Override
            public final Object a_() {
                return h();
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
        BackgroundTask.Companion.of((cu) new _EcirdelAubrac(this)).onComplete((cv) new _AbbayedeTamie());
    }

    private final void a(FourmedeHauteLoire fourmedeHauteLoire) {
        if (fourmedeHauteLoire == null) {
            PresageInterstitialCallback presageInterstitialCallback = this.e;
            if (presageInterstitialCallback != null) {
                presageInterstitialCallback.onAdError(3);
            }
            return;
        }
        if (!fourmedeHauteLoire.b()) {
            PresageInterstitialCallback presageInterstitialCallback = this.e;
            if (presageInterstitialCallback != null) {
                presageInterstitialCallback.onAdError(2);
            }
            return;
        }
        EventBus.send((SdkEvent) new InterstitialEvent(StringDecoder.decode("")));
        final class _AbbayeduMontdesCats extends de implements cv {
            _AbbayeduMontdesCats() {
                super(1);
            }

            private void a(AdResponse capGrisNez) {
                if (!((Collection) capGrisNez.a()).isEmpty()) {
                    PresageInterstitialCallback callback = InterstitialController.this.b();
                    if (callback != null) {
                        callback.onAdAvailable();
                    }
                    InterstitialController.a(InterstitialController.this, CollectionUtils.toMutableList((Collection) capGrisNez.a()));
                    return;
                }
                PresageInterstitialCallback callback = InterstitialController.this.b();
                if (callback != null) {
                    callback.onAdNotAvailable();
                }
            }

            @Override
            public final Object a(Object o) {
                a((AdResponse) o);
                return Unit.INSTANCE;
            }
        }
        final class _AbbayedeTimadeuc extends de implements cv {
            _AbbayedeTimadeuc() {
                super(1);
            }

            private void a() {
                PresageInterstitialCallback callback = InterstitialController.this.b();
                if (callback != null) {
                    callback.onAdError(0);
                }
            }

            @Override
            public final Object a(Object o) {
                a();
                return Unit.INSTANCE;
            }
        }
        n.a(q, h, c).onError((cv) new _AbbayedeTimadeuc()).onComplete((cv) new _AbbayeduMontdesCats());
    }

    private final void a(List<AdData> list) {
        // Every ad needs a non-empty value before the list is loaded
        for (AdData briedeMelun : list) {
            if (((CharSequence) briedeMelun.c()).length() == 0) {
                PresageInterstitialCallback presageInterstitialCallback = this.e;
                if (presageInterstitialCallback != null) {
                    presageInterstitialCallback.onAdNotLoaded();
                }
                return;
            }
        }
        ads = CollectionUtils.toMutableList((Collection) list);
        m.a((AdListener) this, list, new AdLoadCallback() {
            @Override
            public final void a() {
                InterstitialController.c(InterstitialController.this);
                PresageInterstitialCallback callback = InterstitialController.this.b();
                if (callback != null) {
                    callback.onAdLoaded();
                }
            }

            @Override
            public final void b() {
                PresageInterstitialCallback callback = InterstitialController.this.b();
                if (callback != null) {
                    callback.onAdError(0);
                }
            }
        });
    }

    private final FourmedeHauteLoire i() {
        FourmedeHauteLoire fourmedeHauteLoire = FourmedeMontbrison.a(this.g);
        if (fourmedeHauteLoire == null) {
            FourmedeMontbrison.b(this.g);
            fourmedeHauteLoire = FourmedeMontbrison.a(this.g);
        }
        return fourmedeHauteLoire;
    }

    private static boolean f() {
        return !PresageSdk.b();
    }

    private final void g() {
        f.addSdkInitCallback(new PresageSdkInitCallback() {
            @Override
            public final void onSdkInitFailed() {
                PresageInterstitialCallback callback = InterstitialController.this.b();
                if (callback != null) {
                    callback.onAdError(6);
                }
            }

            @Override
            public final void onSdkInitialized() {
                InterstitialController.a(InterstitialController.this);
            }

            @Override
            public final void onSdkNotInitialized() {
                PresageInterstitialCallback callback = InterstitialController.this.b();
                if (callback != null) {
                    callback.onAdError(5);
                }
            }
        });
    }

    private final boolean j() {
        if (f()) {
            PresageInterstitialCallback presageInterstitialCallback = this.e;
            if (presageInterstitialCallback != null) {
                presageInterstitialCallback.onAdError(5);
            }
            return false;
        }
        FourmedeHauteLoire fourmedeHauteLoire = FourmedeMontbrison.a(this.g);
        if (loaded && !ads.isEmpty()) {
            if (fourmedeHauteLoire == null) {
                PresageInterstitialCallback presageInterstitialCallback = this.e;
                if (presageInterstitialCallback != null) {
                    presageInterstitialCallback.onAdError(3);
                }
                return false;
            }
            if (!fourmedeHauteLoire.b()) {
                PresageInterstitialCallback presageInterstitialCallback = this.e;
                if (presageInterstitialCallback != null) {
                    presageInterstitialCallback.onAdError(2);
                }
                return false;
            }
            if (ScreenLockCheck.a(this.g)) {
                PresageInterstitialCallback presageInterstitialCallback = this.e;
                if (presageInterstitialCallback != null) {
                    presageInterstitialCallback.onAdError(7);
                }
                return false;
            }
            return true;
        }
        PresageInterstitialCallback presageInterstitialCallback = this.e;
        if (presageInterstitialCallback != null) {
            presageInterstitialCallback.onAdNotLoaded();
        }
        return false;
    }

    // Returns true after reporting error 1 when the check on the context fails
    private final boolean k() {
        if (!this.o.isConnected(this.g)) {
            PresageInterstitialCallback presageInterstitialCallback = this.e;
            if (presageInterstitialCallback != null) {
                presageInterstitialCallback.onAdError(1);
            }
            return true;
        }
        return false;
    }

    public final void d() {
        if (k()) {
            return;
        }
        if (PresageSdk.a()) {
            g();
            return;
        }
        if (f()) {
            PresageInterstitialCallback presageInterstitialCallback = this.e;
            if (presageInterstitialCallback != null) {
                presageInterstitialCallback.onAdError(5);
            }
            return;
        }
        h();
    }

    public void a(AdEvent romansPartDieu) {
        if (Checks.areEqual((Object) romansPartDieu.b(), (Object) StringDecoder.decode(""))) {
            PresageInterstitialCallback presageInterstitialCallback = this.e;
            if (presageInterstitialCallback != null) {
                presageInterstitialCallback.onAdDisplayed();
            }
        } else if (Checks.areEqual((Object) romansPartDieu.b(), (Object) StringDecoder.decode(""))) {
            PresageInterstitialCallback presageInterstitialCallback2 = this.e;
            if (presageInterstitialCallback2 != null) {
                presageInterstitialCallback2.onAdClosed();
            }
        }
    }

    @Override
    public final void onAdExpired() {
        PresageInterstitialCallback presageInterstitialCallback = this.e;
        if (presageInterstitialCallback != null) {
            presageInterstitialCallback.onAdError(4);
        }
    }

    @Override
    public final void onAdRemoved(AdData briedeMelun) {
        this.loaded = false;
        this.ads.remove(briedeMelun);
    }

    public final void a(String str) {
        this.c = str;
    }

    public final void a(PresageInterstitialCallback callback) {
        this.e = callback;
    }

    public final PresageInterstitialCallback b() {
        return this.e;
    }

    public final void e() {
        AdCache.cleanupNow();
        if (j()) {
            if (k()) {
                return;
            }
            EventBus.send((SdkEvent) new InterstitialEvent(StringDecoder.decode("")));
            this.loaded = false;
            List<AdData> list = this.ads;
            final class _Appenzeller extends dc implements cv {
                _Appenzeller(InterstitialController olivetCendre) {
                    super(1, olivetCendre);
                }

                private void a(AdEvent romansPartDieu) {
                    ((InterstitialController) a).a(romansPartDieu);
                }

                @Override
                public final KDeclarationContainer a() {
                    return Reflection.a(InterstitialController.class);
                }

                @Override
                public final Object a(Object o) {
                    a((AdEvent) o);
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
            for (AdData briedeMelun : list) {
                AdEventListeners.a(briedeMelun.getId(), (cv) new _Appenzeller(this));
            }
            InterstitialActivity.Companion.start(this.g, list);
        }
    }

    public final boolean a() {
        return this.loaded;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }
}
