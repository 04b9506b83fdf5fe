/*
 * Supplies one of two WorkProgress delete statements for the shared statement base. Variant 0
 * deletes the rows of one work spec, whose id is bound to the placeholder, and any other variant
 * deletes every row.
 */
package work;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class WorkProgressDeleteQuery extends SharedSQLiteStatement
{
    public final int variant;

    public WorkProgressDeleteQuery(RoomDatabase database, int variant) {
        super(database);
        this.variant = variant;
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
