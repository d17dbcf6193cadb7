/*
 * Upgrades the codes table from schema 1 to 2 by reading its current column names and adding each
 * missing one from a fixed list.
 */
package barcode.store;

import android.database.Cursor;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashSet;
import java.util.Set;

/**
 * Schema 1 to 2 of the codes table. What version 1 lacked is not recorded, so every version-2
 * column missing from the table is added (NOT NULL ones with a default).
 */
public final class Migration1To2 extends Migration {
    /**
     * SQLite's ADD COLUMN needs a non-null default for a NOT NULL column, so existing rows take
     * these defaults. The format and schema defaults are read back with valueOf and must stay enum
     * names.
     */
    private static final String[][] COLUMNS = {
            {"name", "TEXT"},
            {"text", "TEXT NOT NULL DEFAULT ''"},
            {"formattedText", "TEXT NOT NULL DEFAULT ''"},
            {"format", "TEXT NOT NULL DEFAULT 'QR_CODE'"},
            {"schema", "TEXT NOT NULL DEFAULT 'OTHER'"},
            {"date", "INTEGER NOT NULL DEFAULT 0"},
            {"isGenerated", "INTEGER NOT NULL DEFAULT 0"},
            {"isFavorite", "INTEGER NOT NULL DEFAULT 0"},
            {"errorCorrectionLevel", "TEXT"},
            {"country", "TEXT"},
    };

    public Migration1To2(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        Set<String> present = new HashSet<>();
        Cursor cursor = database.query("PRAGMA table_info(`codes`)");
        try {
            int nameIndex = cursor.getColumnIndexOrThrow("name");
            while(cursor.moveToNext()) {
                present.add(cursor.getString(nameIndex));
            }
        }
        finally {
            cursor.close();
        }
        for(String[] column: COLUMNS) {
            if(!present.contains(column[0])) {
                // A table holding only id and text gets the other nine columns added.
                database.execSQL("ALTER TABLE `codes` ADD COLUMN `" + column[0] + "` " + column[1]);
            }
        }
    }
}
