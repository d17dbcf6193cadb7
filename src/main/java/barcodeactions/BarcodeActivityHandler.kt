/*
 * Handles the result of saving the shown code: it stores the new row id on success, and on failure
 * shows the save item again and reports the error.
 */
package barcodeactions

import android.widget.Toast
import com.norrinex.qrcodescannerpro.R
import com.norrinex.qrcodescannerpro.feature.barcode.BarcodeActivity

/** "Save to history" outcome. Kind 1: saved, the screen's code takes the row id. Kind 2: failed, the item shows again. */
class BarcodeActivityHandler(val activity: BarcodeActivity, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (kind == 1) {
            activity.barcode = activity.barcode.copy(id = value as Long)
        } else {
            activity.binding.toolbar.menu.findItem(R.id.item_save).isVisible = true
            Toast.makeText(activity, activity.getString(R.string.barcode_error, (value as Throwable).message), Toast.LENGTH_LONG).show()
        }
    }
}
