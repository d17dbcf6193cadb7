/*
 * A dialog shown inside ScanFragment that asks the user to keep or rescan a decoded code.
 */
package dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.norrinex.qrcodescannerpro.R
import data.SettingsKey
import extensions.SettingsHelper
import listeners.DialogClickListener
import model.BarcodeEntity
import navigation.BarcodeNavigator
import scan.ScanFragment

/**
 * Asks whether to keep a scanned code (the code comes in under "BARCODE_FORMAT_MESSAGE_ID_KEY").
 * Shown by the decode loop in ScanFragment's child fragment manager: keeping it is handled as an
 * unconfirmed scan would be, scanning again restarts the preview (DialogClickListener kind 2).
 */
class ScanConfirmationDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The code must be stored under this key as a serializable BarcodeEntity, or the cast
        // fails.
        val barcode = requireArguments().getSerializable("BARCODE_FORMAT_MESSAGE_ID_KEY") as BarcodeEntity
        // This dialog must be shown from a ScanFragment child manager, or the cast throws.
        val fragment = parentFragment as ScanFragment
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.scan_confirm_title)
            .setMessage(barcode.text)
            .setPositiveButton(R.string.scan_confirm_ok) { _, _ -> onConfirmed(fragment, barcode) }
            .setNegativeButton(R.string.scan_confirm_again, DialogClickListener(fragment, 2))
            .create()
    }

    private fun onConfirmed(fragment: ScanFragment, barcode: BarcodeEntity) {
        val settings = SettingsHelper.fromFragment(fragment)
        // The code is saved if history saving or continuous scanning is on; otherwise it opens
        // unsaved.
        if (settings.r(SettingsKey.SAVE_SCANNED_BARCODES_TO_HISTORY, true) || settings.r(SettingsKey.CONTINUOUS_SCANNING, false)) {
            fragment.saveBarcode(barcode)
        } else {
            BarcodeNavigator.open(fragment.requireActivity(), barcode)
        }
    }
}
