package com.android.billingclient.a;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

public final class a {
    public static final String a = StringDecoder.decode("");
    public static final String b = StringDecoder.decode("");
    public static final String c = StringDecoder.decode("");
    public static final String d_3 = StringDecoder.decode("");
    public static final String e = StringDecoder.decode("");
    public static final String f = StringDecoder.decode("");
    public static final String g = StringDecoder.decode("");
    public static final String h = StringDecoder.decode("");
    private static final String l = StringDecoder.decode("");
    private static final String m = StringDecoder.decode("");
    private static final String n = StringDecoder.decode("");
    public static final String i = StringDecoder.decode("");
    public static final String j = StringDecoder.decode("");
    public static int k = Runtime.getRuntime().availableProcessors();

    public static int a(Intent intent, String tag) {
        if (intent == null) {
            b(l, StringDecoder.decode(""));
            return 6;
        }
        return a(intent.getExtras(), tag);
    }

    public static int a(Bundle bundle, String tag) {
        String message;
        if (bundle == null) {
            message = StringDecoder.decode("");
        } else {
            Object obj = bundle.get(a);
            if (obj == null) {
                a(tag, StringDecoder.decode(""));
                return 0;
            }
            if (obj instanceof Integer) {
                return ((Integer) obj).intValue();
            }
            message = StringDecoder.decode("") + obj.getClass().getName();
        }
        b(tag, message);
        return 6;
    }

    public static void a(String tag, String message) {
        if (Log.isLoggable(tag, 2)) {
            Log.v(tag, message);
        }
    }

    public static void b(String tag, String message) {
        if (Log.isLoggable(tag, 5)) {
            Log.w(tag, message);
        }
    }
}
