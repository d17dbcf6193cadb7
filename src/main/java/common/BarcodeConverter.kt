package common

import g1.o_2
import g1.p_2
import model.BarcodeEntity
import qr.parse.ContentParser

/** Turns a decoded code into the app's entity (not saved yet). */
object BarcodeConverter {
    @JvmStatic
    fun toBarcode(result: o_2): BarcodeEntity {
        val metadata = result.e
        val parsed = ContentParser.parse(result.a)
        return BarcodeEntity(
            text = result.a,
            formattedText = parsed.searchText,
            format = result.d.toZxing(),
            schema = parsed.type,
            date = System.currentTimeMillis(),
            errorCorrectionLevel = metadata?.get(p_2.ERROR_CORRECTION_LEVEL)?.toString(),
            country = metadata?.get(p_2.POSSIBLE_COUNTRY)?.toString()
        )
    }
}
