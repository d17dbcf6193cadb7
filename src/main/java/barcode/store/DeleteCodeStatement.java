package barcode.store;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Reusable shared delete statement; the query is fixed by queryType when it is built.
 */
public final class DeleteCodeStatement extends SharedSQLiteStatement {
    public final int queryType;

    /**
     * Callers pass 0 for delete by id and 1 for delete all.
     */
    public DeleteCodeStatement(RoomDatabase database, int queryType) {
        super(database);
        this.queryType = queryType;
    }

    // Type 0 deletes a single code by id, any other type deletes all codes.
    @Override
    public final String createQuery() {
        switch(this.queryType) {
            case 0: {
                return "DELETE FROM codes WHERE id = ?";
            }
            default: {
                return "DELETE FROM codes";
            }
        }
    }
}
