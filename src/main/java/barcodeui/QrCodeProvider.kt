/*
 * Supplies, on each call, the code held as a serializable extra under "BARCODE_KEY" in the
 * activity's current intent.
 */
package barcodeui

import android.app.Activity
import model.BarcodeEntity

/** Kind 0: the code the image screen shows, from its intent's "BARCODE_KEY". */
class QrCodeProvider(val activity: Activity, val kind: Int) : () -> BarcodeEntity {
    override fun invoke(): BarcodeEntity = activity.intent.getSerializableExtra("BARCODE_KEY") as BarcodeEntity
}
