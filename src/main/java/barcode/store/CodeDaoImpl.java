/*
 * Implements BarcodeDao on the Room database: paged reads come back as the two DataSource
 * factories, while list reads, saves and deletes run directly on the calling thread. The insert
 * statement and both delete statements are built once in the constructor and shared by every call.
 * Each write runs inside a transaction that commits only if setTransactionSuccessful is reached.
 * Rows from list queries become BarcodeEntity objects through CodeDataSource.readRows with the
 * shared encoder.
 */
package barcode.store;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.norrinex.qrcodescannerpro.usecase.BarcodeDatabaseFactory_Impl;

import java.util.List;

import model.BarcodeEntity;

public final class CodeDaoImpl implements BarcodeDao {
    /**
     * One instance is passed to CodeDataSource.readRows by every list query.
     */
    public final BarcodeEncoder encoder = new BarcodeEncoder();
    public final BarcodeDatabaseFactory_Impl database;
    public final InsertCodeStatement insertStatement;
    public final DeleteCodeStatement deleteByIdStatement;
    public final DeleteCodeStatement deleteAllStatement;

    public CodeDaoImpl(BarcodeDatabaseFactory_Impl database) {
        this.database = database;
        this.insertStatement = new InsertCodeStatement(this, database);
        // Same statement class for both deletes; the second argument picks the SQL: 0 deletes by
        // id, any other value deletes every row.
        this.deleteByIdStatement = new DeleteCodeStatement(database, 0);
        this.deleteAllStatement = new DeleteCodeStatement(database, 1);
    }

    @Override
    public DataSource.Factory<Integer, BarcodeEntity> getAll() {
        // The query is acquired once here, and the factory reuses it for every data source it
        // creates.
        return new CodeListFactory(this, RoomSQLiteQuery.acquire("SELECT * FROM codes ORDER BY date DESC", 0));
    }

    @Override
    public DataSource.Factory<Integer, BarcodeEntity> getFavorites() {
        return new CodeCountFactory(this, RoomSQLiteQuery.acquire("SELECT * FROM codes WHERE isFavorite = 1 ORDER BY date DESC", 0));
    }

    @Override
    public List<BarcodeEntity> getAllList() {
        // Same ordering as getAll, newest date first, but all rows are read at once into a list.
        return query(RoomSQLiteQuery.acquire("SELECT * FROM codes ORDER BY date DESC", 0));
    }

    @Override
    public List<BarcodeEntity> find(String format, String text) {
        // Placeholders are 1-based, and both values are bound as strings, so a row matches only
        // when format and text are both equal. An empty list means nothing matches.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM codes WHERE format = ? AND text = ?", 2);
        query.bindString(1, format);
        query.bindString(2, text);
        return query(query);
    }

    @Override
    public long save(BarcodeEntity barcode) {
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // transaction back, so no partial row stays.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            long id = this.insertStatement.insertAndReturnId(barcode);
            this.database.setTransactionSuccessful();
            return id;
        }
        finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void delete(long id) {
        // Runs the callable synchronously on the caller's thread and discards its null result.
        new DeleteCodeByIdCallable(this, id).call();
    }

    @Override
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released in the outer finally, so
        // it is returned even if beginTransaction or the delete fails.
        SupportSQLiteStatement statement = this.deleteAllStatement.acquire();
        try {
            this.database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            }
            finally {
                this.database.endTransaction();
            }
        }
        finally {
            this.deleteAllStatement.release(statement);
        }
    }

    private List<BarcodeEntity> query(RoomSQLiteQuery query) {
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            return CodeDataSource.readRows(cursor, this.encoder);
        }
        finally {
            // The cursor is closed and the query is given back to Room's pool whatever readRows
            // does, so the query must not be used after this method returns.
            cursor.close();
            query.release();
        }
    }
}
