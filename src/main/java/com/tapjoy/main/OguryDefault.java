/*
 * Wraps the Ogury consent manager and the Presage interstitial SDK behind one shared instance that
 * is created on the first getInstance call. init stores the activity and debug flag, then asks for
 * consent under MoPubAd.adTag. When consent completes, it starts Presage and loads a first
 * interstitial on the main thread. loadInterstitial lazily builds the interstitial and one
 * reusable callback, and that callback forwards load results to an optional OguryLoadInterface.
 * showInterstitial either shows a ready ad or starts a load.
 */
package com.tapjoy.main;

import android.app.Activity;
import android.util.Log;

import com.ads.module.MoPubAd;
import com.ogury.consent.manager.ConsentListener;
import com.ogury.consent.manager.ConsentManager;
import com.ogury.consent.manager.util.consent.ConsentException;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

import io.presage.Presage;
import io.presage.interstitial.PresageInterstitial;
import io.presage.interstitial.PresageInterstitialCallback;

public class OguryDefault {
    private static OguryDefault instance;
    /**
     * checkInterstitialAndInit reads this field when it first builds the interstitial, so
     * loadInterstitial needs init to have run first.
     */
    private Activity activity;
    private PresageInterstitial interstitial;
    /**
     * Built once and attached again on every load, so all loads report to the same listener.
     */
    private PresageInterstitialCallback interstitialCallback;
    private boolean isDebugMode;
    /**
     * May be null or set at any time; each relay checks it before calling.
     */
    private OguryLoadInterface oguryLoadInterface;

    /**
     * Three failure events (error, not loaded, not available) map to onAdFail. Available and
     * loaded both map to onAdLoaded, so the listener cannot tell those two apart. Closed and
     * displayed do not reach the listener.
     */
    private void checkCallbackAndInitCallBack() {
        if (this.interstitialCallback == null) {
            this.interstitialCallback = new PresageInterstitialCallback() {
                @Override
                public void onAdError(int errorCode) {
                    if (OguryDefault.this.oguryLoadInterface != null) {
                        OguryDefault.this.oguryLoadInterface.onAdFail();
                    }
                    // The SDK error code is appended to the log text. For example, code 3 ends the
                    // message with "3".
                    OguryDefault.this.logInfo(StringDecoder.decode("") + errorCode);
                }

                @Override
                public void onAdAvailable() {
                    if (OguryDefault.this.oguryLoadInterface != null) {
                        OguryDefault.this.oguryLoadInterface.onAdLoaded();
                    }
                    OguryDefault.this.logInfo(StringDecoder.decode(""));
                }

                @Override
                public void onAdLoaded() {
                    if (OguryDefault.this.oguryLoadInterface != null) {
                        OguryDefault.this.oguryLoadInterface.onAdLoaded();
                    }
                    OguryDefault.this.logInfo(StringDecoder.decode(""));
                }

                @Override
                public void onAdClosed() {
                    OguryDefault.this.logInfo(StringDecoder.decode(""));
                }

                @Override
                public void onAdNotLoaded() {
                    if (OguryDefault.this.oguryLoadInterface != null) {
                        OguryDefault.this.oguryLoadInterface.onAdFail();
                    }
                    OguryDefault.this.logInfo(StringDecoder.decode(""));
                }

                @Override
                public void onAdDisplayed() {
                    OguryDefault.this.logInfo(StringDecoder.decode(""));
                    // Loading again right after display means a later showInterstitial call can
                    // find a fresh ad ready instead of returning false.
                    OguryDefault.this.loadInterstitial();
                }

                @Override
                public void onAdNotAvailable() {
                    if (OguryDefault.this.oguryLoadInterface != null) {
                        OguryDefault.this.oguryLoadInterface.onAdFail();
                    }
                    OguryDefault.this.logInfo(StringDecoder.decode(""));
                }
            };
        }
    }

    /**
     * The interstitial is created only once. If init later passes a different activity, an
     * existing interstitial keeps the one it was built with.
     */
    private void checkInterstitialAndInit() {
        if (this.interstitial == null) {
            this.interstitial = new PresageInterstitial(this.activity);
        }
    }

    /**
     * The first call creates the object, and every later call returns that same object.
     */
    public static OguryDefault getInstance() {
        if (instance == null) {
            synchronized (OguryDefault.class) {
                instance = new OguryDefault();
            }
        }
        return instance;
    }

    /**
     * Nothing is written unless init was called with isDebugMode true.
     */
    private void logInfo(String str) {
        if (this.isDebugMode) {
            Log.i(StringDecoder.decode(""), str);
        }
    }

    /**
     * Any throwable from the consent request is swallowed, so a failed init leaves Presage
     * unstarted without telling the caller.
     */
    public void init(Activity activity, boolean isDebugMode) {
        try {
            this.activity = activity;
            this.isDebugMode = isDebugMode;
            ConsentManager.ask(this.activity, MoPubAd.adTag, new ConsentListener() {
                @Override
                public void onComplete(ConsentManager.Answer answer) {
                    try {
                        // The SDK is started from the main thread rather than from whichever
                        // thread delivers the consent answer.
                        com.pelvatix.ads.net.ThreadUtil.postToMainThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (OguryDefault.this.isDebugMode) {
                                        Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
                                    }
                                    // Presage is started before the first load so that the load
                                    // runs against a started SDK.
                                    Presage.getInstance().start(MoPubAd.adTag, OguryDefault.this.activity);
                                    OguryDefault.this.loadInterstitial();
                                } catch (Exception ignored) {
                                }
                            }
                        });
                    } catch (Exception ignored) {
                    }
                }

                @Override
                public void onError(final ConsentException consentException) {
                    try {
                        com.pelvatix.ads.net.ThreadUtil.postToMainThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (OguryDefault.this.isDebugMode) {
                                        Log.e(StringDecoder.decode(""), StringDecoder.decode(""), consentException);
                                    }
                                    // On a consent error, Presage is still started but nothing is
                                    // loaded. The first load then waits for a showInterstitial or
                                    // loadInterstitial call, and that showInterstitial returns
                                    // false.
                                    Presage.getInstance().start(MoPubAd.adTag, OguryDefault.this.activity);
                                } catch (Exception ignored) {
                                }
                            }
                        });
                    } catch (Exception ignored) {
                    }
                }
            });
        } catch (Throwable ignored) {
        }
    }

    /**
     * The steps run in order: create the interstitial, create the callback, attach it, then load.
     * Any exception along the way is dropped without notifying the listener.
     */
    public void loadInterstitial() {
        try {
            checkInterstitialAndInit();
            checkCallbackAndInitCallBack();
            this.interstitial.setInterstitialCallback(this.interstitialCallback);
            this.interstitial.load();
        } catch (Exception ignored) {
        }
    }

    public void onDestroy() {
        // Only the activity reference is cleared, and an interstitial already built keeps its own.
        this.activity = null;
    }

    public void setOguryLoadInterface(OguryLoadInterface oguryLoadInterface) {
        this.oguryLoadInterface = oguryLoadInterface;
    }

    /**
     * Returns true only when a loaded ad was shown. In every other case it starts a load and
     * returns false, so callers must retry later to show an ad.
     */
    public boolean showInterstitial() {
        try {
            if (this.interstitial == null) {
                loadInterstitial();
                return false;
            } else if (this.interstitial.isLoaded()) {
                this.interstitial.show();
                return true;
            } else {
                loadInterstitial();
                return false;
            }
        } catch (Exception ignored) {
            return false;
        }
    }

    public interface OguryLoadInterface {
        void onAdFail();

        void onAdLoaded();
    }
}
