/*
 * Helpers for saving a code with optional duplicate suppression and for requesting runtime
 * permissions through ActivityCompat.
 */
package data

import android.app.Activity
import androidx.core.app.ActivityCompat
import barcode.store.BarcodeDao
import java.util.concurrent.Callable
import model.BarcodeEntity
import io.reactivex.Single

object Extensions {

    /**
     * Saves the code and emits its row id. With doNotSaveDuplicates, a code whose format and text
     * are already stored is not saved again and the stored row's id is emitted.
     */
    @JvmStatic
    fun save(dao: BarcodeDao, barcode: BarcodeEntity, doNotSaveDuplicates: Boolean): Single<Any> =
        R2.b(Callable<Any> {
            // With the flag on, a code matching an existing row's format and text returns that
            // row's id; for example, a second scan of the same QR text returns the first row's id,
            // and no new row is added.
            val stored = if (doNotSaveDuplicates) dao.find(barcode.format.name, barcode.text) else emptyList()
            if (stored.isNotEmpty()) stored[0].id else dao.save(barcode)
        }, 1)

    @JvmStatic
    fun requestPermissions(activity: Activity, permissions: Array<String>, requestCode: Int) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode)
    }
}
