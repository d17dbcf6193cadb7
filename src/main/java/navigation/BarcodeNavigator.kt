/*
 * Starts the code screen with the whole entity as a Serializable extra under BARCODE_KEY.
 */
package navigation

import android.app.Activity
import android.content.Intent
import com.norrinex.qrcodescannerpro.feature.barcode.BarcodeActivity
import model.BarcodeEntity

/** Opens a code's screen. */
object BarcodeNavigator {
    @JvmStatic
    fun open(activity: Activity, barcode: BarcodeEntity) {
        val intent = Intent(activity, BarcodeActivity::class.java)
        // Only the start is posted; the intent itself is built on the caller's thread.
        intent.putExtra("BARCODE_KEY", barcode)
        // The decode loop calls this from its own thread.
        activity.runOnUiThread { activity.startActivity(intent) }
    }
}
