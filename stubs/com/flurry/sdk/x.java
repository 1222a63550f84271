// Stand-in for the analytics SDK's module registry: the remote-config module (as), the session-report
// sender (a ReportSender) and the callback queue (a dn), made on first use.
package com.flurry.sdk;

import java.util.List;

public final class x {
    private static x d;
    public as a_4;
    public ReportSender b;
    public dn<av> c;

    public static synchronized x a() {
        if (d == null) {
            d = new x();
            d.b = new Sender();
            d.c = new Queue();
            d.a_4 = new as();
        }
        return d;
    }

    // Sends each stored session report, dropping it on success and letting it go for a later try otherwise.
    static final class Sender extends ReportSender {
        Sender() {
            super("flurry_reports", "");
        }

        @Override
        protected void a(byte[] data, final String entryName, final String key) {
            di<byte[], Void> request = new di<>();
            request.g = key;
            request.h = dk.a.c;
            request.b = data;
            request.c = new ds();
            request.a = new di.a<byte[], Void>() {
                @Override
                public void a(di<byte[], Void> done, Void response) {
                    if (done.b()) {
                        Sender.this.a(entryName, key, done.q);
                    } else {
                        ck.a().b(new ReportSender.ReleaseEntryTask(Sender.this, entryName));
                    }
                }
            };
            cg.a().a(this, request);
        }
    }

    // Sends each callback to its URL: a success or a give-up ends it, a redirect is followed, an error is
    // tried again in a later round when ay allows it.
    static final class Queue extends dn<av> {
        @Override
        protected ct<List<av>> a() {
            return new ct<>(ck.a().a.getFileStreamPath("flurry_callbacks"), "", 1, new dz<List<av>>() {
                @Override
                public dw<List<av>> a(int version) {
                    return new dv<>(new av.a());
                }
            });
        }

        @Override
        protected void a(final av report) {
            final aw entry = new aw(report, System.currentTimeMillis(), report.n, 0);
            di<byte[], Void> request = new di<>();
            request.g = report.r;
            if (report.e == 1 && report.k != null) {
                request.h = dk.a.c;
                request.b = report.k.getBytes();
                request.c = new ds();
            }
            request.a = new di.a<byte[], Void>() {
                @Override
                public void a(di<byte[], Void> done, Void response) {
                    entry.e = done.q;
                    List<String> location = done.a("Location");
                    if (done.b()) {
                        ay.d().a(entry);
                        c(report);
                    } else if (done.q >= 300 && done.q < 400 && !location.isEmpty()) {
                        if (ay.d().a(entry, location.get(0))) {
                            Queue.this.a(report);
                        } else {
                            c(report);
                        }
                    } else if (ay.d().b(entry, Integer.toString(done.q))) {
                        d(report);
                    } else {
                        c(report);
                    }
                }
            };
            cg.a().a(this, request);
        }
    }
}
