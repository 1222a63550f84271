/*
 * Keeps, in the LinkedHashMap c, an ordered list of entry keys for each cache name, and mirrors
 * both the set of names and each name's key list into files found through
 * ck.a().a.getFileStreamPath. The constructor runs b once. It either converts files in an older
 * unsigned-short length-prefixed format, which d and i read, or rebuilds c from stored dr records.
 * Public a(dp, String) appends a key and trims the list to a, and public a(String, String) removes
 * one. Emptying a list hands over to j, which drops that name and rewrites the name list through
 * a().
 */
package com.flurry.sdk;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

public class dq {
    /**
     * Upper bound on keys kept per cache name; a(dp, String) trims the list back to this size by
     * dropping index 0 whenever it grows past it.
     */
    public static final Integer a = 50;
    /**
     * Passed as the second argument to every db call in this class.
     */
    private static final String d_3 = dq.class.getSimpleName();
    /**
     * Maps each cache name to its key list in insertion order. It is set at the top of b, before
     * any early return, so it is non-null after construction. a(String) hands out these same
     * lists, so callers share them with this map.
     */
    LinkedHashMap<String, List<String>> c;
    /**
     * Name under which the list of cache names is read and written; a() passes it both as the
     * cache name and as the store name.
     */
    String b;

    public dq(String name) {
        // b must run after this.b is set, since its else branch builds the file path from this.b.
        this.b = name + StringDecoder.decode("");
        b(this.b);
    }

    private synchronized void a() {
        // The key set is copied first so the written list is a snapshot of c at this moment.
        List<String> keys = new LinkedList<>(this.c.keySet());
        ct<List<dr>> store = new ct<>(ck.a().a.getFileStreamPath(g(this.b)), StringDecoder.decode(""), 1, new dz<List<dr>>() {
            @Override
            public final dw<List<dr>> a(int signature) {
                return new dv<>(new dr.a());
            }
        });
        store.b();
        // With no cache names left, only b() on the store runs; otherwise the current names are
        // written as dr records under this.b.
        if (!keys.isEmpty()) {
            a(this.b, keys, this.b);
        }
    }

    private synchronized void a(String cacheName, List<String> keys, String diskStoreName) {
        em.a();
        db.a(5, d_3, new StringBuilder(StringDecoder.decode("")).append(cacheName).append(StringDecoder.decode("")).append(ck.a().a.getFileStreamPath(g(cacheName))).toString());
        ct<List<dr>> store = new ct<>(ck.a().a.getFileStreamPath(g(cacheName)), diskStoreName, 1, new dz<List<dr>>() {
            @Override
            public final dw<List<dr>> a(int signature) {
                return new dv<>(new dr.a());
            }
        });
        // Each key becomes one dr in list order, so the stored list keeps that order, e.g. [x, y]
        // goes to store.a as [dr(x), dr(y)].
        List<dr> data = new ArrayList<>();
        for (String k : keys) {
            data.add(new dr(k));
        }
        store.a(data);
    }

    private synchronized void a(String blobName, byte[] data) {
        em.a();
        db.a(5, d_3, new StringBuilder(StringDecoder.decode("")).append(blobName).append(StringDecoder.decode("")).append(ck.a().a.getFileStreamPath(dp.a(blobName))).toString());
        // Wraps the raw bytes in a new dp and passes it to a() on the object dp.b returns for
        // blobName; only e calls this, during conversion.
        dp.b(blobName).a(new dp(data));
    }

    // Older key-list files are converted to the current storage and deleted.
    private void b(String name) {
        this.c = new LinkedHashMap<>();
        List<String> keys = new ArrayList<>();
        // If a legacy file for name exists, every cache name listed in it is converted by e, then
        // f deletes that legacy list itself.
        if (c(name)) {
            List<String> oldKeys = d(name);
            if (oldKeys != null && oldKeys.size() > 0) {
                keys.addAll(oldKeys);
                for (String k : keys) {
                    e(k);
                }
            }
            f(name);
        } else {
            List<dr> data = (List) new ct<>(ck.a().a.getFileStreamPath(g(this.b)), name, 1, new dz<List<dr>>() {
                @Override
                public final dw<List<dr>> a(int signature) {
                    return new dv<>(new dr.a());
                }
            }).a();
            // When no stored list comes back, c stays empty and no per-name lists are read.
            if (data == null) {
                db.c(d_3, StringDecoder.decode(""));
                return;
            }
            for (dr entry : data) {
                keys.add(entry.a);
            }
        }
        // Each cache name gets its own list from h, which returns an empty list rather than null,
        // so every key found maps to a list.
        for (String key : keys) {
            this.c.put(key, h(key));
        }
    }

