/*
 * Schedules and cancels one JobScheduler job that runs ProfigJobService, always under the fixed id
 * 475439765. The constructor looks up the scheduler service once and keeps it for both calls.
 * a(long) builds and submits the job with a delay window, and a() cancels it. Because both calls
 * use the same id, a new schedule replaces the pending job rather than adding a second one.
 */
package io.presage;

import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;
import io.presage.common.profig.schedule.ProfigJobService;
import kotlin.TypeCastException;

@TargetApi(21)
public final class ProfigJob implements SyncJob {
    public static final Companion Companion;

    private final Context c;

    private JobScheduler b;

    public ProfigJob(Context context) {
        this.c = context;
        // getSystemService returns a plain Object, so a null result is turned into a
        // TypeCastException here rather than failing later at the cast.
        Object systemService = this.c.getSystemService(StringDecoder.decode(""));
        if (systemService == null) {
            throw new TypeCastException(StringDecoder.decode(""));
        }
        this.b = (JobScheduler) systemService;
    }

    @Override
    public final void a() {
        this.b.cancel(475439765);
    }

    @Override
    public final void a(long delay) {
        ComponentName componentName = new ComponentName(this.c, ProfigJobService.class);
        JobInfo.Builder builder = new JobInfo.Builder(475439765, componentName);
        builder.setMinimumLatency(delay);
        // The deadline is 20% past the minimum latency, and the job runs at that point even if its
        // constraints are still unmet. For example, a delay of 10000 ms gives a deadline of 12000
        // ms; the cast back to long drops any fractional millisecond.
        builder.setOverrideDeadline((long) (((double) delay) * 1.2d));
        // NETWORK_TYPE_ANY means any connected network satisfies the constraint.
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        builder.setRequiresCharging(false);
        builder.setRequiresDeviceIdle(false);
        // Scheduling under an id that is already pending replaces that job, so repeated calls keep
        // a single job.
        this.b.schedule(builder.build());
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }

    static {
        Companion = new Companion((byte) 0);
    }
}
