/*
 * Identifies one generation of a work spec by its id and generation number, and two instances are
 * equal only when both parts match. For example, id "a" at generation 2 hashes to 97 * 31 + 2 =
 * 3009.
 */
package work;

import java.util.Objects;

public final class WorkGenerationalId
{
    public final String workSpecId;
    public final int generation;

    public WorkGenerationalId(String workSpecId, int generation) {
        Objects.requireNonNull(workSpecId, "workSpecId");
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
        // The ids are compared with Objects.equals, and the generations by value.
        return Objects.equals(this.workSpecId, otherWorkSpecId) && this.generation == workGenerationalId.generation;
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
