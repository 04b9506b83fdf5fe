/*
 * Identifies one generation of a work spec by its id and generation number, and two instances are
 * equal only when both parts match. For example, id "a" at generation 2 hashes to 97 * 31 + 2 =
 * 3009.
 */
package work;

import com.google.android.gms.internal.measurement.i0_2;

public final class WorkGenerationalId
{
    public final String workSpecId;
    public final int generation;

    public WorkGenerationalId(String workSpecId, int generation) {
        i0_2.k(workSpecId, "workSpecId");
        this.workSpecId = workSpecId;
        this.generation = generation;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WorkGenerationalId)) {
            return false;
        }
        final WorkGenerationalId workGenerationalId = (WorkGenerationalId) other;
        final String otherWorkSpecId = workGenerationalId.workSpecId;
        // The ids are compared with i0_2.c, and the generations by value.
        return i0_2.c(this.workSpecId, otherWorkSpecId) && this.generation == workGenerationalId.generation;
    }

    @Override
    public final int hashCode() {
        return this.workSpecId.hashCode() * 31 + this.generation;
    }

    @Override
    public final String toString() {
        return "WorkGenerationalId(workSpecId=" + this.workSpecId + ", generation=" + this.generation + ')';
    }
}
