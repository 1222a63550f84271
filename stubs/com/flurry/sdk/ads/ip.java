// Stand-in for the ads SDK's display-mode picker: no ad closes (f); no URL shows the ad's own view (a); a
// video plays (b); a web page opens in a Custom Tab (d), or in the in-app browser (e) when the flag says no
// tab; another app's link is handed to that app and the screen closes (f).
package com.flurry.sdk.ads;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;

import java.net.URLConnection;

public final class ip {
    public static int a(Context context, ab ad, String url, Boolean customTab) {
        if (ad == null) {
            return a.f;
        }
        if (TextUtils.isEmpty(url)) {
            return a.a;
        }
        String type = URLConnection.guessContentTypeFromName(url);
        if (type != null && type.startsWith("video/")) {
            return a.b;
        }
        if (URLUtil.isNetworkUrl(url)) {
            return Boolean.FALSE.equals(customTab) ? a.e : a.d;
        }
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException none) {
            // nothing opens it
        }
        return a.f;
    }

    // the modes: the ad's view, video, full video player, Custom Tab, in-app browser, none
    public static final class a {
        public static final int a = 1;
        public static final int b = 2;
        public static final int c = 3;
        public static final int d = 4;
        public static final int e = 5;
        public static final int f = 6;
    }
}
