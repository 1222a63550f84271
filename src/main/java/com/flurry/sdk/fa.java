/*
 * Sends a privacy dashboard request and opens the page it returns. The request's verifier, the
 * device identifiers available from bs and ck, and app details from the context are merged into
 * one JSON body. The HTTP call is built as a di and queued through cg together with the shared fa
 * instance. On HTTP 200 the JSON reply becomes a FlurryPrivacySession.a, which opens in a Custom
 * Tab when ex allows it and otherwise through a plain view intent. Any other status code, or a
 * reply that is not valid JSON, ends in the request's failure callback.
 */
package com.flurry.sdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsIntent;

import com.flurry.android.FlurryPrivacySession;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class fa {
    static final String logTag = "";
    /**
     * Single shared instance, handed to cg along with each queued request.
     */
    private static fa b = new fa();

    private fa() {
    }

    public static void a(final FlurryPrivacySession.Request request) {
        final fa instance = fa.b;
        // All the building and sending happens inside an eo task given to ck.a().b, not directly
        // in the caller.
        ck.a().b(new eo() {
            @Override
            public final void a() {
                HashMap hashMap = new HashMap();
                hashMap.put(StringDecoder.decode(""), request.verifier);
                HashMap hashMap2 = new HashMap();
                String advertisingId = bs.a().d();
                // An identifier that is null is left out of the body rather than sent as a null
                // value.
                if (advertisingId != null) {
                    hashMap2.put(StringDecoder.decode(""), advertisingId);
                }
                String androidId = bs.a().b;
                if (androidId != null) {
                    hashMap2.put(StringDecoder.decode(""), androidId);
                }
                // The maps are merged one after another, so a key repeated in a later map replaces
                // the earlier value.
                hashMap.putAll(hashMap2);
                HashMap hashMap3 = new HashMap();
                // The byte identifier is converted with em.a before it goes into the body.
                byte[] hashedId = bs.a().e();
                if (hashedId != null) {
                    hashMap3.put(StringDecoder.decode(""), em.a(hashedId));
                }
                hashMap3.put(StringDecoder.decode(""), ck.a().b);
                hashMap.putAll(hashMap3);
                Context context = request.context;
                HashMap hashMap4 = new HashMap();
                hashMap4.put(StringDecoder.decode(""), StringDecoder.decode(""));
                hashMap4.put(StringDecoder.decode(""), StringDecoder.decode(""));
                hashMap4.put(StringDecoder.decode(""), context.getPackageName());
                String deviceKey = StringDecoder.decode("");
                cb.a();
                // cb.a() is called before cb.a(context) supplies the value for this key.
                hashMap4.put(deviceKey, cb.a(context));
                hashMap.putAll(hashMap4);
                di httpRequest = new di();
                httpRequest.g = StringDecoder.decode("");
                httpRequest.h = dk.a.c;
                httpRequest.a(StringDecoder.decode(""), StringDecoder.decode(""));
                // The merged map becomes the request body as a JSON string.
                httpRequest.b = new JSONObject(hashMap).toString();
                httpRequest.d = new dx();
                httpRequest.c = new dx();
                // Handles the finished call; the response is cast to String, so the body must
                // arrive as text.
                httpRequest.a = new di.a() {
                    @Override
                    public final void a(di completedRequest, Object response) {
                        String body = (String) response;
                        try {
                            int responseCode = completedRequest.q;
                            // Any status other than 200, even another 2xx code, counts as failure
                            // and is logged with the code.
                            if (responseCode != HttpURLConnection.HTTP_OK) {
                                db.e(fa.logTag, StringDecoder.decode("") + responseCode);
                                if (request.callback != null) {
                                    request.callback.failure();
                                    return;
                                }
                                return;
                            }
                            JSONObject json = new JSONObject(body);
                            // getString and getLong throw JSONException when a field is missing or
                            // has the wrong type, which sends control to the catch below and the
                            // failure callback.
                            FlurryPrivacySession.a dashboard = new FlurryPrivacySession.a(json.getString(StringDecoder.decode("")), json.getLong(StringDecoder.decode("")), request);
                            Context appContext = ck.a().a;
                            // Prefer Custom Tabs; otherwise open the URL with a plain view intent
                            if (ex.a(appContext)) {
                                // The ex.a callback runs the same plain-intent path that is used
                                // when the check fails.
                                ex.a(appContext, new CustomTabsIntent.Builder().setShowTitle(true).build(), Uri.parse(dashboard.a.toString()), new ex.a() {
                                    @Override
                                    public final void a() {
                                        fa.b(appContext, dashboard);
                                    }
                                });
                            } else {
                                fa.b(appContext, dashboard);
                            }
                            // Success is signalled as soon as the page has been launched or handed
                            // to ex, not after it is shown.
                            if (request.callback != null) {
                                request.callback.success();
                            }
                        } catch (JSONException e) {
                            db.b(fa.logTag, StringDecoder.decode(""), e);
                            if (request.callback != null) {
                                request.callback.failure();
                            }
                        }
                    }
                };
                cg.a().a(instance, httpRequest);
            }
        });
    }

    /**
     * Opens the dashboard's a value with an intent whose action comes from StringDecoder.
     */
    static void b(Context context, FlurryPrivacySession.a dashboard) {
        Intent intent = new Intent(StringDecoder.decode(""), dashboard.a);
        // Needed because the context passed in is the application context from ck, not an
        // Activity, and Android requires a new task to start an activity from such a context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
