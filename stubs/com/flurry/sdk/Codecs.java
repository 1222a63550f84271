// Stand-ins for the analytics SDK's serializers: a list of values (dv), gzip around another (du),
// raw bytes (ds), UTF-8 text (dx), and a named codec with its checksums (dg).
package com.flurry.sdk;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

final class dv<T> implements dw<List<T>> {
    private final dw<T> a;

    dv(dw<T> item) {
        this.a = item;
    }

    @Override
    public void a(OutputStream out, List<T> values) throws IOException {
        DataOutputStream data = new DataOutputStream(out);
        data.writeInt(values == null ? 0 : values.size());
        if (values != null) {
            for (T value : values) {
                this.a.a(out, value);
            }
        }
        data.flush();
    }

    @Override
    public List<T> a(InputStream in) throws IOException {
        int count = new DataInputStream(in).readInt();
        List<T> values = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            T value = this.a.a(in);
            if (value != null) {
                values.add(value);
            }
        }
        return values;
    }
}

final class du<T> implements dw<T> {
    private final dw<T> a;

    du(dw<T> inner) {
        this.a = inner;
    }

    @Override
    public void a(OutputStream out, T value) throws IOException {
        GZIPOutputStream zip = new GZIPOutputStream(out);
        this.a.a(zip, value);
        zip.finish();
    }

    @Override
    public T a(InputStream in) throws IOException {
        return this.a.a(new GZIPInputStream(in));
    }
}

final class ds implements dw<byte[]> {
    @Override
    public void a(OutputStream out, byte[] value) throws IOException {
        out.write(value);
    }

    @Override
    public byte[] a(InputStream in) throws IOException {
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            all.write(buffer, 0, n);
        }
        return all.toByteArray();
    }
}

final class dx implements dw<String> {
    @Override
    public void a(OutputStream out, String value) throws IOException {
        out.write(value.getBytes("UTF-8"));
    }

    @Override
    public String a(InputStream in) throws IOException {
        return new String(new ds().a(in), "UTF-8");
    }
}

final class dg<T> {
    static final String a = "";
    final String b;
    final dw<T> c;

    dg(String name, dw<T> codec) {
        this.b = name;
        this.c = codec;
    }

    T c(byte[] data) throws Exception {
        return this.c.a(new ByteArrayInputStream(data));
    }

    static int a(byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(data);
        return (int) crc.getValue();
    }

    static void b(byte[] data) {
        db.a(3, a, Integer.toString(data.length));
    }
}
