/*
 * Stand-in for the SDK's downloads from an ad: a download is opened by IntentLauncher in an app that can take it.
 */
package io.presage;

import android.content.Context;
import android.webkit.DownloadListener;

public final class DownloadHandler implements DownloadListener {
    private final Context context;

    public DownloadHandler(Context context) {
        this.context = context;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long length) {
        IntentLauncher.openUrl(context, url);
    }
}
