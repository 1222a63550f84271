// Stand-in for the analytics service's privacy-dashboard session: the request (verifier, context and
// callback) and the dashboard's page with its expiry.
package com.flurry.android;

import android.content.Context;
import android.net.Uri;

public final class FlurryPrivacySession {

    public static final class Request {
        public final Context context;
        public final String verifier;
        public final Callback callback;

        public Request(Context context, String verifier, Callback callback) {
            this.context = context;
            this.verifier = verifier;
            this.callback = callback;
        }
    }

    public interface Callback {
        void success();

        void failure();
    }

    public static final class a {
        public final Uri a;
        public final long b;
        public final Request c;

        public a(String url, long expiresIn, Request request) {
            this.a = Uri.parse(url);
            this.b = expiresIn;
            this.c = request;
        }
    }
}
