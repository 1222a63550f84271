// Stand-ins for split-outs of the analytics SDK's classes that the repo does not hold: the switch maps
// of the session-event kinds (SessionModuleSwitchMaps, SessionTimerSwitchMaps), the session module's tasks (bo$1, bo$11 to bo$16), the
// session timer's start task (ch$3), the config cache task (ConfigCacheTask) and the reconnect flush (ReconnectFlushTask).
package com.flurry.sdk;

import java.util.List;
import java.util.UUID;

final class SessionModuleSwitchMaps {
    static final int[] sessionEventCases = {1, 2, 3, 4};
}

final class SessionTimerSwitchMaps {
    static final int[] sessionEventCases = {1, 2, 3, 4};
}

// ids ready after the session started: send the stored reports
final class bo$1 implements cv<bt> {
    private final bo a;

    bo$1(bo outer) {
        this.a = outer;
    }

    @Override
    public void a(cu event) {
        cw.a().a(this);
        ck.a().b(new bo$16(this.a));
    }
}

final class bo$11 implements dz<List<bl>> {
    bo$11(bo outer) {
    }

    @Override
    public dw<List<bl>> a(int version) {
        return new dv<>(new bl.a());
    }
}

// the session start, told to the config module
final class bo$12 extends eo {
    bo$12(bo outer) {
    }

    @Override
    public void a() {
        x.a().a_4.a();
    }
}

final class bo$13 extends eo {
    private final bo b;

    bo$13(bo outer) {
        this.b = outer;
    }

    @Override
    public void a() {
        bo.access$3800(this.b);
    }
}

final class bo$14 extends eo {
    private final bo b;

    bo$14(bo outer) {
        this.b = outer;
    }

    @Override
    public void a() {
        this.b.e();
    }
}

final class bo$15 extends eo {
    private final bo b;

    bo$15(bo outer) {
        this.b = outer;
    }

    @Override
    public void a() {
        bo.access$4000(this.b);
    }
}

final class bo$16 extends eo {
    private final bo b;

    bo$16(bo outer) {
        this.b = outer;
    }

    @Override
    public void a() {
        bo.access$3400(this.b, false, bq.d());
    }
}

// a new session gets its id
final class ch$3 extends eo {
    private final ch b;

    ch$3(ch outer) {
        this.b = outer;
    }

    @Override
    public void a() {
        this.b.b(UUID.randomUUID().toString());
    }
}

final class ConfigCacheTask extends eo {
    private final as.ConfigResponseHandler b;
    private final byte[] c;

    ConfigCacheTask(as.ConfigResponseHandler outer, byte[] answer) {
        this.b = outer;
        this.c = answer;
    }

    @Override
    public void a() {
        this.b.module.a(this.b.requestTime, this.b.limitedTracking, this.c);
    }
}

final class ReconnectFlushTask extends eo {
    ReconnectFlushTask(ay.ConnectivityListener outer) {
    }

    @Override
    public void a() {
        ReportStore.getInstance().flush();
    }
}
