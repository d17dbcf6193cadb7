/*
 * Error handler for the history export that unlocks the export buttons and shows the error.
 */
package export

import com.norrinex.qrcodescannerpro.feature.tabs.history.export.ExportHistoryActivity
import errors.ErrorHandling

/**
 * onError of the history export (ActionDispatcher kind 8): shows the error on the export screen.
 */
class ExportCallback(@JvmField val activity: ExportHistoryActivity) : (Any?) -> Any? {
    override fun invoke(obj: Any?): Any? {
        // Unlocks the buttons first, so the user can retry once the dialog closes.
        activity.setExporting(false)
        // obj must be a Throwable, or the cast throws.
        ErrorHandling.showError(activity, obj as Throwable)
        return Unit
    }
}
