/*
 * Forwards a history row click to the adapter's listener, with the entity captured when this
 * listener was made.
 */
package app.editor

import android.view.View
import app.listing.HistoryAdapter
import model.BarcodeEntity

/** Click on a history row (kind 1): hands the row's code to the adapter's listener. */
class ItemClickListener(
    @JvmField val kind: Int,
    @JvmField val adapter: HistoryAdapter,
    @JvmField val item: BarcodeEntity,
) : View.OnClickListener {
    override fun onClick(view: View) {
        adapter.listener.onBarcodeClicked(item)
    }
}
