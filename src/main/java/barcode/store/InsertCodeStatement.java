/*
 * Builds and binds Room's insert statement for one BarcodeEntity, converting its enums through the
 * DAO's encoder.
 */
package barcode.store;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.norrinex.qrcodescannerpro.usecase.BarcodeDatabaseFactory_Impl;

import model.BarcodeEntity;

/**
 * Insert-or-replace of one code; id 0 lets SQLite pick the next id.
 */
public final class InsertCodeStatement extends EntityInsertionAdapter<BarcodeEntity> {
    public final CodeDaoImpl dao;

    public InsertCodeStatement(CodeDaoImpl dao, BarcodeDatabaseFactory_Impl database) {
        super(database);
        this.dao = dao;
    }

    @Override
    protected String createQuery() {
        // OR REPLACE deletes a row that clashes on a unique key, such as an existing id, and then
        // inserts the new one.
        return "INSERT OR REPLACE INTO `codes` (`id`,`name`,`text`,`formattedText`,`format`,`schema`,`date`,`isGenerated`,`isFavorite`,`errorCorrectionLevel`,`country`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, BarcodeEntity barcode) {
        // Placeholders are 1-based and follow the column list: 1 is id, 2 is name, through 11 for
        // country.
        statement.bindLong(1, barcode.getId());
        bindText(statement, 2, barcode.getName());
        // text and formattedText are bound without a null check, which matches their NOT NULL
        // columns.
        statement.bindString(3, barcode.getText());
        statement.bindString(4, barcode.getFormattedText());
        statement.bindString(5, this.dao.encoder.fromBarcodeFormat(barcode.getFormat()));
        statement.bindString(6, this.dao.encoder.fromBarcodeSchema(barcode.getSchema()));
        statement.bindLong(7, barcode.getDate());
        // Booleans are stored as 1 or 0.
        statement.bindLong(8, barcode.isGenerated() ? 1L : 0L);
        statement.bindLong(9, barcode.isFavorite() ? 1L : 0L);
        bindText(statement, 10, barcode.getErrorCorrectionLevel());
        bindText(statement, 11, barcode.getCountry());
    }

    /**
     * Nullable text binds as SQL NULL rather than as a string.
     */
    private static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if(value == null) {
            statement.bindNull(index);
        }
        else {
            statement.bindString(index, value);
        }
    }
}
