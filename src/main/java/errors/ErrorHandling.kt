/*
 * Shows an error in an OK-only dialog, from either a fragment or an activity.
 */
package errors

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.norrinex.qrcodescannerpro.R

/** Shows an error to the user in a dialog. */
object ErrorHandling {
    @JvmStatic
    fun showError(fragment: Fragment, error: Throwable) {
        // Requires the fragment to be attached.
        showError(fragment.requireActivity(), error)
    }

    @JvmStatic
    fun showError(activity: Activity, error: Throwable) {
        // A throwable with no message shows its toString instead.
        AlertDialog.Builder(activity)
            .setTitle(R.string.error_title)
            .setMessage(error.message ?: error.toString())
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
