package listeners

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import com.norrinex.qrcodescannerpro.feature.barcode.BarcodeActivity
import dialogs.ConfirmationListener
import dialogs.DialogCallback
import dialogs.SearchEngineDialog
import app.dispatch.DeferredRunnable as OneArgRunnable
import scan.ScanFragment

/**
 * Each type expects a different target class; a target of the wrong class makes the cast throw
 * ClassCastException.
 */
class DialogClickListener(
    val target: Any?,
    val type: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        when (type) {
            0 -> { // Finish the activity
                val holder = target as ActivityDialog
                holder.activity.finish()
            }
            1 -> { // Search the barcode content with the chosen search engine
                // which is the index of the tapped item, so engines must keep the same order as
                // the list shown in the dialog.
                val engine = SearchEngineDialog.engines[which]
                val barcodeActivity = target as BarcodeActivity?
                if (barcodeActivity != null) {
                    // The search URL is the engine URL followed directly by the URL-encoded barcode content.
                    barcodeActivity.startActivityIfExists(Intent.ACTION_VIEW, engine.url + Uri.encode(barcodeActivity.barcode.content))
                }
            }
            2 -> {
                // A null target makes the click do nothing.
                val fragment = target as ScanFragment?
                if (fragment != null) {
                    fragment.requireActivity().runOnUiThread(OneArgRunnable(fragment, 9))
                }
            }
            3 -> {
                val listener = target as ConfirmationListener?
                listener?.onConfirmed()
            }
            else -> {
                // Only requires a non-null callback of the expected type
                target as DialogCallback
            }
        }
    }
}
