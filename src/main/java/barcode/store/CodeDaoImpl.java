package barcode.store;

import com.norrinex.qrcodescannerpro.usecase.BarcodeDatabaseFactory_Impl;

public final class CodeDaoImpl implements BarcodeDao {
    /**
     * Each DAO instance has its own encoder.
     */
    public final BarcodeEncoder encoder = new BarcodeEncoder();
    public final BarcodeDatabaseFactory_Impl database;
    public final InsertCodeStatement insertStatement;
    public final DeleteCodeStatement deleteByIdStatement;
    public final DeleteCodeStatement deleteAllStatement;

    public CodeDaoImpl(BarcodeDatabaseFactory_Impl database) {
        this.database = database;
        // The insert statement receives this DAO along with the database.
        this.insertStatement = new InsertCodeStatement(this, database);
        // Same statement class twice: type 0 deletes by id, type 1 deletes every row.
        this.deleteByIdStatement = new DeleteCodeStatement(database, 0);
        this.deleteAllStatement = new DeleteCodeStatement(database, 1);
    }
}
