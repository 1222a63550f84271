/*
 * Runs a full-screen ad page inside a translucent, screen-secured activity, launched by an intent
 * that carries an ad id, a URL and flags. onCreate looks up the ad object, wraps it with the URL
 * in an il record and picks a display mode through ip.a; that mode decides whether the URL is
 * handed to a dj helper, a fallback view is built, or a view is created later in onStart.
 * createAdView turns the current adInfo and displayMode into one ie view inside a black
 * RelativeLayout. View callbacks and events from the bt bus either swap in a new ad page or close
 * the screen. Both paths end through the guarded finish.
 */
package com.flurry.android;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.flurry.sdk.ads.ab;
import com.flurry.sdk.ads.ad;
import com.flurry.sdk.ads.ae;
import com.flurry.sdk.ads.af;
import com.flurry.sdk.ads.be;
import com.flurry.sdk.ads.dg;
import com.flurry.sdk.ads.bs;
import com.flurry.sdk.ads.bt;
import com.flurry.sdk.ads.bx;
import com.flurry.sdk.ads.dj;
import com.flurry.sdk.ads.dn;
import com.flurry.sdk.ads.gd;
import com.flurry.sdk.ads.go;
import com.flurry.sdk.ads.hk;
import com.flurry.sdk.ads.hl;
import com.flurry.sdk.ads.hm;
import com.flurry.sdk.ads.ic;
import com.flurry.sdk.ads.id;
import com.flurry.sdk.ads.ie;
import com.flurry.sdk.ads.ii;
import com.flurry.sdk.ads.il;
import com.flurry.sdk.ads.ip;
import com.flurry.sdk.ads.iy;
import com.flurry.sdk.ads.jg;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@SuppressLint({"Registered"})
public final class FlurryFullscreenTakeoverActivity extends Activity {
    static final String logTag;
    // Stays null unless the launching intent carried the optional boolean extra; the dj callbacks
    // switch to the fallback view only while it is null.
    Boolean intentFlag = null;
    // Chosen by ip.a in onCreate and on each bus event; createAdView and isFinalState branch on
    // it, and a value of 0 makes createAdView work the mode out again.
    int displayMode = ip.a.f;
    // Replaced whenever a bus event installs a new page, so reportEvent and releaseAd always act
    // on the latest ad.
    ab adObject;
    il adInfo;
    private dj helper;
    // Set under the activity lock so super.finish runs once even when several callbacks close the
    // screen.
    private boolean finishing;
    private Uri targetUri;
    // Given to each new dj helper by openUrl; both callbacks fall back to the in-app view only
    // when no boolean extra was passed.
    private dj.a callbacks = new dj.a() {
        @Override // com.flurry.sdk.ads.dj.a
        public final void a() {
            FlurryFullscreenTakeoverActivity.this.helper.a(FlurryFullscreenTakeoverActivity.this, FlurryFullscreenTakeoverActivity.this.targetUri, new dj.b() {
                @Override // com.flurry.sdk.ads.dj.b
                public final void a() {
                    if (FlurryFullscreenTakeoverActivity.this.intentFlag == null) {
                        FlurryFullscreenTakeoverActivity.this.activateFallback();
                    }
                }
            });
        }

        @Override // com.flurry.sdk.ads.dj.a
        public final void b() {
            if (FlurryFullscreenTakeoverActivity.this.intentFlag == null) {
                FlurryFullscreenTakeoverActivity.this.activateFallback();
            }
        }
    };

    private dj.c stateListener = new dj.c() {
        private boolean handled = false;
        private boolean reported = false;

    };
    private ViewGroup container;
    private ie currentView;
    // Starts true and is cleared by createAdView and stopAd; in the fallback mode a new view is
    // built only while it is set.
    boolean mustRebuild;
    // Elapsed-realtime milliseconds taken after the launch event is reported;
    // recordDisplayDuration subtracts it from the current time.
    long startTime;
    // Fixed in onCreate; only such ads are stopped and released early in onPause.
    private boolean isTakeoverAd;
    // Registered with the bt bus in onStart and removed in onStop, so events arrive only while the
    // activity is started.
    private final bs<ic> eventListener;
    private final ie.a viewListener;

    static {
        logTag = "FlurryFullscreenTakeoverActivity";
    }

