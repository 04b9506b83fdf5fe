/*
 * Supplies one of two WorkProgress delete statements for the shared statement base. Variant 0
 * deletes the rows of one work spec, whose id is bound to the placeholder, and any other variant
 * deletes every row.
 */
package work;

import compat.SharedStatement;

import persistence.Database;

public final class WorkProgressDeleteQuery extends SharedStatement
{
    public final int variant;

    public WorkProgressDeleteQuery(Database database, int variant) {
        this.variant = variant;
        super(database);
    }

    @Override
    public final String createQuery() {
        switch (this.variant) {
            case 0:
                String query = "DELETE from WorkProgress where work_spec_id=?";
                return query;
            // Any variant other than 0 lands here.
            default:
                return "DELETE FROM WorkProgress";
        }
    }
}
