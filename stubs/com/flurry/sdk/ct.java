// Stand-in for the analytics SDK's file storage: one value per file, written after its format version
// with the serializer that the factory gives for that version.
package com.flurry.sdk;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public final class ct<T> {
    private final File a;
    private final String b;
    private final int c;
    private final dz<T> d;

    public ct(File file, String name, int version, dz<T> factory) {
        this.a = file;
        this.b = name;
        this.c = version;
        this.d = factory;
    }

    public synchronized T a() {
        if (!this.a.isFile()) {
            return null;
        }
        DataInputStream in = null;
        try {
            in = new DataInputStream(new BufferedInputStream(new FileInputStream(this.a)));
            return this.d.a(in.readInt()).a(in);
        } catch (Exception e) {
            db.a(3, this.b, "", e);
            return null;
        } finally {
            em.a(in);
        }
    }

    public synchronized void a(T value) {
        DataOutputStream out = null;
        try {
            out = new DataOutputStream(new FileOutputStream(this.a));
            out.writeInt(this.c);
            this.d.a(this.c).a(out, value);
        } catch (Exception e) {
            db.a(6, this.b, "", e);
        } finally {
            em.a(out);
        }
    }

    public synchronized boolean b() {
        return this.a.delete();
    }
}