    public FlurryFullscreenTakeoverActivity() {
        this.mustRebuild = true;
        this.startTime = 0L;
        this.viewListener = new ie.a() {
            @Override // com.flurry.sdk.ads.ie.a
            public final void a() {
                bx.a(FlurryFullscreenTakeoverActivity.logTag, StringDecoder.decode(""));
                // When the ad info is flagged, this callback closes the screen like b(); otherwise
                // it reloads the ad info from the ad state and rebuilds the view.
                if (FlurryFullscreenTakeoverActivity.this.adInfo != null && FlurryFullscreenTakeoverActivity.this.adInfo.c) {
                    FlurryFullscreenTakeoverActivity.recordDisplayDuration(FlurryFullscreenTakeoverActivity.this);
                    FlurryFullscreenTakeoverActivity.this.removeAdView();
                    FlurryFullscreenTakeoverActivity.this.finish();
                    FlurryFullscreenTakeoverActivity.this.currentView = null;
                    return;
                }

                if (FlurryFullscreenTakeoverActivity.this.adObject != null) {
                    be adState = FlurryFullscreenTakeoverActivity.this.adObject.k();
                    if (adState != null) {
                        il lastInfo = adState.d();
                        bx.a(FlurryFullscreenTakeoverActivity.logTag, new StringBuilder(StringDecoder.decode("")).append(lastInfo == null ? null : lastInfo.toString()).toString());
                    }
                }

                // loadAdInfo may finish the activity and leave adInfo null; createAdView then
                // calls finish again, which the guard in finish ignores.
                FlurryFullscreenTakeoverActivity.this.loadAdInfo();
                FlurryFullscreenTakeoverActivity.this.mustRebuild = true;
                FlurryFullscreenTakeoverActivity.this.createAdView();
            }

            @Override // com.flurry.sdk.ads.ie.a
            public final void b() {
                // Closes the screen and, unlike c(), first stores how long the ad was shown.
                bx.a(FlurryFullscreenTakeoverActivity.logTag, StringDecoder.decode(""));
                FlurryFullscreenTakeoverActivity.recordDisplayDuration(FlurryFullscreenTakeoverActivity.this);
                FlurryFullscreenTakeoverActivity.this.removeAdView();
                FlurryFullscreenTakeoverActivity.this.finish();
                FlurryFullscreenTakeoverActivity.this.currentView = null;
            }

            @Override // com.flurry.sdk.ads.ie.a
            public final void c() {
                // Closes without recording the display duration.
                bx.a(FlurryFullscreenTakeoverActivity.logTag, StringDecoder.decode(""));
                FlurryFullscreenTakeoverActivity.this.removeAdView();
                FlurryFullscreenTakeoverActivity.this.finish();
                FlurryFullscreenTakeoverActivity.this.currentView = null;
            }
        };
        this.eventListener = new AdEventListener(this);
    }

    // Static bridge that lets AdEventTask reach the private openUrl.
    static void openTargetUrl(FlurryFullscreenTakeoverActivity activity, String url) {
        activity.openUrl(url);
    }

    // Needs a non-null adObject, since both the ad and its state are passed to gd.a.
    private void reportEvent(dn reportingEvent, Map<String, String> params) {
        bx.a(FlurryFullscreenTakeoverActivity.logTag, new StringBuilder(StringDecoder.decode("")).append(reportingEvent).append(StringDecoder.decode("")).append(params).append(StringDecoder.decode("")).toString());
        gd.a(reportingEvent, params, this, this.adObject, this.adObject.k(), 0);
    }

    // Synchronized with createAdView so a view is never swapped while another is being built; a
    // null view leaves the current one in place.
    private synchronized void showView(ie view) {
        if (view != null) {
            removeAdView();
            currentView = view;
            // WRAP_CONTENT in both directions, centered in the parent.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
            layoutParams.addRule(13);
            container.addView(view, layoutParams);
            // initLayout runs only after the view is attached to the container.
            currentView.initLayout();
        }
    }

    // Each call builds a fresh dj helper and wires both listeners into it before handing it this
    // activity; the helper's callbacks later decide whether to fall back.
    private void openUrl(String url) {
        targetUri = Uri.parse(url);
        helper = new dj();
        helper.a = callbacks;
        helper.b = stateListener;
        helper.a(this);
    }

    // Switches to the fallback mode and makes sure the container exists before building; the new
    // view is built only while mustRebuild is set.
    final void activateFallback() {
        displayMode = ip.a.e;
        ensureContainer();
        createAdView();
    }

