/*
 * Picks the target file from the code's date, then hands the write to N2.b as a Callable. Kind 2
 * writes nothing and returns Unit after its toast.
 */
package saveactions

import android.graphics.Bitmap
import android.os.Environment
import android.widget.Toast
import com.norrinex.qrcodescannerpro.R
import com.norrinex.qrcodescannerpro.feature.barcode.BarcodeActivity
import java.io.File
import model.BarcodeEntity

/**
 * Saving a code as a file in the app's Pictures folder. Kind 0: a Bitmap to a Completable writing
 * the PNG. Kind 1: the SVG text to a Completable writing it. Kind 2: a failure, shown as a toast.
 */
class SaveImageHandler(val activity: BarcodeActivity, val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        if (kind == 2) {
            Toast.makeText(activity, activity.getString(R.string.barcode_error, (value as Throwable).message), Toast.LENGTH_LONG).show()
            return Unit
        }
        // The file is resolved now, on the calling thread; only the write sits inside the
        // Callable.
        val file = file(activity, fileName(activity.barcode, kind))
        return N2.b(java.util.concurrent.Callable {
            if (kind == 0) {
                file.outputStream().use { (value as Bitmap).compress(Bitmap.CompressFormat.PNG, 100, it) }
            } else {
                file.writeText(value as String)
            }
        }, 1)
    }

    companion object {
        @JvmStatic
        fun fileName(barcode: BarcodeEntity, kind: Int): String =
            "barcode_${barcode.date}." + if (kind == 0) "png" else "svg"

        @JvmStatic
        fun file(activity: BarcodeActivity, name: String): File =
            File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: activity.filesDir, name)
    }
}
