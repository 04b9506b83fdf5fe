/*
 * Pairs a work spec id with its progress data, and both are checked with i0_2.k on construction.
 */
package work;

import com.google.android.gms.internal.measurement.i0_2;

import workstate.WorkData;

public final class WorkProgress
{
    public final String workSpecId;
    public final WorkData progress;

    public WorkProgress(String workSpecId, WorkData progress) {
        i0_2.k(workSpecId, "workSpecId");
        i0_2.k(progress, "progress");
        this.workSpecId = workSpecId;
        this.progress = progress;
    }
}
