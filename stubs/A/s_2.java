// Stand-in for the cursor lambda in datatransport's SQLiteEventStore.loadActiveContexts (obfuscated name A.s_2):
// one transport context (backend name, priority, Base64 extras) per row.
package A;

import android.database.Cursor;
import android.util.Base64;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import payload.Priority;
import transport.Destination;

public final class s_2 implements Function<Cursor, Object> {
    private final int kind;

    public s_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Cursor cursor) {
        List<Destination> results = new ArrayList<>();
        while (cursor.moveToNext()) {
            String extras = cursor.getString(3);
            results.add(new Destination(cursor.getString(1), extras == null ? null : Base64.decode(extras, Base64.DEFAULT),
                    Priority.values()[cursor.getInt(2)]));
        }
        return results;
    }
}
