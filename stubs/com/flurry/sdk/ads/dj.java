// Stand-in for the ads SDK's Custom Tabs helper: binds to the browser that serves Custom Tabs (a.a() once
// bound, a.b() when there is none or it goes away), opens a page in it for a result (request 100), calling
// the given b when it cannot, and unbinds.
package com.flurry.sdk.ads;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsServiceConnection;

public final class dj {
    public a a;
    public c b;
    private String d;
    private CustomTabsServiceConnection e;

    public void a(Activity activity) {
        this.d = CustomTabsClient.getPackageName(activity, null);
        if (this.d != null) {
            this.e = new CustomTabsServiceConnection() {
                @Override
                public void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client) {
                    if (a != null) {
                        a.a();
                    }
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    if (a != null) {
                        a.b();
                    }
                }
            };
            if (CustomTabsClient.bindCustomTabsService(activity, this.d, this.e)) {
                return;
            }
            this.e = null;
        }
        if (this.a != null) {
            this.a.b();
        }
    }

    public void b(Activity activity) {
        if (this.e != null) {
            activity.unbindService(this.e);
            this.e = null;
        }
    }

    public void a(Activity activity, Uri uri, b failed) {
        CustomTabsIntent tabs = new CustomTabsIntent.Builder().build();
        tabs.intent.setData(uri).setPackage(this.d);
        try {
            activity.startActivityForResult(tabs.intent, 100, tabs.startAnimationBundle);
        } catch (ActivityNotFoundException none) {
            failed.a();
        }
    }

    public interface a {
        void a();

        void b();
    }

    public interface b {
        void a();
    }

    // the tab's navigation listener
    public interface c {
    }
}
