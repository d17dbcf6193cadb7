/*
 * Enum of the boolean settings keys read throughout the app.
 */
package data

/** The keys of the app's boolean settings (stored under their names). */
enum class SettingsKey {
    REMOVE_ADS,
    VIBRATE,
    CONTINUOUS_SCANNING,
    CONFIRM_SCANS_MANUALLY,
    SAVE_SCANNED_BARCODES_TO_HISTORY,
    DO_NOT_SAVE_DUPLICATES,
    INVERSE_BARCODE_COLORS
}
