/*
 * Dialog that lists every search engine and passes the chosen one to DialogClickListener.
 */
package dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.norrinex.qrcodescannerpro.R
import listeners.DialogClickListener
import model.SearchEngine

/** Lets the user pick the engine for a code's web search; the pick reaches DialogClickListener kind 1. */
class SearchEngineDialog : DialogFragment() {

    /**
     * Items are the enum names in engines order; DialogClickListener kind 1 gets the host activity
     * and the tapped index.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.search_engine_dialog_title)
            .setItems(engines.map { it.name }.toTypedArray(), DialogClickListener(activity, 1))
            .create()

    companion object {
        /** Listed in this order, so DialogClickListener finds the pick by its index. */
        @JvmField
        val engines: List<SearchEngine> = SearchEngine.engines
    }
}
