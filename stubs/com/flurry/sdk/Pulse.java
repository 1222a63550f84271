// Stand-ins for the analytics SDK's remote-config parts: the config (af) with its callbacks section (ad),
// templates (ac) and triggers (ai, aj); the config request's payload (ae with ab, ah, ag, ak, al, ao);
// the cached answer (aq); URL templates (ar); a multimap (cq); the session start time (au); a callback
// batch (av), its status (ax) and origin (bd).
package com.flurry.sdk;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class af {
    long b, c;
    ad e;
    a f;

    static final class a {
        boolean b;
    }
}

final class ad {
    List<ac> a;
    int b, c, d;
    String e;
}

final class ac {
    long a, j;
    String b, e, f, h;
    List<ai> c;
    int d, g, i;
}

class ai {
    String a;
    ac b;
}

final class aj extends ai {
    String c;
    String[] d;
}

final class ae {
    String a, b, c, f;
    long d;
    int e;
    boolean g;
    ah h;
    List<ag> i;
    al j;
    ao k;
}

final class ab {
    String a, b, c, d, e, f;
}

final class ah {
    ab a;
}

final class ag {
    int a;
    String b;
}

final class ak {
    double a, b;
    float c;
}

final class al {
    ak a;
}

final class ao {
    String a;
}

final class aq {
    long a;
    boolean b;
    byte[] c;

    static final class a implements dw<aq> {
        @Override
        public void a(OutputStream out, aq value) throws IOException {
            DataOutputStream data = new DataOutputStream(out);
            data.writeLong(value.a);
            data.writeBoolean(value.b);
            data.writeInt(value.c.length);
            data.write(value.c);
        }

        @Override
        public aq a(InputStream in) throws IOException {
            DataInputStream data = new DataInputStream(in);
            aq value = new aq();
            value.a = data.readLong();
            value.b = data.readBoolean();
            value.c = new byte[data.readInt()];
            data.readFully(value.c);
            return value;
        }
    }
}

// Fills "{name}" places of a template.
final class ar {
    String a(String template, Map<String, String> values) {
        for (Map.Entry<String, String> value : values.entrySet()) {
            template = template.replace("{" + value.getKey() + "}", value.getValue());
        }
        return template;
    }
}

final class cq<K, V> {
    private final Map<K, List<V>> b = new HashMap<>();

    void a() {
        this.b.clear();
    }

    void a(K key, V value) {
        if (!this.b.containsKey(key)) {
            this.b.put(key, new ArrayList<V>());
        }
        this.b.get(key).add(value);
    }

    List<V> a(K key) {
        return this.b.get(key);
    }
}

final class au {
    static long sessionStart;
}

// A callback to send: its template's name and id, URL, expiry, attempts and redirects allowed, retry
// delay, method (1: POST with the body) and signature; its report batch and the entries of its tries
// (kept with it by aw's serializer).
final class av extends dm {
    final String l, k, d;
    final long a, h;
    final int b, c, e;
    String r;
    ReportBatch g;
    boolean m;
    final List<aw> f = new ArrayList<>();

    av(String name, long id, String url, long expiresAt, int maxTries, int maxRetries, int maxRedirects,
       long retryDelay, int method, String body, String signature) {
        this.l = name;
        this.q = name;
        this.a = id;
        this.r = url;
        this.n = expiresAt;
        this.s = maxTries;
        this.b = maxRetries;
        this.c = maxRedirects;
        this.h = retryDelay;
        this.e = method;
        this.k = body;
        this.d = signature;
    }

    void b() {
        if (this.g != null) {
            this.g.markEntryComplete();
        }
    }

    static final class a implements dw<av> {
        @Override
        public void a(OutputStream out, av value) throws IOException {
            DataOutputStream data = new DataOutputStream(out);
            data.writeUTF(value.l);
            data.writeLong(value.a);
            data.writeUTF(value.r);
            data.writeLong(value.n);
            data.writeInt(value.s);
            data.writeInt(value.b);
            data.writeInt(value.c);
            data.writeLong(value.h);
            data.writeInt(value.e);
            data.writeUTF(value.k != null ? value.k : "");
            data.writeUTF(value.d != null ? value.d : "");
            data.writeInt(value.p);
            new dv<>(new aw.a()).a(out, value.f);
        }

        @Override
        public av a(InputStream in) throws IOException {
            DataInputStream data = new DataInputStream(in);
            av value = new av(data.readUTF(), data.readLong(), data.readUTF(), data.readLong(), data.readInt(),
                    data.readInt(), data.readInt(), data.readLong(), data.readInt(), data.readUTF(), data.readUTF());
            value.p = data.readInt();
            for (Object entry : new dv<>(new aw.a()).a(in)) {
                ((aw) entry).l = value;
                value.f.add((aw) entry);
            }
            return value;
        }
    }
}

// status of a callback's try: succeeded (a), failed (b), given up (c), pending (d)
final class ax {
    static final ax d = new ax(0), a = new ax(1), b = new ax(2), c = new ax(3);
    final int e;

    private ax(int code) {
        this.e = code;
    }

    static ax a(int code) {
        for (ax status : new ax[]{d, a, b, c}) {
            if (status.e == code) {
                return status;
            }
        }
        return d;
    }
}

// where a report batch comes from: three fixed triggers (a, b, c) or another event (d)
final class bd {
    static final bd a = new bd(1), b = new bd(2), c = new bd(3), d = new bd(4);
    final int e;

    private bd(int code) {
        this.e = code;
    }

    static bd a(int code) {
        for (bd origin : new bd[]{a, b, c, d}) {
            if (origin.e == code) {
                return origin;
            }
        }
        return d;
    }
}
