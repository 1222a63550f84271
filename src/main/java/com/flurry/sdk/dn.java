/*
 * Base for a queue of reports that are handed out one at a time and retried with growing delays.
 * Reports sit in the in-memory list i, are loaded from and saved to storage through the ct
 * returned by a(), and are passed to the subclass through a(report). Index j marks a pass: -1 is
 * idle, b() starts a pass at 0, and d() walks forward past finished reports. When the list runs
 * out, e() prunes it, saves it, and either waits retryDelay (doubling it) or resets. Work is
 * posted through ck, and listener f restarts a pass when its event's flag a is true.
 */
package com.flurry.sdk;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class dn<ReportInfo extends dm> {
    private static final String logTag = "";
    /**
     * Starting and reset value of retryDelay; successive failed passes raise the delay from 10000
     * to 20000 to 40000.
     */
    protected static long b = 10000;
    protected long retryDelay;
    public final Runnable e;
    private final int g;
    public final cv<bx> f;
    public boolean c;
    /**
     * Index of the next report to try in i; -1 when no pass is running.
     */
    private int j;
    private final ct<List<ReportInfo>> h;
    private final List<ReportInfo> i = new ArrayList<>();

    protected abstract ct<List<ReportInfo>> a();

    protected abstract void a(ReportInfo report);

    public dn() {
        this.g = Integer.MAX_VALUE;
        this.e = new eo() {
            @Override
            public final void a() {
                dn.this.b();
            }
        };
        this.f = new cv() {
            @Override
            public final void a(cu event) {
                if (((bx) event).a) {
                    dn.this.b();
                }
            }
        };
        cw.a().a(StringDecoder.decode(""), this.f);
        // The storage handle is fetched once, inside the base constructor, so a subclass's a()
        // runs before that subclass's own fields are initialized.
        this.h = a();
        this.retryDelay = b;
        this.j = -1;
        // Loading stored reports into i and starting the first pass both happen on ck's worker,
        // after the constructor returns.
        ck.a().b(new eo() {
            @Override
            public final void a() {
                dn.this.a(dn.this.i);
                dn.this.b();
            }
        });
    }

    protected synchronized void a(List<ReportInfo> list) {
        em.a();
        List<ReportInfo> load = this.h.a();
        if (load != null) {
            list.addAll(load);
        }
    }

    protected synchronized void b(List<ReportInfo> list) {
        em.a();
        // Storage receives a copy, so later changes to i do not change what was handed over.
        ArrayList copy = new ArrayList(list);
        this.h.a(copy);
    }

    public final synchronized void b(ReportInfo report) {
        // Null reports are ignored.
        if (report == null) {
            return;
        }
        this.i.add(report);
        ck.a().b(new eo() {
            @Override
            public final void a() {
                dn.this.b();
            }
        });
    }

    public final synchronized void c(ReportInfo report) {
        // Marks the report done, so the next sweep removes it, then schedules d() to continue the
        // pass.
        report.o = true;
        ck.a().b(new eo() {
            @Override
            public final void a() {
                dn.this.d();
            }
        });
    }

    public final synchronized void d(ReportInfo report) {
        // Calls the report's own a() and then continues the pass. Together with c(report), these
        // are the only shown paths that keep a pass moving after a report is handed out.
        report.a();
        ck.a().b(new eo() {
            @Override
            public final void a() {
                dn.this.d();
            }
        });
    }

    final synchronized void b() {
        // While c is set, no new pass starts.
        if (this.c) {
            return;
        }
        // A pass is already running, so a second one is not started.
        if (this.j >= 0) {
            db.a(3, logTag, StringDecoder.decode(""));
            return;
        }
        c();
        // With nothing left, the delay resets and the queue stays idle.
        if (this.i.isEmpty()) {
            this.retryDelay = b;
            this.j = -1;
            return;
        }
        this.j = 0;
        ck.a().b(new eo() {
            @Override
            public final void a() {
                dn.this.d();
            }
        });
    }

    // Drops reports that are done, retried too often, or expired after a retry
    private synchronized void c() {
        // Removes a report when o is set, when p exceeds s, or when the time is past n and p is
        // above zero. A report with p at 0 is kept even after n.
        Iterator<ReportInfo> it = this.i.iterator();
        while (it.hasNext()) {
            ReportInfo reportInfo = it.next();
            if (reportInfo.o) {
                db.a(3, logTag, new StringBuilder(StringDecoder.decode("")).append(reportInfo.q).append(StringDecoder.decode("")).append(reportInfo.p).toString());
            } else if (reportInfo.p > reportInfo.s) {
                db.a(3, logTag, new StringBuilder(StringDecoder.decode("")).append(reportInfo.q).append(StringDecoder.decode("")).append(reportInfo.p).toString());
            } else if (System.currentTimeMillis() > reportInfo.n && reportInfo.p > 0) {
                db.a(3, logTag, new StringBuilder(StringDecoder.decode("")).append(reportInfo.q).append(StringDecoder.decode("")).append(reportInfo.p).toString());
            } else {
                continue;
            }
            it.remove();
        }
    }

    private synchronized void d() {
        ReportInfo reportInfo;
        em.a();
        ReportInfo next = null;
        // When by's c is false, no report is chosen and the pass ends at once through e().
        if (!by.a().c) {
            db.a(3, logTag, StringDecoder.decode(""));
        } else {
            // Skips reports already marked done and leaves j one past the chosen report.
            do {
                if (this.j >= this.i.size()) {
                    reportInfo = null;
                    break;
                }
                reportInfo = this.i.get(this.j);
                this.j++;
            } while (reportInfo.o);
            next = reportInfo;
        }
        if (next == null) {
            e();
        } else {
            // The pass continues only when c(report) or d(report) is later called for this report,
            // since those schedule d() again.
            a(next);
        }
    }

    private synchronized void e() {
        c();
        // Saves the pruned list so storage matches memory.
        b(this.i);
        if (this.c) {
            db.a(3, logTag, StringDecoder.decode(""));
            this.retryDelay = b;
        } else if (!this.i.isEmpty()) {
            // Back off by doubling the delay before the next attempt
            this.retryDelay <<= 1;
            db.a(3, logTag, new StringBuilder(StringDecoder.decode("")).append(this.retryDelay).append(StringDecoder.decode("")).toString());
            ck.a().a(this.e, this.retryDelay);
        } else {
            db.a(3, logTag, StringDecoder.decode(""));
            this.retryDelay = b;
        }
        // Marks the pass finished so that b() can start another.
        this.j = -1;
    }
}
