/*
 * Applies a stored favourite change to the code screen.
 */
package barcodeactions

import com.norrinex.qrcodescannerpro.feature.barcode.BarcodeActivity
import model.BarcodeEntity

/** Kind 0: the favourite toggle was stored (row id given): the screen takes the changed code and shows its state. */
class BarcodeUpdateHandler(val activity: BarcodeActivity, val barcode: BarcodeEntity, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Copies the handler's own barcode, not activity.barcode, and sets value as the stored row
        // id.
        activity.barcode = barcode.copy(id = value as Long)
        activity.parsedBarcode.isFavorite = barcode.isFavorite
        activity.showFavorite()
    }
}
