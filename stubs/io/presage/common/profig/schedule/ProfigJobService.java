/*
 * Stand-in for the SDK's public job service of the remote-config (profig) sync: the job that ProfigJob
 * schedules runs ProfigSync's sync on a background thread, then reports the job finished.
 */
package io.presage.common.profig.schedule;

import android.app.job.JobParameters;
import android.app.job.JobService;

import io.presage.ProfigSync;

public class ProfigJobService extends JobService {

    @Override
    public boolean onStartJob(final JobParameters params) {
        new Thread(() -> {
            try {
                ProfigSync.load(ProfigSync.Companion.getInstance(this));
            } finally {
                jobFinished(params, false);
            }
        }).start();
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
