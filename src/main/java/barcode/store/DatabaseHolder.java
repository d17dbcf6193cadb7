/*
 * Static slot for one BarcodeDao shared across the app; it stays null until something assigns it.
 */
package barcode.store;

public final class DatabaseHolder {
    public static BarcodeDao dao;
}