    private synchronized boolean c(String name) {
        boolean exists;
        File file = ck.a().a.getFileStreamPath(StringDecoder.decode("").concat(String.valueOf(name)));
        // Checks only for a file named by the decoded prefix plus name, the same form that d, i
        // and f use.
        db.a(5, d_3, new StringBuilder(StringDecoder.decode("")).append(name).append(file.exists()).toString());
        exists = file.exists();
        return exists;
    }

    // Reads a count followed by that many length-prefixed key strings.
    private synchronized List<String> d(String name) {
        List<String> keys;
        em.a();
        db.a(5, d_3, new StringBuilder(StringDecoder.decode("")).append(name).append(StringDecoder.decode("")).append(ck.a().a.getFileStreamPath(StringDecoder.decode("").concat(String.valueOf(name)))).toString());
        keys = null;
        File file = ck.a().a.getFileStreamPath(StringDecoder.decode("").concat(String.valueOf(name)));
        if (file.exists()) {
            db.a(5, d_3, new StringBuilder(StringDecoder.decode("")).append(name).append(StringDecoder.decode("")).toString());
            DataInputStream in = null;
            try {
                FileInputStream fis = new FileInputStream(file);
                in = new DataInputStream(fis);
                // Layout: an unsigned short count, then for each key an unsigned short length and
                // that many bytes, then one trailing unsigned short that is read and ignored. For
                // example, bytes 00 02, 00 03 'a' 'b' 'c', 00 01 'x', then the trailer, give [abc,
                // x]. A count of 0 returns null.
                int l = in.readUnsignedShort();
                if (l == 0) {
                    return null;
                }
                keys = new ArrayList<>(l);
                for (int i = 0; i < l; i++) {
                    int len = in.readUnsignedShort();
                    db.a(4, d_3, new StringBuilder(StringDecoder.decode("")).append(i).append(StringDecoder.decode("")).append(len).toString());
                    byte[] raw = new byte[len];
                    in.readFully(raw);
                    // new String(raw) decodes with the platform default charset.
                    keys.add(new String(raw));
                }
                in.readUnsignedShort();
            } catch (Throwable e) {
                db.a(6, d_3, StringDecoder.decode(""), e);
            } finally {
                em.a((Closeable) in);
            }
        } else {
            db.a(5, d_3, StringDecoder.decode(""));
        }
        return keys;
    }

    private void e(String key) {
        List<String> keys = d(key);
        // A missing, empty or unreadable legacy list leaves the file named key in place and writes
        // nothing.
        if (keys == null) {
            db.c(d_3, StringDecoder.decode(""));
            return;
        }
        for (String k : keys) {
            byte[] blob = i(k);
            // A key whose blob can't be read keeps its legacy file, but it still appears in the
            // list written below.
            if (blob == null) {
                db.a(6, d_3, StringDecoder.decode(""));
            } else {
                a(k, blob);
                em.a();
                db.a(5, d_3, new StringBuilder(StringDecoder.decode("")).append(k).append(StringDecoder.decode("")).append(ck.a().a.getFileStreamPath(StringDecoder.decode("").concat(String.valueOf(k)))).toString());
                File file = ck.a().a.getFileStreamPath(StringDecoder.decode("").concat(String.valueOf(k)));
                if (file.exists()) {
                    boolean delete = file.delete();
                    db.a(5, d_3, new StringBuilder(StringDecoder.decode("")).append(k).append(StringDecoder.decode("")).append(delete).toString());
                }
            }
        }
        // The key list is stored in the current form, and its legacy file removed, only after
        // every blob has been handled.
        a(key, keys, StringDecoder.decode(""));
        f(key);
    }

    private static void f(String name) {
        em.a();
        db.a(5, d_3, new StringBuilder(StringDecoder.decode("")).append(name).append(StringDecoder.decode("")).append(ck.a().a.getFileStreamPath(StringDecoder.decode("").concat(String.valueOf(name)))).toString());
        File file = ck.a().a.getFileStreamPath(StringDecoder.decode("").concat(String.valueOf(name)));
        if (file.exists()) {
            boolean delete = file.delete();
            db.a(5, d_3, new StringBuilder(StringDecoder.decode("")).append(name).append(StringDecoder.decode("")).append(delete).toString());
        }
    }

    /**
     * File names are the decoded constant followed by name; String.valueOf turns a null name into
     * the text null.
     */
    private static String g(String name) {
        return StringDecoder.decode("").concat(String.valueOf(name));
    }

    private synchronized List<String> h(String cacheName) {
        List<String> keys;
        em.a();
        db.a(5, d_3, new StringBuilder(StringDecoder.decode("")).append(cacheName).append(StringDecoder.decode("")).append(ck.a().a.getFileStreamPath(g(cacheName))).toString());
        List<dr> data = (List) new ct<>(ck.a().a.getFileStreamPath(g(cacheName)), StringDecoder.decode(""), 1, new dz<List<dr>>() {
            @Override
            public final dw<List<dr>> a(int signature) {
                return new dv<>(new dr.a());
            }
        }).a();
        keys = new ArrayList<>();
        // A store with nothing to return yields an empty list, never null.
        if (data == null) {
            return keys;
        }
        for (dr entry : data) {
            keys.add(entry.a);
        }
        return keys;
    }

