/*
 * Paging factory that builds a new CodeDataSource over the same query each time it is asked;
 * CodeDaoImpl uses it for the full list of codes.
 */
package barcode.store;

import androidx.paging.DataSource;
import androidx.room.RoomSQLiteQuery;

public final class CodeListFactory extends DataSource.Factory {
    public final CodeDaoImpl dao;
    public final RoomSQLiteQuery query;

    public CodeListFactory(CodeDaoImpl dao, RoomSQLiteQuery query) {
        super();
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final DataSource create() {
        // Same as CodeCountFactory except for flag 0; both factories watch only the codes table.
        return new CodeDataSource(this, this.dao.database, this.query, new String[]{"codes"}, 0);
    }
}
