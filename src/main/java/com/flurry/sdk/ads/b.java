/*
 * Static helpers that read from shared singletons: a value from bq, a field of the ck instance,
 * and the id table from bs re-keyed by kind.
 */
package com.flurry.sdk.ads;

import android.annotation.SuppressLint;

import com.flurry.sdk.bq;
import com.flurry.sdk.bs;
import com.flurry.sdk.ca;
import com.flurry.sdk.ck;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public abstract class b {
    public static final class c {
        public static Long a() {
            bq.a();
            return bq.d();
        }
    }

    /**
     * Returns null when ck has no instance, instead of failing.
     */
    public static String a() {
        ck instance = ck.a();
        if (instance != null) {
            return instance.b;
        }
        return null;
    }

    public static final class a {
        public interface a_2 {
            void a();
        }

        @SuppressLint("UseSparseArrays")
        public static Map<Integer, byte[]> a() {
            Map unmodifiableMap = Collections.unmodifiableMap(bs.a().ids);
            HashMap hashMap = new HashMap(unmodifiableMap.size());
            for (Map.Entry entry : (Set<Map.Entry>) unmodifiableMap.entrySet()) {
                hashMap.put(((ca) entry.getKey()).kind, entry.getValue());
            }
            return hashMap;
        }
    }

    public static final class b_2 {
        public interface a {
            void a();
        }
    }
}
