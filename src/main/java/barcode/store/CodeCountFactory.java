/*
 * Paging factory that builds a new CodeDataSource over the same query each time the paging library
 * asks; CodeDaoImpl uses it for the favorites query.
 */
package barcode.store;

import androidx.paging.DataSource;
import androidx.room.RoomSQLiteQuery;

public final class CodeCountFactory extends DataSource.Factory {
    public final CodeDaoImpl dao;
    public final RoomSQLiteQuery query;

    public CodeCountFactory(CodeDaoImpl dao, RoomSQLiteQuery query) {
        super();
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final DataSource create() {
        // Watches the codes table and passes flag 1, where CodeListFactory passes 0; the flag is
        // the only difference between the two factories.
        return new CodeDataSource(this, this.dao.database, this.query, new String[]{"codes"}, 1);
    }
}
