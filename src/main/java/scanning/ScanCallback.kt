/*
 * Routes a picked image's outcome by kind: 0 passes the value, cast to a ZXing Result, to
 * showResult; 1 ignores it and shows a long toast; other kinds do nothing.
 */
package scanning

import android.widget.Toast
import com.norrinex.qrcodescannerpro.R
import com.norrinex.qrcodescannerpro.feature.tabs.scan.file.ScanBarcodeFromFileActivity
import com.google.zxing.Result

/** Results of scanning a picked image: kind 0 a decoded code, kind 1 no code found. */
class ScanCallback(val activity: ScanBarcodeFromFileActivity, val kind: Int) {
    fun invoke(obj: Any?) {
        when (kind) {
            0 -> activity.showResult(obj as Result)
            1 -> Toast.makeText(activity, R.string.scan_file_no_code, Toast.LENGTH_LONG).show()
        }
    }
}
