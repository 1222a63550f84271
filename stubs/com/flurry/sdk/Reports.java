// Stand-ins for the analytics SDK's session-report parts: the report's builder (bm), an error entry (bg)
// and its payload (v), an event counter (bh), an event (bi), the envelope of the reports sent (bj), and
// the reader of the older report file (aa).
package com.flurry.sdk;

import android.location.Location;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;

final class bm {
    String a, f, g, i, j, m, A;
    long b, c, d;
    Map<String, String> e, h;
    int k, l, o, y;
    int p, r, x;
    Long q;
    boolean s, w;
    Location n;
    Map<String, bh> t;
    List<bi> u;
    List<String> v;
    List<bg> z;
}

final class v {
    String a, b, c;
    Object d, e, f;
    List<es> g;
}

final class bg {
    private final int d;
    private final long e;
    private final String f, g;
    private final Object h;
    String a, b, c;
    private List<es> i;

    bg(int id, long time, String type, String message, String errorClass, Object error, Object extra, Object more) {
        this.d = id;
        this.e = time;
        this.a = type;
        this.f = message;
        this.g = errorClass;
        this.h = error;
    }

    void a(List<es> records) {
        this.i = records;
    }

    // an uncaught crash is sent whatever the size
    boolean b() {
        return this.h instanceof Throwable;
    }

    byte[] a() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeShort(this.d);
            out.writeLong(this.e);
            out.writeUTF(this.a != null ? this.a : "");
            out.writeUTF(this.f != null ? this.f : "");
            out.writeUTF(this.g != null ? this.g : "");
            out.writeUTF(this.h != null ? String.valueOf(this.h) : "");
            out.writeUTF(this.b != null ? this.b : "");
            out.writeUTF(this.c != null ? this.c : "");
            out.writeShort(this.i != null ? this.i.size() : 0);
            for (es record : this.i != null ? this.i : java.util.Collections.<es>emptyList()) {
                out.writeUTF(record.a);
            }
            return bytes.toByteArray();
        } catch (IOException e) {
            return new byte[0];
        }
    }
}

final class bh {
    int a;
}

final class bi {
    private final int e;
    private final long f;
    private Map<String, String> g;
    final String a;
    final boolean b;
    boolean c;
    long duration;

    bi(int id, String name, Map<String, String> params, long offset, boolean timed) {
        this.e = id;
        this.a = name;
        this.g = new HashMap<>(params);
        this.f = offset;
        this.b = timed;
    }

    // ends a timed event at the given offset into the session
    void a(long offset) {
        this.c = true;
        this.duration = offset - this.f;
    }

    Map<String, String> a() {
        return this.g;
    }

    void a(Map<String, String> params) {
        this.g.putAll(params);
    }

    void b(Map<String, String> params) {
        this.g = new HashMap<>(params);
    }

    byte[] b() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeShort(this.e);
            out.writeUTF(this.a);
            out.writeShort(this.g.size());
            for (Map.Entry<String, String> param : this.g.entrySet()) {
                out.writeUTF(param.getKey());
                out.writeUTF(param.getValue());
            }
            out.writeLong(this.f);
            out.writeLong(this.duration);
            return bytes.toByteArray();
        } catch (IOException e) {
            return new byte[0];
        }
    }
}

final class bj {
    final byte[] a;

    bj(String apiKey, String deviceId, boolean flag, boolean trackingAllowed, long firstTime, long sessionTime,
       List<bl> reports, Map<ca, byte[]> ids, Object uptime, Map<String, List<String>> launchExtras,
       Map<String, String> origins, long now, eh settings, boolean background) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeShort(1);
        out.writeUTF(apiKey);
        out.writeUTF(deviceId);
        out.writeBoolean(flag);
        out.writeBoolean(trackingAllowed);
        out.writeBoolean(background);
        out.writeLong(firstTime);
        out.writeLong(sessionTime);
        out.writeLong(now);
        out.writeLong((Long) uptime);
        out.writeShort(ids.size());
        for (Map.Entry<ca, byte[]> id : ids.entrySet()) {
            out.writeShort(id.getKey().kind);
            out.writeShort(id.getValue().length);
            out.write(id.getValue());
        }
        out.writeShort(launchExtras.size());
        for (Map.Entry<String, List<String>> extra : launchExtras.entrySet()) {
            out.writeUTF(extra.getKey());
            out.writeUTF(extra.getValue().isEmpty() ? "" : extra.getValue().get(0));
        }
        out.writeShort(origins.size());
        for (Map.Entry<String, String> origin : origins.entrySet()) {
            out.writeUTF(origin.getKey());
            out.writeUTF(origin.getValue());
        }
        out.writeShort(reports.size());
        for (bl report : reports) {
            out.writeInt(report.a.length);
            out.write(report.a);
        }
        CRC32 crc = new CRC32();
        crc.update(bytes.toByteArray());
        out.writeInt((int) crc.getValue());
        this.a = bytes.toByteArray();
    }
}

final class aa {
    static bp a(File file) {
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            return (bp) new bp.a().a(in);
        } catch (IOException e) {
            return null;
        } finally {
            em.a(in);
        }
    }
}
