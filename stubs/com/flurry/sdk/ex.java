// Stand-in for the analytics SDK's Custom Tabs helper: whether a browser that serves Custom Tabs is
// installed, and opening a page in one, falling back to the given handler when it cannot.
package com.flurry.sdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;

final class ex {
    static boolean a(Context context) {
        return CustomTabsClient.getPackageName(context, null) != null;
    }

    static void a(Context context, CustomTabsIntent tabs, Uri uri, a fallback) {
        String browser = CustomTabsClient.getPackageName(context, null);
        if (browser == null) {
            fallback.a();
            return;
        }
        tabs.intent.setPackage(browser);
        tabs.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        tabs.launchUrl(context, uri);
    }

    interface a {
        void a();
    }
}