    // Reads a single length-prefixed block of bytes.
    private static byte[] i(String name) {
        byte[] rawData;
        em.a();
        db.a(5, d_3, new StringBuilder(StringDecoder.decode("")).append(name).append(StringDecoder.decode("")).append(ck.a().a.getFileStreamPath(StringDecoder.decode("").concat(String.valueOf(name)))).toString());
        rawData = null;
        File file = ck.a().a.getFileStreamPath(StringDecoder.decode("").concat(String.valueOf(name)));
        if (file.exists()) {
            db.a(5, d_3, new StringBuilder(StringDecoder.decode("")).append(name).append(StringDecoder.decode("")).toString());
            DataInputStream in = null;
            try {
                FileInputStream fis = new FileInputStream(file);
                in = new DataInputStream(fis);
                // Layout: an unsigned short length (0 to 65535), that many bytes, then a trailing
                // unsigned short that is read and ignored. A length of 0 returns null, as does a
                // missing file. Once the array exists, a later read failure still returns it.
                int l = in.readUnsignedShort();
                if (l == 0) {
                    return null;
                }
                rawData = new byte[l];
                in.readFully(rawData);
                in.readUnsignedShort();
            } catch (Throwable e) {
                db.a(6, d_3, StringDecoder.decode(""), e);
            } finally {
                em.a((Closeable) in);
            }
        } else {
            db.a(4, d_3, StringDecoder.decode(""));
        }
        return rawData;
    }

    private synchronized boolean j(String name) {
        boolean result;
        em.a();
        ct<List<dr>> store = new ct<>(ck.a().a.getFileStreamPath(g(name)), StringDecoder.decode(""), 1, new dz<List<dr>>() {
            @Override
            public final dw<List<dr>> a(int signature) {
                return new dv<>(new dr.a());
            }
        });
        // Entries are looked up through c before name is removed, so each listed key gets b()
        // called on the object dp.b returns for it.
        List<String> entryNames = a(name);
        if (entryNames != null) {
            db.a(4, d_3, new StringBuilder(StringDecoder.decode("")).append(entryNames.size()).toString());
            for (String entry : entryNames) {
                dp.b(entry).b();
                db.a(4, d_3, StringDecoder.decode("").concat(String.valueOf(entry)));
            }
        }
        // Removing name from c before a() keeps it out of the rewritten name list; the method
        // returns store.b()'s result.
        this.c.remove(name);
        result = store.b();
        a();
        return result;
    }

    /**
     * Not synchronized; returns the live list held in c, or null for an unknown name.
     */
    public final List<String> a(String name) {
        return this.c.get(name);
    }

    public final synchronized void a(dp entry, String cacheName) {
        boolean persist;
        db.a(4, d_3, StringDecoder.decode("").concat(String.valueOf(cacheName)));
        String key = entry.a;
        List<String> dir = this.c.get(cacheName);
        // The first key for a cache name creates its list and sets persist, because the name list
        // written by a() must then gain this name.
        if (dir == null) {
            db.a(4, d_3, StringDecoder.decode(""));
            dir = new LinkedList<>();
            persist = true;
        } else {
            persist = false;
        }
        // Duplicates are not checked, so a key added twice takes two slots. Example with a = 50: a
        // list of 50 grows to 51, so the key at index 0 gets b() through dp.b and is removed,
        // leaving 50.
        dir.add(key);
        if (dir.size() > a.intValue()) {
            dp.b(dir.get(0)).b();
            dir.remove(0);
        }
        this.c.put(cacheName, dir);
        // The per-name list is written on every call; the name list only when persist is set.
        a(cacheName, dir, StringDecoder.decode(""));
        if (persist) {
            a();
        }
    }

    public final boolean a(String entryName, String cacheName) {
        boolean removed = false;
        List<String> dir = this.c.get(cacheName);
        if (dir != null) {
            // b() through dp.b runs for entryName whether or not the list holds it; removed
            // reports only whether the list did.
            dp.b(entryName).b();
            removed = dir.remove(entryName);
        }
        // An unknown cache name, or a list left empty, goes through j, which drops the name from c
        // and rewrites the name list; otherwise the shorter list is written back.
        if (dir == null || dir.isEmpty()) {
            j(cacheName);
        } else {
            this.c.put(cacheName, dir);
            a(cacheName, dir, StringDecoder.decode(""));
        }
        return removed;
    }
}
