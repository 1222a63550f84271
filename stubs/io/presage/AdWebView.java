/*
 * Stand-in for the SDK's web view of an ad: set up by WebViewConfigurator; setClientAdapter(adapter) makes the adapter
 * its client (none: a plain one); the ad's script may hide the SDK's close button.
 */
package io.presage;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class AdWebView extends WebView {
    private boolean showSdkCloseButton = true;

    public AdWebView(Context context) {
        super(context);
        WebViewConfigurator.applySettings(this);
    }

    public void setClientAdapter(ClientAdapter adapter) {
        setWebViewClient(adapter != null ? adapter : new WebViewClient());
    }

    public boolean getShowSdkCloseButton() {
        return showSdkCloseButton;
    }

    public void setShowSdkCloseButton(boolean show) {
        showSdkCloseButton = show;
    }
}
