/*
 * Static helpers for scheduled background jobs: most read one key each from a PersistableBundle
 * job extras object, three end a job on a specific JobService subclass with a fixed reschedule
 * flag, and one moves a file descriptor's position. They share no state and can be called in any
 * order.
 */
package com.welvarix.ssdk.ces.e;

import android.app.job.JobParameters;
import android.os.PersistableBundle;
import android.system.ErrnoException;
import android.system.Os;

import androidx.work.impl.background.systemjob.SystemJobService;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.measurement.AppMeasurementJobService;

import java.io.FileDescriptor;

public abstract class JobHelpers {
    /**
     * Passes 0 as the default, so a bundle with no generation key yields 0.
     */
    public static int getWorkSpecGenerationOrZero(PersistableBundle bundle) {
        return bundle.getInt("EXTRA_WORK_SPEC_GENERATION", 0);
    }

    public static String getWorkSpecId(PersistableBundle bundle) {
        return bundle.getString("EXTRA_WORK_SPEC_ID");
    }

    /**
     * Reads the same key as getWorkSpecGenerationOrZero but through the overload with no explicit
     * default.
     */
    public static int getWorkSpecGeneration(PersistableBundle bundle) {
        return bundle.getInt("EXTRA_WORK_SPEC_GENERATION");
    }

    public static String getAction(PersistableBundle bundle) {
        return bundle.getString("action");
    }

    public static int getAttemptNumber(PersistableBundle bundle) {
        return bundle.getInt("attemptNumber");
    }

    public static String getBackendName(PersistableBundle bundle) {
        return bundle.getString("backendName");
    }

    /**
     * Passes true as the reschedule flag, so the system retries this job; finishWithoutReschedule
     * passes false and ends its jobs without retry.
     */
    public static void finishAndReschedule(SystemJobService service, JobParameters jobParameters) {
        service.jobFinished(jobParameters, true);
    }

    public static void finishWithoutReschedule(JobInfoSchedulerService service, JobParameters jobParameters) {
        service.jobFinished(jobParameters, false);
    }

    public static void finishWithoutReschedule(AppMeasurementJobService service, JobParameters jobParameters) {
        service.jobFinished(jobParameters, false);
    }

    /**
     * The int argument goes to lseek as the whence value with offset 0, so the position becomes
     * the start, the current position or the end, depending on it.
     */
    public static void seek(FileDescriptor fileDescriptor, int whence) throws ErrnoException {
        Os.lseek(fileDescriptor, 0L, whence);
    }

    public static boolean hasWorkSpecId(PersistableBundle bundle) {
        return bundle.containsKey("EXTRA_WORK_SPEC_ID");
    }

    public static int getPriority(PersistableBundle bundle) {
        return bundle.getInt("priority");
    }

    public static String getExtras(PersistableBundle bundle) {
        return bundle.getString("extras");
    }
}
