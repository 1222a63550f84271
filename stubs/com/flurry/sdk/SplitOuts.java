// Stand-ins for split-outs of the analytics SDK's classes that the repo does not hold: the switch maps
// of the session-event kinds (SessionModuleSwitchMaps, SessionTimerSwitchMaps), the session module's
// tasks (IdsReadyListener, StoredReportsFactory, ConfigSessionStartTask, LoadPreferencesTask,
// LoadStoredReportsTask, CrashReportsTask, SendReportsTask), the session timer's start task
// (SessionIdTask), the config cache task (ConfigCacheTask) and the reconnect flush (ReconnectFlushTask).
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
final class IdsReadyListener implements cv<bt> {
    private final bo a;

    IdsReadyListener(bo outer) {
        this.a = outer;
    }

    @Override
    public void a(cu event) {
        cw.a().a(this);
        ck.a().b(new SendReportsTask(this.a));
    }
}

final class StoredReportsFactory implements dz<List<bl>> {
    StoredReportsFactory(bo outer) {
    }

    @Override
    public dw<List<bl>> a(int version) {
        return new dv<>(new bl.a());
    }
}

// the session start, told to the config module
final class ConfigSessionStartTask extends eo {
    ConfigSessionStartTask(bo outer) {
    }

    @Override
    public void a() {
        x.a().a_4.a();
    }
}

final class LoadPreferencesTask extends eo {
    private final bo b;

    LoadPreferencesTask(bo outer) {
        this.b = outer;
    }

    @Override
    public void a() {
        bo.loadPreferences(this.b);
    }
}

final class LoadStoredReportsTask extends eo {
    private final bo b;

    LoadStoredReportsTask(bo outer) {
        this.b = outer;
    }

    @Override
    public void a() {
        this.b.e();
    }
}

final class CrashReportsTask extends eo {
    private final bo b;

    CrashReportsTask(bo outer) {
        this.b = outer;
    }

    @Override
    public void a() {
        bo.addCrashReports(this.b);
    }
}

final class SendReportsTask extends eo {
    private final bo b;

    SendReportsTask(bo outer) {
        this.b = outer;
    }

    @Override
    public void a() {
        bo.sendReports(this.b, false, bq.d());
    }
}

// a new session gets its id
final class SessionIdTask extends eo {
    private final ch b;

    SessionIdTask(ch outer) {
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
