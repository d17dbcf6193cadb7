/*
 * Shows one long toast filling barcode_saved with the given value. Kind is never read, so every
 * instance behaves alike.
 */
package saveactions

import android.widget.Toast
import com.norrinex.qrcodescannerpro.R
import com.norrinex.qrcodescannerpro.feature.barcode.BarcodeActivity

/** Kind 0: a code's file was written (its name given): says so in a toast. */
class SaveTextHandler(val activity: BarcodeActivity, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        Toast.makeText(activity, activity.getString(R.string.barcode_saved, value), Toast.LENGTH_LONG).show()
    }
}