    // Clearing mustRebuild means a later onStart in the fallback mode keeps no fresh view unless
    // something sets the flag again.
    private void stopAd() {
        bx.a(3, FlurryFullscreenTakeoverActivity.logTag, StringDecoder.decode(""));
        if (this.currentView != null) {
            this.currentView.onActivityStop();
        }

        this.mustRebuild = false;
    }

    // Runs from onDestroy and, for takeover ads, also from onPause while finishing; the ad state
    // is reset with a(false), mirroring the a(true) made in onCreate.
    private void releaseAd() {
        bx.a(3, FlurryFullscreenTakeoverActivity.logTag, StringDecoder.decode(""));

        if (this.currentView != null) {
            this.currentView.onActivityDestroy();
        }

        if (this.adObject != null) {
            be adState = this.adObject.k();
            if (adState != null) {
                adState.c.m();
                adState.a(false);
            }

            // Reports event dn.v only when the ad state's flag g is set; otherwise only a log line
            // is written.
            if (adState != null && adState.c.g) {
                bx.a(FlurryFullscreenTakeoverActivity.logTag, StringDecoder.decode(""));
                reportEvent(dn.v, Collections.emptyMap());
            } else {
                bx.b(FlurryFullscreenTakeoverActivity.logTag, StringDecoder.decode(""));
            }
        }

        // In the final mode onStop skips its work, so the helper and session are closed here
        // instead.
        if (isFinalState()) {
            cleanupHelper();
        }

        this.currentView = null;
    }

    // Builds the content view only once; later calls from activateFallback or bus events reuse the
    // same container.
    final void ensureContainer() {
        if (this.container == null) {
            go.a(getWindow());
            // Volume keys adjust the music stream while the ad is shown.
            setVolumeControlStream(3);
            this.container = new RelativeLayout(this);
            this.container.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            // Opaque black background behind the centered ad view.
            this.container.setBackgroundColor(-16777216);
            setContentView(this.container);
        }
    }

    // Detaches both listeners before releasing the helper, so it cannot call back into the
    // activity after b(this).
    private void cleanupHelper() {
        FlurryAgent.onEndSession(this.getApplicationContext());

        if (this.helper != null) {
            this.helper.b = null;
            this.helper.a = null;
            this.helper.b(this);
            this.helper = null;
        }
    }

    // Stores how long the ad has been shown in the ad's parameters.
    static void recordDisplayDuration(FlurryFullscreenTakeoverActivity activity) {
        // Only ad objects of type af have their duration stored.
        if (activity.adObject instanceof af) {
            be adState = activity.adObject.k();
            if (adState != null) {
                HashMap<String, Object> params = adState.c.i;
                // The value is written only into a non-empty parameter map; with startTime 10000
                // and a current time of 14500, the string "4500" is stored under key jg.b.b.e.
                if (params != null && !params.isEmpty()) {
                    long elapsed = SystemClock.elapsedRealtime() - activity.startTime;
                    params.put(jg.b.b.e, String.valueOf(elapsed));
                }
                if (iy.a().a != null) {
                    iy.a();
                }
            }
        }
    }

    // Pulls the next ad info from the ad state; a null result finishes the activity, and a missing
    // ad or state leaves adInfo unchanged.
    private void loadAdInfo() {
        if (adObject != null) {
            be adState = adObject.k();
            if (adState != null) {
                adInfo = adState.e();
                if (adInfo == null) {
                    finish();
                    return;
                }
                bx.a(FlurryFullscreenTakeoverActivity.logTag, new StringBuilder(StringDecoder.decode("")).append(adInfo.toString()).toString());
            }
        }
    }

