/*
 * Maps BarcodeFormat values and ContentType values to string resources for display.
 */
package helpers

import com.google.zxing.BarcodeFormat
import com.norrinex.qrcodescannerpro.R
import qr.parse.ContentType

/**
 * Labels of codes: label(format) is the format's name as a string resource.
 */
object StatusLabels {
    @JvmStatic
    fun label(format: BarcodeFormat): Int = when (format) {
        BarcodeFormat.AZTEC -> R.string.barcode_format_aztec
        BarcodeFormat.CODABAR -> R.string.barcode_format_codabar
        BarcodeFormat.CODE_39 -> R.string.barcode_format_code_39
        BarcodeFormat.CODE_93 -> R.string.barcode_format_code_93
        BarcodeFormat.CODE_128 -> R.string.barcode_format_code_128
        BarcodeFormat.DATA_MATRIX -> R.string.barcode_format_data_matrix
        BarcodeFormat.EAN_8 -> R.string.barcode_format_ean_8
        BarcodeFormat.EAN_13 -> R.string.barcode_format_ean_13
        BarcodeFormat.ITF -> R.string.barcode_format_itf
        BarcodeFormat.MAXICODE -> R.string.barcode_format_maxicode
        BarcodeFormat.PDF_417 -> R.string.barcode_format_pdf_417
        BarcodeFormat.QR_CODE -> R.string.barcode_format_qr_code
        BarcodeFormat.RSS_14 -> R.string.barcode_format_rss_14
        BarcodeFormat.RSS_EXPANDED -> R.string.barcode_format_rss_expanded
        BarcodeFormat.UPC_A -> R.string.barcode_format_upc_a
        BarcodeFormat.UPC_E -> R.string.barcode_format_upc_e
        BarcodeFormat.UPC_EAN_EXTENSION -> R.string.barcode_format_upc_ean_extension
    }

    /** The screen title of a code's content type. */
    @JvmStatic
    fun titleRes(schema: ContentType): Int = when (schema) {
        ContentType.APP -> R.string.schema_app
        ContentType.MMS -> R.string.schema_mms
        ContentType.BOOKMARK -> R.string.schema_bookmark
        ContentType.EMAIL -> R.string.schema_email
        ContentType.GOOGLE_MAPS -> R.string.schema_google_maps
        ContentType.NZCOVIDTRACER -> R.string.schema_nz_covid_tracer
        ContentType.URL -> R.string.schema_url
        ContentType.VCARD -> R.string.schema_vcard
        ContentType.OTP -> R.string.schema_otp
        ContentType.PHONE -> R.string.schema_phone
        ContentType.SMS -> R.string.schema_sms
        ContentType.GEO -> R.string.schema_geo
        ContentType.CRYPTOCURRENCY -> R.string.schema_cryptocurrency
        ContentType.MECARD -> R.string.schema_mecard
        ContentType.WIFI -> R.string.schema_wifi
        ContentType.YOUTUBE -> R.string.schema_youtube
        ContentType.OTHER -> R.string.schema_other
        ContentType.VEVENT -> R.string.schema_vevent
    }
}
