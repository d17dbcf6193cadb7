/*
 * Feeds pages of code rows to the history and favourites lists. The Room base class runs the query
 * one page at a time and hands each page's cursor to convertRows. convertRows takes the DAO from
 * whichever factory owns this source, and readRows maps the rows with that DAO's enum converter.
 */
package barcode.store;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;

import com.google.zxing.BarcodeFormat;
import com.norrinex.qrcodescannerpro.usecase.BarcodeDatabaseFactory_Impl;

import java.util.ArrayList;
import java.util.List;

import model.BarcodeEntity;
import qr.parse.ContentType;

/**
 * Paged rows of the codes table for the list factories: mode 0 belongs to CodeListFactory (all
 * codes), mode 1 to CodeCountFactory (favourites). Room's invalidation on "codes" makes the
 * list reload after any change.
 */
public final class CodeDataSource extends LimitOffsetDataSource<BarcodeEntity> {
    public final DataSource.Factory owner;
    public final int mode;

    public CodeDataSource(DataSource.Factory owner, BarcodeDatabaseFactory_Impl database, RoomSQLiteQuery query, String[] tables, int mode) {
        // The flags tell LimitOffsetDataSource to read pages outside a transaction and to register
        // the table observer at construction.
        super(database, query, false, true, tables);
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    protected List<BarcodeEntity> convertRows(Cursor cursor) {
        // Any mode other than 0 casts the owner to CodeCountFactory, so mode must match the
        // factory given as owner or the cast throws ClassCastException.
        CodeDaoImpl dao = this.mode == 0 ? ((CodeListFactory)this.owner).dao : ((CodeCountFactory)this.owner).dao;
        return readRows(cursor, dao.encoder);
    }

    /** Reads every row of the cursor as a BarcodeEntity, enums through the encoder. */
    static List<BarcodeEntity> readRows(Cursor cursor, BarcodeEncoder encoder) {
        // Column indexes are looked up once by name, so the query may return columns in any order.
        // A missing column throws IllegalArgumentException.
        int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        int name = CursorUtil.getColumnIndexOrThrow(cursor, "name");
        int text = CursorUtil.getColumnIndexOrThrow(cursor, "text");
        int formattedText = CursorUtil.getColumnIndexOrThrow(cursor, "formattedText");
        int format = CursorUtil.getColumnIndexOrThrow(cursor, "format");
        int schema = CursorUtil.getColumnIndexOrThrow(cursor, "schema");
        int date = CursorUtil.getColumnIndexOrThrow(cursor, "date");
        int isGenerated = CursorUtil.getColumnIndexOrThrow(cursor, "isGenerated");
        int isFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "isFavorite");
        int errorCorrectionLevel = CursorUtil.getColumnIndexOrThrow(cursor, "errorCorrectionLevel");
        int country = CursorUtil.getColumnIndexOrThrow(cursor, "country");
        List<BarcodeEntity> rows = new ArrayList<>(cursor.getCount());
        // moveToNext reads every row from the cursor's current position on, and an empty cursor
        // gives an empty list.
        while(cursor.moveToNext()) {
            // format and schema go through valueOf, so a stored name that is not an enum constant
            // throws.
            BarcodeFormat barcodeFormat = encoder.toBarcodeFormat(cursor.getString(format));
            ContentType barcodeSchema = encoder.toBarcodeSchema(cursor.getString(schema));
            // Only name, errorCorrectionLevel and country are checked for NULL. A flag is true for
            // any nonzero integer.
            rows.add(new BarcodeEntity(
                    cursor.getLong(id),
                    cursor.isNull(name) ? null : cursor.getString(name),
                    cursor.getString(text),
                    cursor.getString(formattedText),
                    barcodeFormat,
                    barcodeSchema,
                    cursor.getLong(date),
                    cursor.getInt(isGenerated) != 0,
                    cursor.getInt(isFavorite) != 0,
                    cursor.isNull(errorCorrectionLevel) ? null : cursor.getString(errorCorrectionLevel),
                    cursor.isNull(country) ? null : cursor.getString(country)));
        }
        return rows;
    }
}
