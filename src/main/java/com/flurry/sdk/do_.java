package com.flurry.sdk;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class do_ {
    protected final String a_4;
    protected String b = StringDecoder.decode("");
    dq d_3;
    Set<String> c = new HashSet();
    private cv<bx> e = new cv() {
        @Override
        public final void a(cu event) {
            bx connectivityEvent = (bx) event;
            db.a(4, do_.this.a_4, new StringBuilder(StringDecoder.decode("")).append(connectivityEvent.a).toString());
            if (connectivityEvent.a) {
                do_.this.d();
            }
        }
    };

    protected abstract void a(byte[] data, String entryName, String key);

    public do_(final String storeName, String logTag) {
        this.a_4 = logTag;
        cw.a().a(StringDecoder.decode(""), this.e);
        eo task = new eo() {
            @Override
            public final void a() {
                do_.this.d_3 = new dq(storeName);
            }
        };
        ck.a().b(task);
    }

    // Limits how many entries may be in flight at once.
    private boolean a() {
        return e() <= 5;
    }

    private int e() {
        return this.c.size();
    }

    protected void a(final String entryName, final String key, int i) {
        eo task = new eo() {
            @Override
            public final void a() {
                if (!do_.this.d_3.a(entryName, key)) {
                    db.a(6, do_.this.a_4, new StringBuilder(StringDecoder.decode("")).append(entryName).toString());
                }
                if (!do_.this.c.remove(entryName)) {
                    db.a(6, do_.this.a_4, new StringBuilder(StringDecoder.decode("")).append(entryName).append(StringDecoder.decode("")).toString());
                }
            }
        };
        ck.a().b(task);
    }

    public final void d() {
        b();
    }

    protected final void b() {
        eo task = new eo() {
            @Override
            public final void a() {
                do_.this.c();
            }
        };
        ck.a().b(task);
    }

    public final void b(byte[] data, String path, String suffix) {
        if (data == null || data.length == 0) {
            db.a(6, this.a_4, StringDecoder.decode(""));
            return;
        }
        eo task = new eo() {
            @Override
            public final void a() {
                do_.this.c(data, path, suffix);
            }
        };
        ck.a().b(task);
        b();
    }

    protected final void c() {
        if (!by.a().c) {
            db.a(5, this.a_4, StringDecoder.decode(""));
            return;
        }
        List<String> keys = new ArrayList(this.d_3.c.keySet());
        if (keys.isEmpty()) {
            db.a(4, this.a_4, StringDecoder.decode(""));
            return;
        }
        for (String key : keys) {
            if (!a()) {
                break;
            }
            List<String> entryNames = new ArrayList<>(this.d_3.a(key));
            db.a(4, this.a_4, new StringBuilder(StringDecoder.decode("")).append(entryNames.size()).toString());
            for (String entryName : entryNames) {
                if (!this.c.contains(entryName)) {
                    if (!a()) {
                        break;
                    }
                    dp entry = (dp) dp.b(entryName).a();
                    if (entry == null) {
                        db.a(6, this.a_4, StringDecoder.decode(""));
                    } else {
                        byte[] data = entry.b;
                        if (data != null && data.length != 0) {
                            db.a(5, this.a_4, StringDecoder.decode("").concat(String.valueOf(entryName)));
                            this.c.add(entryName);
                            a(data, entryName, key);
                            continue;
                        }
                        db.a(6, this.a_4, StringDecoder.decode(""));
                    }
                    // Entries that cannot be read are dropped from the store.
                    this.d_3.a(entryName, key);
                }
            }
        }
    }

    protected final void c(byte[] data, String path, String suffix) {
        String fullPath = this.b + path + StringDecoder.decode("") + suffix;
        dp entry = new dp(data);
        String id = entry.a;
        dp.b(id).a(entry);
        db.a(5, this.a_4, new StringBuilder(StringDecoder.decode("")).append(id).append(StringDecoder.decode("")).append(ck.a().a.getFileStreamPath(dp.a(id))).toString());
        this.d_3.a(entry, fullPath);
    }

    public interface a {
    }

    // Lets a failed entry go, so that a later round sends it again.
    public static final class ReleaseEntryTask extends eo {
        final do_ writer;
        final String entryName;

        public ReleaseEntryTask(do_ writer, String entryName) {
            this.writer = writer;
            this.entryName = entryName;
        }

        @Override
        public final void a() {
            if (!this.writer.c.remove(this.entryName)) {
                db.a(6, this.writer.a_4, new StringBuilder(StringDecoder.decode("")).append(this.entryName).append(StringDecoder.decode("")).toString());
            }
        }
    }
}
