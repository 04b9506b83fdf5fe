/*
 * Pairs a work spec id with its progress data, and both are checked for null on construction.
 */
package work;

import androidx.work.Data;

import java.util.Objects;

public final class WorkProgress
{
    public final String workSpecId;
    public final Data progress;

    public WorkProgress(String workSpecId, Data progress) {
        Objects.requireNonNull(workSpecId, "workSpecId");
        Objects.requireNonNull(progress, "progress");
        this.workSpecId = workSpecId;
        this.progress = progress;
    }
}
