/*
 * Deletes one codes row by id through the DAO's shared delete-by-id statement inside a
 * transaction, as a Callable whose result is always null.
 */
package barcode.store;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class DeleteCodeByIdCallable implements Callable {
    public final CodeDaoImpl dao;
    public final long id;

    public DeleteCodeByIdCallable(CodeDaoImpl dao, long id) {
        this.dao = dao;
        this.id = id;
    }

    @Override
    public final Object call() {
        RoomDatabase database = this.dao.database;
        SharedSQLiteStatement sharedStatement = this.dao.deleteByIdStatement;
        SupportSQLiteStatement statement = sharedStatement.acquire();
        // Index 1 is the only placeholder in the delete-by-id SQL; an id that matches no row
        // deletes nothing and raises no error.
        statement.bindLong(1, this.id);
        try {
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
            }
            finally {
                database.endTransaction();
            }
        }
        finally {
            // Released even when the delete throws, so the shared statement can be acquired again
            // by the next call.
            sharedStatement.release(statement);
        }
        return null;
    }
}
