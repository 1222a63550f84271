/*
 * Stand-in for the SDK's sync scheduler: hands on to the ProfigJob job, which runs ProfigJobService.
 */
package io.presage;

import android.content.Context;

public final class JobSyncScheduler implements SyncScheduler {
    public static final JobSyncScheduler INSTANCE = new JobSyncScheduler();

    private JobSyncScheduler() {
    }

    @Override
    public void schedule(Context context, long delay) {
        new ProfigJob(context).a(delay);
    }

    @Override
    public void cancel(Context context) {
        new ProfigJob(context).a();
    }
}
