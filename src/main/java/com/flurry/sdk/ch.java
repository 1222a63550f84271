/*
 * Tracks timing for one session, driven by session events that the constructor registers listener
 * g to receive. The first event kind binds the session weakly, records the wall-clock start b and
 * the elapsed-realtime start c, and queues a SessionIdTask. The second kind adds to e the time
 * since ed's pauseTime, the third sets duration from c, and the fourth unregisters the listener.
 * b() returns strictly increasing offsets from c. The object also keeps a session key, a session
 * id and a map of at most ten recent key/value pairs.
 */
package com.flurry.sdk;

import android.os.SystemClock;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.Map;

public class ch {
    private static final String f = "";
    /**
     * Held weakly so this timer does not keep the session alive. It is null until the first start
     * event, and until then events from any session are accepted.
     */
    WeakReference<eb> session;
    private String i;
    private String j;
    public volatile long b = 0;
    public volatile long c = 0;
    /**
     * Stays -1 until an event of the third kind sets it.
     */
    public volatile long duration = -1;
    public volatile long e = 0;
    private final cv<ec> g = new cv() {
        @Override
        public final void a(cu event) {
            ec sessionEvent = (ec) event;
            ch sessionTimer;
            long elapsedRealtime;
            // Once a session is bound, events from other sessions are ignored.
            if (ch.this.session == null || sessionEvent.b == ch.this.session.get()) {
                // kind starts at 1, hence the -1 when indexing the switch map.
                switch (SessionTimerSwitchMaps.sessionEventCases[sessionEvent.kind - 1]) {
                    case 1:
                        sessionTimer = ch.this;
                        eb reference = sessionEvent.b;
                        sessionEvent.a.get();
                        sessionTimer.session = new WeakReference<>(reference);
                        sessionTimer.b = System.currentTimeMillis();
                        sessionTimer.c = SystemClock.elapsedRealtime();
                        ck.a().b(new SessionIdTask(sessionTimer));
                        return;
                    case 2:
                        sessionTimer = ch.this;
                        sessionEvent.a.get();
                        sessionTimer.a();
                        return;
                    case 3:
                        sessionTimer = ch.this;
                        sessionEvent.a.get();
                        elapsedRealtime = SystemClock.elapsedRealtime();
                        break;
                    case 4:
                        // Removes this listener, after which no further events reach the timer.
                        cw.a().b(StringDecoder.decode(""), ch.this.g);
                        return;
                    default:
                        return;
                }
            } else {
                return;
            }
            // Reached only from the third case. For example, a start c of 5000 and an event at
            // elapsed realtime 65000 give a duration of 60000.
            sessionTimer.duration = elapsedRealtime - sessionTimer.c;
        }
    };
    /**
     * The last value returned by b(), used to keep results increasing.
     */
    private volatile long h = 0;
    private Map<String, String> k;

    public ch() {
        cw.a().a(StringDecoder.decode(""), this.g);
        // Keeps at most the ten most recently added entries
        this.k = new LinkedHashMap<String, String>() {
            @Override
            protected final boolean removeEldestEntry(Map.Entry<String, String> entry) {
                return size() > 10;
            }
        };
    }

    /**
     * Adds the wall time since ed's pauseTime to e; a pauseTime of zero or less adds nothing.
     */
    public final synchronized void a() {
        long startTime = ed.a().pauseTime;
        if (startTime > 0) {
            this.e += System.currentTimeMillis() - startTime;
        }
    }

    public final synchronized void a(String sessionKey) {
        this.i = sessionKey;
    }

    public final synchronized void a(String key, String value) {
        this.k.put(key, value);
    }

    // Returns the elapsed time since start, always greater than the previous result
    public final synchronized long b() {
        long elapsedRealtime;
        elapsedRealtime = SystemClock.elapsedRealtime() - this.c;
        // Example: with h at 1000 and the clock giving 1000 again, h becomes 1001 and that value
        // is returned.
        if (elapsedRealtime > this.h) {
            this.h = elapsedRealtime;
        } else {
            this.h++;
        }
        elapsedRealtime = this.h;
        return elapsedRealtime;
    }

    public final synchronized void b(String sessionId) {
        this.j = sessionId;
    }

    public final synchronized String c() {
        return this.i;
    }

    public final synchronized String d() {
        return this.j;
    }

    /**
     * Returns the live map, not a copy, so callers see later changes and their writes bypass this
     * lock.
     */
    public final synchronized Map<String, String> e() {
        return this.k;
    }
}
