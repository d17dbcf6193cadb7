/*
 * Tells the paged adapter that two entities are the same row when their ids match, and unchanged
 * when equals reports them equal.
 */
package app.listing

import androidx.recyclerview.widget.DiffUtil
import model.BarcodeEntity

object HistoryDiffCallback : DiffUtil.ItemCallback<BarcodeEntity>() {

	override fun areItemsTheSame(oldItem: BarcodeEntity, newItem: BarcodeEntity): Boolean =
			oldItem.id == newItem.id

	override fun areContentsTheSame(oldItem: BarcodeEntity, newItem: BarcodeEntity): Boolean =
			oldItem == newItem

}
