/*
 * Stand-in for the ad SDK's banner controller: it owns the banner's creative web view, gives it an MRAID controller
 * (started once a page has loaded) and the creative bridge (as the JavaScript interface JS_INTERFACE), shows each
 * ad received in it and hands the bridge's Handler messages to the controller. The bridge's Bundle keys are hidden,
 * so they are read with the same hidden keys.
 */
package com.smaato.soma.bannerutilities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.smaato.soma.AdDownloader;
import com.smaato.soma.AdListener;
import com.smaato.soma.BaseView;
import com.smaato.soma.ReceivedAd;
import com.smaato.soma.internal.AdResponse;
import com.smaato.soma.internal.connector.MraidController;
import com.smaato.soma.internal.connector.WebViewBridge;
import com.smaato.soma.internal.views.CustomWebView;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

public class BannerController implements AdListener, Handler.Callback {
    public static final String JS_INTERFACE = "somaBridge";

    private final BaseView view;
    private final CustomWebView webView;
    private final MraidController controller;

    public BannerController(BaseView view, CustomWebView webView) {
        this.view = view;
        this.webView = webView;
        controller = new MraidController(view.getContext(), view, webView);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView page, String url) {
                controller.startAd();
            }
        });
        webView.addJavascriptInterface(new WebViewBridge(new Handler(Looper.getMainLooper(), this), view.getContext(), this), JS_INTERFACE);
    }

    public BaseView i() {
        return view;
    }

    public View d() {
        return webView;
    }

    @Override
    public void onReceiveAd(AdDownloader downloader, ReceivedAd banner) {
        if (banner instanceof AdResponse) {
            webView.loadDataWithBaseURL(null, ((AdResponse) banner).getContent(), "text/html", "UTF-8", null);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        Bundle data = msg.getData();
        switch (msg.what) {
            case 101:
                controller.expand(data.getBoolean(StringDecoder.decode("")));
                return true;
            case 102:
                controller.close();
                return true;
            case 103:
                controller.resize(data.getInt(StringDecoder.decode("")), data.getInt(StringDecoder.decode("")),
                        data.getInt(StringDecoder.decode("")), data.getInt(StringDecoder.decode("")),
                        data.getString(StringDecoder.decode("")), data.getBoolean(StringDecoder.decode("")));
                return true;
            case 106:
                controller.setOrientationProperties(data.getBoolean(StringDecoder.decode("")), data.getString(StringDecoder.decode("")));
                return true;
            case 107:
                controller.setCloseButtonHidden(data.getBoolean(StringDecoder.decode("")));
                return true;
            case 108:
                controller.fireErrorEvent(data.getString(StringDecoder.decode("")), data.getString(StringDecoder.decode("")));
                return true;
            default:
                return false;
        }
    }
}
