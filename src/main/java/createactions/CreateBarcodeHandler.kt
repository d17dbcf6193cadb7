/*
 * Opens a newly saved code and, if asked, finishes the creating activity.
 */
package createactions

import com.norrinex.qrcodescannerpro.feature.tabs.create.CreateBarcodeActivity
import model.BarcodeEntity
import navigation.BarcodeNavigator

/** A created code was saved under the given row id: open its screen (and close the form if asked). */
class CreateBarcodeHandler(val activity: CreateBarcodeActivity, val barcode: BarcodeEntity, val finish: Boolean) {
    fun invoke(obj: Any?) {
        // obj must be the Long row id, or the cast throws; the id replaces the one the entity was
        // built with.
        BarcodeNavigator.open(activity, barcode.copy(id = obj as Long))
        if (finish) {
            activity.finish()
        }
    }
}
