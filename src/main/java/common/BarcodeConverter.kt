/*
 * Turns a ZXing decode result into an unsaved BarcodeEntity. ContentParser supplies the search
 * text and content type, and the result metadata supplies the error-correction level and the
 * country.
 */
package common

import com.google.zxing.Result
import com.google.zxing.ResultMetadataType
import model.BarcodeEntity
import qr.parse.ContentParser

/** Turns a decoded code into the app's entity (not saved yet). */
object BarcodeConverter {
    @JvmStatic
    fun toBarcode(result: Result): BarcodeEntity {
        // Metadata may be null; then both of the fields drawn from it stay null.
        val metadata = result.resultMetadata
        val parsed = ContentParser.parse(result.text)
        return BarcodeEntity(
            text = result.text,
            formattedText = parsed.searchText,
            format = result.barcodeFormat,
            schema = parsed.type,
            date = System.currentTimeMillis(),
            errorCorrectionLevel = metadata?.get(ResultMetadataType.ERROR_CORRECTION_LEVEL)?.toString(),
            country = metadata?.get(ResultMetadataType.POSSIBLE_COUNTRY)?.toString()
        )
    }
}
