/*
 * Room open-helper delegate for schema version 2, whose only table is codes. It creates and drops
 * that table, stores the schema identity hash in room_master_table, and passes create, open and
 * destructive-migration events to the callbacks registered on the database. On open it also checks
 * that the codes table on disk matches the eleven columns the code expects, and fails validation
 * with both layouts printed if it does not.
 */
package barcode.store;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.norrinex.qrcodescannerpro.usecase.BarcodeDatabaseFactory_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class CodeDatabaseDelegate extends RoomOpenHelper.Delegate {
    public final BarcodeDatabaseFactory_Impl roomDatabase;

    public CodeDatabaseDelegate(BarcodeDatabaseFactory_Impl roomDatabase) {
        // Room compares this version with the one stored on disk to decide whether a migration
        // runs.
        super(2);
        this.roomDatabase = roomDatabase;
    }

    @Override
    public final void createAllTables(SupportSQLiteDatabase database) {
        // id is AUTOINCREMENT, so ids of deleted rows are not handed out again; name,
        // errorCorrectionLevel and country are the only nullable columns.
        database.execSQL("CREATE TABLE IF NOT EXISTS `codes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `text` TEXT NOT NULL, `formattedText` TEXT NOT NULL, `format` TEXT NOT NULL, `schema` TEXT NOT NULL, `date` INTEGER NOT NULL, `isGenerated` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `errorCorrectionLevel` TEXT, `country` TEXT)");
        database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Room reads this hash back on open to detect a schema that changed without a version
        // change.
        database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \'7512d591356addc30a2c6ab8531136d6\')");
    }

    @Override
    public final void dropAllTables(SupportSQLiteDatabase database) {
        database.execSQL("DROP TABLE IF EXISTS `codes`");
        // The callback lists may be null when none were registered, so each loop is guarded.
        List callbacks = BarcodeDatabaseFactory_Impl.getDropCallbacks(this.roomDatabase);
        if(callbacks != null) {
            for(RoomDatabase.Callback callback: (List<RoomDatabase.Callback>) callbacks) {
                callback.onDestructiveMigration(database);
            }
        }
    }

    @Override
    public final void onCreate(SupportSQLiteDatabase database) {
        List callbacks = BarcodeDatabaseFactory_Impl.getCreateCallbacks(this.roomDatabase);
        if(callbacks != null) {
            for(RoomDatabase.Callback callback: (List<RoomDatabase.Callback>) callbacks) {
                callback.onCreate(database);
            }
        }
    }

    @Override
    public final void onOpen(SupportSQLiteDatabase database) {
        BarcodeDatabaseFactory_Impl roomDatabase = this.roomDatabase;
        // The database reference and the invalidation tracker are set up before the open callbacks
        // run, so those callbacks see a ready database.
        BarcodeDatabaseFactory_Impl.setDatabase(roomDatabase, database);
        roomDatabase.internalInitInvalidationTracker(database);
        List callbacks = BarcodeDatabaseFactory_Impl.getOpenCallbacks(roomDatabase);
        if(callbacks != null) {
            for(RoomDatabase.Callback callback: (List<RoomDatabase.Callback>) callbacks) {
                callback.onOpen(database);
            }
        }
    }

    @Override
    public final void onPostMigrate(SupportSQLiteDatabase database) {
    }

    @Override
    public final void onPreMigrate(SupportSQLiteDatabase database) {
        // Standard Room step before migrating; the codes table created here has no FTS triggers to
        // remove.
        DBUtil.dropFtsSyncTriggers(database);
    }

    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase database) {
        // Validation fails on any difference in a column's name, type, nullability or primary-key
        // position.
        HashMap<String, TableInfo.Column> columns = new HashMap<>(11);
        // Only id has primary-key position 1; the 0 on every other column means it is not part of
        // the key.
        columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        columns.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        columns.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, 1));
        columns.put("formattedText", new TableInfo.Column("formattedText", "TEXT", true, 0, null, 1));
        columns.put("format", new TableInfo.Column("format", "TEXT", true, 0, null, 1));
        columns.put("schema", new TableInfo.Column("schema", "TEXT", true, 0, null, 1));
        columns.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, 1));
        columns.put("isGenerated", new TableInfo.Column("isGenerated", "INTEGER", true, 0, null, 1));
        columns.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", true, 0, null, 1));
        columns.put("errorCorrectionLevel", new TableInfo.Column("errorCorrectionLevel", "TEXT", false, 0, null, 1));
        columns.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, 1));
        HashSet<TableInfo.ForeignKey> foreignKeys = new HashSet<>(0);
        HashSet<TableInfo.Index> indices = new HashSet<>(0);
        TableInfo expected = new TableInfo("codes", columns, foreignKeys, indices);
        // Reads the table as it actually exists on disk, with its columns, foreign keys and
        // indices, for comparison.
        TableInfo found = TableInfo.read(database, "codes");
        // On a mismatch the message names the table and its entity class and prints the expected
        // and found descriptions, so Room's error shows what differs.
        return expected.equals(found) ? new RoomOpenHelper.ValidationResult(true, null) : new RoomOpenHelper.ValidationResult(false, "codes(com.norrinex.qrcodescannerpro.model.Barcode).\n Expected:\n" + expected + "\n" + " Found:\n" + found);
    }
}
