// Stand-in for datatransport's SQLiteEventStore (obfuscated name H.h_2; the code also names it store.EventStore):
// getDb (a), tryWithCursor (h), wall clock (z, getTime = g), config (B, eventCleanUpAge = d), inTransaction (c),
// runCriticalSection (f). The database comes from the SQLiteOpenHelper it is given.
package H;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.function.Function;

public class h_2 {
    public interface Clock {
        long g();
    }

    public static final class Config {
        public final long d;

        public Config(long eventCleanUpAge) {
            this.d = eventCleanUpAge;
        }
    }

    public final Clock z;
    public final Config B;
    public final String packageName;
    private final SQLiteOpenHelper schemaManager;

    public h_2(Clock wallClock, Config config, String packageName, SQLiteOpenHelper schemaManager) {
        this.z = wallClock;
        this.B = config;
        this.packageName = packageName;
        this.schemaManager = schemaManager;
    }

    public SQLiteDatabase a() {
        // Opened in one try in this stub; the library retries while the database is locked, up to
        // a timeout, then throws SynchronizationException.
        return schemaManager.getWritableDatabase();
    }

    public static Object h(Cursor cursor, Function<Cursor, ?> function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    public Object c(Function<SQLiteDatabase, ?> function) {
        SQLiteDatabase db = a();
        db.beginTransaction();
        try {
            Object result = function.apply(db);
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    public <T> T f(I.b<T> criticalSection) {
        SQLiteDatabase db = a();
        db.beginTransaction();
        try {
            T result = criticalSection.execute();
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }
}
