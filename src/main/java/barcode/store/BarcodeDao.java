/*
 * Declares the codes-table operations: paged sources for the history and favourites lists, a full
 * list for export, insert-or-replace, a duplicate lookup and deletes.
 */
package barcode.store;

import androidx.paging.DataSource;

import java.util.List;

import model.BarcodeEntity;

/**
 * The app's DAO over the codes table (implemented by the hand-written CodeDaoImpl).
 */
public interface BarcodeDao {
    /** Every code, newest first. */
    DataSource.Factory<Integer, BarcodeEntity> getAll();

    /** The favourite codes, newest first. */
    DataSource.Factory<Integer, BarcodeEntity> getFavorites();

    /** Every code, newest first, as one list (export). */
    List<BarcodeEntity> getAllList();

    /** Inserts or replaces the code and returns its row id. */
    long save(BarcodeEntity barcode);

    /** Codes with this format name and text (duplicates check). */
    List<BarcodeEntity> find(String format, String text);

    void delete(long id);

    /**
     * DaoAction.call invokes this on a background scheduler.
     */
    void deleteAll();
}
