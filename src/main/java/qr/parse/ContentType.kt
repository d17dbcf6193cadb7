/*
 * Renaming a constant stops stored names from matching it, and inserting one shifts every later
 * ordinal and, with it, the row icons.
 */
package qr.parse

/**
 * The app's barcode schema (stored by name in the `schema` column). HistoryAdapter picks a row icon
 * by ordinal, so the order is fixed: every constant has its own icon except NZCOVIDTRACER (5) and
 * OTHER (16), which fall back to the format icon, and VCARD (7) and MECARD (13) share the contact
 * icon.
 */
enum class ContentType {
    APP,
    MMS,
    BOOKMARK,
    EMAIL,
    GOOGLE_MAPS,
    NZCOVIDTRACER,
    URL,
    VCARD,
    OTP,
    PHONE,
    SMS,
    GEO,
    CRYPTOCURRENCY,
    MECARD,
    WIFI,
    YOUTUBE,
    OTHER,
    VEVENT
}
