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
    private static fa b = new fa();

    private fa() {
    }

    public static void a(final FlurryPrivacySession.Request request) {
        final fa instance = fa.b;
        ck.a().b(new eo() {
            @Override
            public final void a() {
                HashMap hashMap = new HashMap();
                hashMap.put(StringDecoder.decode(""), request.verifier);
                HashMap hashMap2 = new HashMap();
                String d = bs.a().d();
                if (d != null) {
                    hashMap2.put(StringDecoder.decode(""), d);
                }
                String str2 = bs.a().b;
                if (str2 != null) {
                    hashMap2.put(StringDecoder.decode(""), str2);
                }
                hashMap.putAll(hashMap2);
                HashMap hashMap3 = new HashMap();
                byte[] e = bs.a().e();
                if (e != null) {
                    hashMap3.put(StringDecoder.decode(""), em.a(e));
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
                hashMap4.put(deviceKey, cb.a(context));
                hashMap.putAll(hashMap4);
                di httpRequest = new di();
                httpRequest.g = StringDecoder.decode("");
                httpRequest.h = dk.a.c;
                httpRequest.a(StringDecoder.decode(""), StringDecoder.decode(""));
                httpRequest.b = new JSONObject(hashMap).toString();
                httpRequest.d = new dx();
                httpRequest.c = new dx();
                httpRequest.a = new di.a() {
                    @Override
                    public final void a(di httpRequest2, Object response) {
                        String str4 = (String) response;
                        try {
                            int i = httpRequest2.q;
                            if (i != HttpURLConnection.HTTP_OK) {
                                db.e(fa.logTag, StringDecoder.decode("") + i);
                                if (request.callback != null) {
                                    request.callback.failure();
                                    return;
                                }
                                return;
                            }
                            JSONObject jSONObject = new JSONObject(str4);
                            FlurryPrivacySession.a aVar = new FlurryPrivacySession.a(jSONObject.getString(StringDecoder.decode("")), jSONObject.getLong(StringDecoder.decode("")), request);
                            Context context2 = ck.a().a;
                            // Prefer Custom Tabs; otherwise open the URL with a plain view intent
                            if (ex.a(context2)) {
                                ex.a(context2, new CustomTabsIntent.Builder().setShowTitle(true).build(), Uri.parse(aVar.a.toString()), new ex.a() {
                                    @Override
                                    public final void a() {
                                        fa.b(context2, aVar);
                                    }
                                });
                            } else {
                                fa.b(context2, aVar);
                            }
                            if (request.callback != null) {
                                request.callback.success();
                            }
                        } catch (JSONException e2) {
                            db.b(fa.logTag, StringDecoder.decode(""), e2);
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

    static void b(Context context, FlurryPrivacySession.a aVar) {
        Intent intent = new Intent(StringDecoder.decode(""), aVar.a);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