    // Builds the view for the current adInfo and displayMode and shows it through showView; a null
    // adInfo finishes the activity instead.
    final synchronized void createAdView() {
        ie adView;
        if (adInfo == null) {
            finish();
            return;
        }
        bx.a(3, FlurryFullscreenTakeoverActivity.logTag, new StringBuilder(StringDecoder.decode("")).append(adInfo.toString()).toString());

        ab adAsset = adInfo.a;
        String adSpace = adInfo.b;
        ie.a listener = viewListener;
        int displayMode = this.displayMode;
        // The local copy is recomputed with a false flag when the field holds 0, and the field
        // itself is left unchanged.
        if (displayMode == 0) {
            displayMode = ip.a(this, adAsset, adSpace, false);
        }
        if (displayMode == ip.a.a) {
            adView = new id(this, adAsset, listener);
        } else if (displayMode == ip.a.b) {
            // For an ae asset whose x() is true, the hm.d variant is built; a video URI is set
            // only when the nested g flag is false and the view exists.
            if (adAsset instanceof ae && ((ae)adAsset).x()) {
                adView = hl.a(this, hm.d, adAsset, listener);
                Uri originalUri = Uri.parse(adSpace);
                if (!adAsset.k().c.g().g && adView != null) {
                    ((hk)adView).setVideoUri(originalUri);
                }
            } else {
                // The c.e flag of the asset's state chooses between the hm.b and hm.c variants,
                // and the URL from adInfo.b becomes the video URI.
                adView = hl.a(this, adAsset.k().c.e ? hm.b : hm.c, adAsset, listener);
                Uri originalUri2 = Uri.parse(adSpace);
                if (adView != null) {
                    ((hk)adView).setVideoUri(originalUri2);
                }
            }
        } else if (displayMode == ip.a.c) {
            adView = hl.a(this, hm.d, adAsset, listener);
            Uri originalUri = Uri.parse(adSpace);
            if (!adAsset.k().c.g().g && adView != null) {
                ((hk)adView).setVideoUri(originalUri);
            }
        } else if (displayMode == ip.a.e) {
            // The fallback ii view is built only while mustRebuild is set; otherwise adView stays
            // null and showView keeps whatever is shown.
            if (mustRebuild) {
                adView = new ii(this, adSpace, adAsset, listener);
            } else {
                adView = null;
            }
        } else {
            // Any other mode yields no view, which leaves the current view in place.
            adView = null;
        }
        showView(adView);
        // Assets of type ad are given the view that is actually shown, which may be the previous
        // one when no new view was built.
        if (adAsset instanceof ad) {
            adAsset.a(currentView);
        }

        // Cleared so repeated onStart calls do not rebuild the fallback view.
        this.mustRebuild = false;
    }

    // Lets the view tidy its layout before the container is emptied.
    final void removeAdView() {
        if (this.currentView != null) {
            this.currentView.cleanupLayout();
            this.container.removeAllViews();
            this.currentView = null;
        }
    }

    // Pushes adInfo into the ad's state; it does nothing when adInfo, the ad or its state is null.
    final void attachAdInfo() {
        if (this.adInfo != null) {
            bx.a(FlurryFullscreenTakeoverActivity.logTag, new StringBuilder(StringDecoder.decode("")).append(adInfo.toString()).toString());

            if (this.adObject != null) {
                be adState = this.adObject.k();
                if (adState != null) {
                    adState.a(this.adInfo);
                }
            }
        }
    }

    // The ip.a.d mode makes onStart, onStop and onRestart skip their work and lets releaseAd and
    // onActivityResult close the helper.
    final boolean isFinalState() {
        if (displayMode == ip.a.d) {
            return true;
        }
        return false;
    }

    // Leaves out the optional boolean, so intentFlag stays null in onCreate; the extra keys must
    // match the ones read there.
    public static Intent newIntent(Context context, int adId, String launchUrl, boolean secure) {
        return new Intent(context, FlurryFullscreenTakeoverActivity.class)
                .putExtra(StringDecoder.decode(""), adId)
                .putExtra(StringDecoder.decode(""), launchUrl)
                .putExtra(StringDecoder.decode(""), secure);
    }

    // Adds the boolean extra that onCreate detects with hasExtra and stores in intentFlag.
    public static Intent newIntent(Context context, int adId, String launchUrl, boolean secure, boolean intentFlag) {
        return new Intent(context, FlurryFullscreenTakeoverActivity.class)
                .putExtra(StringDecoder.decode(""), adId)
                .putExtra(StringDecoder.decode(""), launchUrl)
                .putExtra(StringDecoder.decode(""), secure)
                .putExtra(StringDecoder.decode(""), intentFlag);
    }

    // Many paths call finish, including the view callbacks, bus events and createAdView; the guard
    // makes all but the first do nothing.
    @Override
    public final void finish() {
        synchronized(this) {
            if (this.finishing) {
                return;
            }

            this.finishing = true;
        }

        super.finish();
    }

    @Override
    protected final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results with request code 100 close the helper, and the screen closes only in the final
        // mode.
        if (requestCode == 100) {
            cleanupHelper();
            if (isFinalState()) {
                finish();
            }
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);

        bx.a(3, FlurryFullscreenTakeoverActivity.logTag, StringDecoder.decode(""));

