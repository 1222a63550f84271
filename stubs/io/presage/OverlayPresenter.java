/*
 * Stand-in for the SDK's presenter of the shown ad's web view: show(url, view) keeps the ad's URL as the view's tag
 * and gives the view its client (Bridge, an InterceptingWebViewClient), which hands the messages of the ad's script to
 * Messages (a JsMessageHandler): a redirect opens its URL with IntentLauncher, a toggle shows or hides the close
 * button. Back goes back in the ad's pages first.
 */
package io.presage;

import android.content.Context;

import io.presage.interstitial.ui.InterstitialActivity;

public final class OverlayPresenter {
    public static final Companion companion = new Companion();
    private final InterstitialActivity activity;
    private AdWebView view;

    private OverlayPresenter(InterstitialActivity activity) {
        this.activity = activity;
    }

    public void show(String url, AdWebView view) {
        this.view = view;
        view.setTag(url);
        view.setClientAdapter(new Bridge(view, new Messages(activity, view)));
    }

    public void release() {
        if (view != null) {
            view.setClientAdapter(null);
        }
    }

    public boolean canGoBack() {
        if (view != null && view.canGoBack()) {
            view.goBack();
            return false;
        }
        return true;
    }

    public void onCloseRequested() {
        if (view != null) {
            view.onPause();
        }
    }

    public static final class Companion {

        private Companion() {
        }

        public static OverlayPresenter create(InterstitialActivity activity, AdData ad, AdContainer container) {
            return new OverlayPresenter(activity);
        }
    }

    static final class Bridge extends InterceptingWebViewClient {
        private final AdWebView view;
        private final ScriptMessageHandler messages;

        Bridge(AdWebView view, ScriptMessageHandler messages) {
            super((byte) 0);
            this.view = view;
            this.messages = messages;
        }

        @Override
        public void onUrlIntercepted(String url) {
            messages.tryHandle(url, view, null);
        }

        @Override
        public void onPageReady() {
            view.setVisibility(AdWebView.VISIBLE);
        }
    }

    static final class Messages extends JsMessageHandler {
        private final Context context;
        private final AdWebView view;

        Messages(Context context, AdWebView view) {
            super(new ScriptResponder());
            this.context = context;
            this.view = view;
        }

        @Override
        public void onRedirect(String url) {
            IntentLauncher.openUrl(context, url);
        }

        @Override
        public void onToggle(boolean active) {
            view.setShowSdkCloseButton(active);
        }
    }
}
