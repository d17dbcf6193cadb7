// Stand-in for the lambda in datatransport's SQLiteEventStore.cleanUp (obfuscated name H.e): records events older
// than the cutoff as dropped (reason MESSAGE_TOO_OLD = 1) per transport name, then deletes them; returns the count.
package H;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.function.Function;

public final class e implements Function<SQLiteDatabase, Object> {
    private final h_2 store;
    private final long cutoff;

    public e(h_2 store, long cutoff) {
        this.store = store;
        this.cutoff = cutoff;
    }

    @Override
    public Object apply(SQLiteDatabase db) {
        String[] selectionArgs = new String[] {String.valueOf(cutoff)};
        Cursor cursor = db.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", selectionArgs);
        try {
            while (cursor.moveToNext()) {
                recordDropped(db, cursor.getInt(0), cursor.getString(1));
            }
        } finally {
            cursor.close();
        }
        return db.delete("events", "timestamp_ms < ?", selectionArgs);
    }

    /**
     * Writes to the given database directly, unlike the library, where this step is a store method
     * run in its own inTransaction call.
     */
    private static void recordDropped(SQLiteDatabase db, long count, String logSource) {
        String[] args = new String[] {logSource, "1"};
        Cursor cursor = db.rawQuery("SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?", args);
        boolean exists;
        try {
            exists = cursor.getCount() > 0;
        } finally {
            cursor.close();
        }
        if (exists) {
            db.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?",
                    new Object[] {count, logSource, "1"});
        } else {
            ContentValues values = new ContentValues();
            values.put("log_source", logSource);
            values.put("reason", 1);
            values.put("events_dropped_count", count);
            db.insert("log_event_dropped", null, values);
        }
    }
}