        if (this.currentView != null) {
            this.currentView.onConfigurationChanged();
        }
    }

    // setTheme must run before super.onCreate for the translucent theme to take effect.
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        boolean loaded;
        int theme;

        // In multi-window mode on API 24 or later the theme keeps the status bar; otherwise the
        // window is full screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && this.isInMultiWindowMode()) {
            theme = android.R.style.Theme_Translucent_NoTitleBar;
        } else {
            theme = android.R.style.Theme_Translucent_NoTitleBar_Fullscreen;
        }

        this.setTheme(theme);
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays.
        this.getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_SECURE, android.view.WindowManager.LayoutParams.FLAG_SECURE);

        bx.a(3, FlurryFullscreenTakeoverActivity.logTag, StringDecoder.decode(""));
        // Without the ad module there is no ad object manager, so the screen closes at once.
        if (FlurryAdModule.getInstance() == null) {
            bx.a(3, FlurryFullscreenTakeoverActivity.logTag, StringDecoder.decode(""));
            this.finish();
            return;
        }

        int code = getIntent().getIntExtra(StringDecoder.decode(""), 0);
        String launchUrl = getIntent().getStringExtra(StringDecoder.decode(""));
        // The ad id defaults to 0 and the secure flag to true when the extras are absent.
        boolean secure = getIntent().getBooleanExtra(StringDecoder.decode(""), true);
        if (getIntent().hasExtra(StringDecoder.decode(""))) {
            intentFlag = getIntent().getBooleanExtra(StringDecoder.decode(""), false);
        }

        // A missing ad object or missing ad state sets loaded to false, and the screen closes
        // below.
        adObject = FlurryAdModule.getInstance().getAdObjectManager().a(code);
        isTakeoverAd = adObject instanceof af;
        if (adObject == null) {
            bx.b(FlurryFullscreenTakeoverActivity.logTag, StringDecoder.decode(""));
            loaded = false;
        } else {
            adInfo = new il(adObject, launchUrl, secure);
            be adState = adObject.k();
            if (adState == null) {
                bx.b(FlurryFullscreenTakeoverActivity.logTag, StringDecoder.decode(""));
                loaded = false;
            } else {
                // Marks the ad state active; releaseAd later calls a(false).
                adState.a(true);
                attachAdInfo();
                loaded = true;
            }
        }

        if (!loaded) {
            this.finish();
            return;
        }

        String url = this.adInfo.b;
        this.displayMode = ip.a(this, this.adInfo.a, url, this.intentFlag);
        // The mode is mapped through displayModeCases: case 1 hands the URL to the dj helper, case
        // 2 builds the fallback view, case 3 closes without reporting, and any other mode only
        // prepares the container for onStart.
        switch (TakeoverSwitchMaps.displayModeCases[this.displayMode - 1]) {
            case 1: {
                openUrl(url);
                break;
            }
            case 2: {
                activateFallback();
                break;
            }
            case 3: {
                finish();
                return;
            }
            default: {
                ensureContainer();
                break;
            }
        }

        // The launch event is reported and the display timer started for every case except case 3.
        if (adObject != null) {
            reportEvent(dn.aj, Collections.emptyMap());
            this.startTime = SystemClock.elapsedRealtime();
        } else {
            bx.b(FlurryFullscreenTakeoverActivity.logTag, StringDecoder.decode(""));
        }
    }

    @Override
    protected final void onDestroy() {
        super.onDestroy();

        bx.a(3, FlurryFullscreenTakeoverActivity.logTag, StringDecoder.decode(""));
        this.releaseAd();
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        bx.a(3, FlurryFullscreenTakeoverActivity.logTag, StringDecoder.decode(""));
        // Key code 4 is the back key; while a view is shown it handles the key and the event is
        // consumed.
        if (keyCode == 4 && this.currentView != null) {
            this.currentView.onBackKey();
            return true;
        }

        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected final void onPause() {
        super.onPause();

        bx.a(3, FlurryFullscreenTakeoverActivity.logTag, StringDecoder.decode(""));
        if (this.currentView != null) {
            this.currentView.onActivityPause();
        }

        // Takeover ads are stopped and released as soon as the activity is finishing, before
        // onDestroy.
        if (this.isFinishing()) {
            if (this.isTakeoverAd) {
                stopAd();
                releaseAd();
            }
        }
    }

    @Override
    protected final void onRestart() {
        super.onRestart();

        bx.a(3, FlurryFullscreenTakeoverActivity.logTag, StringDecoder.decode(""));
        // Fetches fresh ad info before onStart rebuilds the view.
        if (!this.isFinalState()) {
            this.loadAdInfo();
        }
    }

    @Override
    protected final void onResume() {
        super.onResume();

        bx.a(3, FlurryFullscreenTakeoverActivity.logTag, StringDecoder.decode(""));
        if (this.currentView != null) {
            this.currentView.onActivityResume();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();

        bx.a(3, FlurryFullscreenTakeoverActivity.logTag, StringDecoder.decode(""));
        if (!this.isFinalState()) {
            FlurryAgent.onStartSession(getApplicationContext());

            // Subscribes eventListener under a key from StringDecoder; onStop removes it with the
            // same object.
            bt.a().a(StringDecoder.decode(""), eventListener);

            this.createAdView();
            if (this.currentView != null) {
                this.currentView.onActivityStart();
            }
        }
    }

    @Override
    public final void onStop() {
        super.onStop();

        bx.a(3, FlurryFullscreenTakeoverActivity.logTag, StringDecoder.decode(""));
        // Mirrors onStart: in the final mode neither the session nor the bus subscription was
        // opened here.
        if (!this.isFinalState()) {
            FlurryAgent.onEndSession(getApplicationContext());

            this.stopAd();
            bt.a().a(eventListener);
        }
    }

    // Takes the ad events of the bus and handles them on the main thread.
    static final class AdEventListener implements bs<ic> {
        final FlurryFullscreenTakeoverActivity activity;

        AdEventListener(FlurryFullscreenTakeoverActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void a(ic event) {
            // Each event is wrapped in an AdEventTask and posted to the module's main handler, so
            // the caller's thread never touches the views.
            FlurryAdModule.getInstance().postOnMainHandler(new AdEventTask(this, event));
        }
    }

    // Shows a new ad page or closes the screen.
    static final class AdEventTask extends dg {
        final AdEventListener listener;
        final ic event;

        AdEventTask(AdEventListener listener, ic event) {
            this.listener = listener;
            this.event = event;
        }

        @Override
        public final void a() {
            // The event type is mapped through eventTypeCases: case 1 opens a new page, case 2
            // closes the screen, and other types are ignored.
            int type = this.event.e;
            switch (TakeoverSwitchMaps.eventTypeCases[type - 1]) {
                case 1: {
                    String url = this.event.b;
                    final ab ad = this.event.a;
                    boolean flag = this.event.c;
                    bx.a(3, FlurryFullscreenTakeoverActivity.logTag, new StringBuilder(StringDecoder.decode("")).append(ad.d()).append(StringDecoder.decode("")).append(url).append(StringDecoder.decode("")).append(flag).toString());
                    // The mode is recomputed for the event's ad and URL, using the intent flag
                    // from the launch.
                    this.listener.activity.displayMode = ip.a(this.listener.activity, ad, url, this.listener.activity.intentFlag);
                    switch (TakeoverSwitchMaps.displayModeCases[this.listener.activity.displayMode - 1]) {
                        default: {
                            // For any other mode, the event's ad and URL become the current page
                            // and its view is rebuilt.
                            il newInfo = new il(ad, url, flag);
                            this.listener.activity.adInfo = newInfo;
                            this.listener.activity.adObject = this.listener.activity.adInfo.a;

                            // A new ad info without an ad closes the screen before anything else
                            // is touched.
                            if (this.listener.activity.adObject == null) {
                                bx.b(FlurryFullscreenTakeoverActivity.logTag, StringDecoder.decode(""));
                                this.listener.activity.finish();
                                return;
                            }

                            this.listener.activity.ensureContainer();
                            this.listener.activity.attachAdInfo();
                            // The old view is removed and mustRebuild set so createAdView always
                            // builds a new view for the new page.
                            this.listener.activity.removeAdView();
                            this.listener.activity.mustRebuild = true;
                            this.listener.activity.createAdView();
                            return;
                        }
                        case 1: {
                            FlurryFullscreenTakeoverActivity.openTargetUrl(this.listener.activity, url);
                            return;
                        }
                        case 2: {
                            this.listener.activity.activateFallback();
                            return;
                        }
                        case 3: {
                            this.listener.activity.finish();
                            return;
                        }
                    }
                }

                case 2: {
                    bx.a(FlurryFullscreenTakeoverActivity.logTag, StringDecoder.decode(""));
                    // The shown time is stored before closing; in the final mode the screen stays
                    // open.
                    FlurryFullscreenTakeoverActivity.recordDisplayDuration(this.listener.activity);

                    if (!this.listener.activity.isFinalState()) {
                        this.listener.activity.finish();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }
}
