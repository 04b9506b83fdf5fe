/* Stand-in for Google Analytics for Firebase (play-services-measurement, not served here): the
 * job service that measurement schedules. Nothing is measured here, so it has no jobs to run. */
package com.google.android.gms.measurement;

import android.app.job.JobParameters;
import android.app.job.JobService;

public final class AppMeasurementJobService extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
