/*
 * Holds four strings, one of which is a package name, and uses that name to check whether the
 * package is installed. a(Context) first requires the name to be non-null and non-empty, then asks
 * the PackageManager. toString() joins the fields with decoded separators.
 */
package com.smaato.soma.internal.a;

import android.content.Context;
import android.content.pm.PackageManager;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

public class a {
    String b;
    String d;
    String a;
    String c;

    // Checks whether a package with the given name is installed.
    private boolean a(String _packageName, Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, and that
            // exception is what produces the false result.
            pm.getPackageInfo(_packageName, 1);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public String a() {
        return this.a;
    }

    public void a(String value) {
        this.a = value;
    }

    public boolean a(Context context) {
        // A null or empty name short-circuits to false, so the PackageManager is never queried
        // with it.
        if (b() == null || b().length() < 1) {
            return false;
        }
        return a(b(), context);
    }

    public String b() {
        return this.b;
    }

    public void b(String packageName) {
        this.b = packageName;
    }

    /**
     * Reads field d, the same field that d(String) writes.
     */
    public String c() {
        return this.d;
    }

    public void c(String value) {
        this.c = value;
    }

    public void d(String value) {
        this.d = value;
    }

    @Override
    public String toString() {
        // The fields are appended in the order d, a, b, c; a null field shows up as the text
        // "null".
        StringBuffer buffer = new StringBuffer().append(StringDecoder.decode(""));
        buffer.append(this.d);
        buffer.append(StringDecoder.decode(""));
        buffer.append(this.a);
        buffer.append(StringDecoder.decode(""));
        buffer.append(this.b);
        buffer.append(StringDecoder.decode(""));
        buffer.append(this.c);
        return buffer.toString();
    }
}
