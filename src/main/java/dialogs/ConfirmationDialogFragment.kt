/*
 * A dialog fragment that asks a yes/no question and passes a "yes" to its listener.
 */
package dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import listeners.DialogClickListener

/**
 * Yes/no question whose message is the string id under "MESSAGE_ID_KEY". Yes reaches
 * ConfirmationListener.onConfirmed of the parent fragment, or else of the activity; no just closes.
 */
class ConfirmationDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws if no arguments were set; a missing key gives 0.
        val messageId = requireArguments().getInt("MESSAGE_ID_KEY")
        // With neither host implementing the interface, DialogClickListener receives null.
        val listener = parentFragment as? ConfirmationListener ?: activity as? ConfirmationListener
        return AlertDialog.Builder(requireContext())
            .setMessage(messageId)
            .setPositiveButton(android.R.string.ok, DialogClickListener(listener, 3))
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }
}
