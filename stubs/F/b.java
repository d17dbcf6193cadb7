// Stand-in for the cursor lambda in datatransport's SQLiteEventStore.loadClientMetrics (obfuscated name F.b):
// groups the log_event_dropped rows by log source, then fills the ClientMetrics builder (pd) and builds it.
package F;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.gms.internal.ads.pd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import D.a_2;
import H.h_2;

public final class b implements Function<Cursor, Object> {
    private final h_2 store;
    private final HashMap<Object, Object> metricsMap;
    private final pd builder;
    private final int kind;

    @SuppressWarnings("unchecked")
    public b(h_2 store, HashMap<?, ?> metricsMap, pd builder, int kind) {
        this.store = store;
        this.metricsMap = (HashMap<Object, Object>) metricsMap;
        this.builder = builder;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object apply(Cursor cursor) {
        while (cursor.moveToNext()) {
            String logSource = cursor.getString(0);
            if (!metricsMap.containsKey(logSource)) {
                metricsMap.put(logSource, new ArrayList<a_2.Dropped>());
            }
            ((List<a_2.Dropped>) metricsMap.get(logSource)).add(new a_2.Dropped(cursor.getInt(1), cursor.getLong(2)));
        }
        for (Map.Entry<Object, Object> entry : metricsMap.entrySet()) {
            builder.A.add(new a_2.SourceMetrics((String) entry.getKey(), (List<a_2.Dropped>) entry.getValue()));
        }
        SQLiteDatabase db = store.a();
        builder.z = new a_2.Window(
                (Long) h_2.h(db.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", new String[0]),
                        c -> c.moveToNext() ? c.getLong(0) : 0L),
                store.z.g());
        // Stores only the current size, page size times page count; the library's storage metrics
        // also carry the maximum cache size.
        builder.B = db.getPageSize() * (Long) h_2.h(db.rawQuery("PRAGMA page_count", new String[0]),
                c -> c.moveToNext() ? c.getLong(0) : 0L);
        builder.C = store.packageName;
        return new a_2(builder.z, builder.A, builder.B, builder.C);
    }
}
