/*
 * Keeps report entries in a store and sends them in rounds. b(byte[], ...) saves an entry under a
 * path key and starts a round, and a connectivity event with a true flag also starts one. Each
 * round hands unsent entries to the subclass's a(byte[], String, String), with at most six in
 * flight. An entry's name stays in c until a(String, String, int) deletes the entry or
 * ReleaseEntryTask lets it go. All store work runs in eo tasks handed to ck.a().b, and the store
 * itself is created by such a task.
 */
package com.flurry.sdk;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class ReportSender {
    protected final String logTag;
    /**
     * Prefix of every store key built in c(byte[], String, String).
     */
    protected String b = StringDecoder.decode("");
    dq store;
    /**
     * Names of entries handed to the subclass and not yet released; it caps each round and keeps
     * an entry from being handed over twice.
     */
    Set<String> c = new HashSet();
    /**
     * Starts a send round whenever the event's flag a is true; the flag is passed to db.a either
     * way.
     */
    private cv<bx> e = new cv() {
        @Override
        public final void a(cu event) {
            bx connectivityEvent = (bx) event;
            db.a(4, ReportSender.this.logTag, new StringBuilder(StringDecoder.decode("")).append(connectivityEvent.a).toString());
            if (connectivityEvent.a) {
                ReportSender.this.d();
            }
        }
    };

    /**
     * Hands one entry to the subclass: its bytes, its name, and the store key it sits under;
     * a(String, String, int) and ReleaseEntryTask are the two ways an entry leaves c.
     */
    protected abstract void a(byte[] data, String entryName, String key);

    public ReportSender(final String storeName, String logTag) {
        this.logTag = logTag;
        cw.a().a(StringDecoder.decode(""), this.e);
        eo task = new eo() {
            @Override
            public final void a() {
                // store stays null until this task runs, so every use of it has to come after this
                // task.
                ReportSender.this.store = new dq(storeName);
            }
        };
        ck.a().b(task);
    }

    // Limits how many entries may be in flight at once.
    private boolean a() {
        // True while five or fewer names are in flight, so a sixth can start: with 5 names in c,
        // one more is added and the next check ends the round.
        return e() <= 5;
    }

    private int e() {
        return this.c.size();
    }

    /**
     * Finishes an entry by deleting it from the store under key and removing its name from c; a
     * step that returns false is reported through db.a with 6 and does not stop the other step.
     */
    protected void a(final String entryName, final String key, int i) {
        eo task = new eo() {
            @Override
            public final void a() {
                if (!ReportSender.this.store.a(entryName, key)) {
                    db.a(6, ReportSender.this.logTag, new StringBuilder(StringDecoder.decode("")).append(entryName).toString());
                }
                if (!ReportSender.this.c.remove(entryName)) {
                    db.a(6, ReportSender.this.logTag, new StringBuilder(StringDecoder.decode("")).append(entryName).append(StringDecoder.decode("")).toString());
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
                ReportSender.this.c();
            }
        };
        ck.a().b(task);
    }

    /**
     * Null or empty data is refused before anything is queued; otherwise the write is queued
     * before the send round.
     */
    public final void b(byte[] data, String path, String suffix) {
        if (data == null || data.length == 0) {
            db.a(6, this.logTag, StringDecoder.decode(""));
            return;
        }
        eo task = new eo() {
            @Override
            public final void a() {
                ReportSender.this.c(data, path, suffix);
            }
        };
        ck.a().b(task);
        b();
    }

    protected final void c() {
        // No round runs while by.a().c is false, and the stored entries wait for a later round.
        if (!by.a().c) {
            db.a(5, this.logTag, StringDecoder.decode(""));
            return;
        }
        // The keys, and below the entry names, are copied into lists so the loop walks a snapshot
        // while it deletes entries from the store.
        List<String> keys = new ArrayList(this.store.c.keySet());
        if (keys.isEmpty()) {
            db.a(4, this.logTag, StringDecoder.decode(""));
            return;
        }
        for (String key : keys) {
            if (!a()) {
                break;
            }
            List<String> entryNames = new ArrayList<>(this.store.a(key));
            db.a(4, this.logTag, new StringBuilder(StringDecoder.decode("")).append(entryNames.size()).toString());
            for (String entryName : entryNames) {
                // A name already in c is skipped, so an entry in flight is not handed over again
                // by an overlapping round.
                if (!this.c.contains(entryName)) {
                    if (!a()) {
                        break;
                    }
                    dp entry = (dp) dp.b(entryName).a();
                    if (entry == null) {
                        db.a(6, this.logTag, StringDecoder.decode(""));
                    } else {
                        byte[] data = entry.b;
                        if (data != null && data.length != 0) {
                            db.a(5, this.logTag, StringDecoder.decode("").concat(String.valueOf(entryName)));
                            // The name goes into c before the hand-off, so the cap counts it at
                            // once.
                            this.c.add(entryName);
                            a(data, entryName, key);
                            continue;
                        }
                        db.a(6, this.logTag, StringDecoder.decode(""));
                    }
                    // Entries that cannot be read are dropped from the store.
                    this.store.a(entryName, key);
                }
            }
        }
    }

    /**
     * Builds the store key from b, path and suffix, and stores the bytes under the new dp entry's
     * id through dp.b(id).a. It then records the entry under that key, which is how c() later
     * finds it.
     */
    protected final void c(byte[] data, String path, String suffix) {
        String fullPath = this.b + path + StringDecoder.decode("") + suffix;
        dp entry = new dp(data);
        String id = entry.a;
        dp.b(id).a(entry);
        db.a(5, this.logTag, new StringBuilder(StringDecoder.decode("")).append(id).append(StringDecoder.decode("")).append(ck.a().a.getFileStreamPath(dp.a(id))).toString());
        this.store.a(entry, fullPath);
    }

    public interface a {
    }

    // Lets a failed entry go, so that a later round sends it again.
    public static final class ReleaseEntryTask extends eo {
        final ReportSender writer;
        final String entryName;

        public ReleaseEntryTask(ReportSender writer, String entryName) {
            this.writer = writer;
            this.entryName = entryName;
        }

        @Override
        public final void a() {
            // Only c is changed; the entry stays in the store, unlike in a(String, String, int).
            if (!this.writer.c.remove(this.entryName)) {
                db.a(6, this.writer.logTag, new StringBuilder(StringDecoder.decode("")).append(this.entryName).append(StringDecoder.decode("")).toString());
            }
        }
    }
}
