/*
 * Shows the paged history of scanned barcodes as a list of rows. onCreateViewHolder inflates a row
 * and gathers its eight views into a binding, naming the first missing view if a lookup fails.
 * onBindViewHolder passes each loaded item to bind, which sets text, icon, icon colour, badge and
 * divider. The observer in init rebinds the previous last row when rows are appended, so its
 * divider reappears. Row identity and change checks come from HistoryDiffCallback.
 */
package app.listing

import com.norrinex.qrcodescannerpro.R
import databinding.LayoutBinding
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.editor.ItemClickListener
import java.text.SimpleDateFormat
import java.util.Locale
import model.BarcodeEntity
import helpers.StatusLabels

class HistoryAdapter(val listener: ItemListener) :
	PagedListAdapter<BarcodeEntity, HistoryViewHolder>(HistoryDiffCallback) {

	/**
	 * A single formatter shared by every row, giving day.month.year and 24-hour hour:minute; the
	 * fixed locale keeps the output the same on any device locale.
	 */
	val dateFormat = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.ENGLISH)

	init {
		// Rows appended after the last one: it is no longer last, so it is bound again to show its divider.
		registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
			override fun onItemRangeInserted(positionStart: Int, count: Int) {
				// For example, with 20 rows and 10 appended, positionStart 20 plus count 10 equals
				// itemCount 30, so row 19 is rebound. Inserts at the start or in the middle do not
				// change which row is last and are ignored.
				if (positionStart > 0 && positionStart + count == itemCount) notifyItemChanged(positionStart - 1)
			}
		})
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
		val view = LayoutInflater.from(parent.context).inflate(R.layout.item_barcode_history, parent, false)
		// id of the first child that could not be found
		var missingId = R.id.divider_view
		// Same scheme as the form fragment: missingId keeps the id of the lookup that failed, so
		// the exception names it.
		val divider = ViewBindings.findChildViewById<View>(view, R.id.divider_view)
		if (divider != null) {
			missingId = R.id.image_view_favorite
			val badge = ViewBindings.findChildViewById<ImageView>(view, R.id.image_view_favorite)
			if (badge != null) {
				missingId = R.id.image_view_schema
				val icon = ViewBindings.findChildViewById<ImageView>(view, R.id.image_view_schema)
				if (icon != null) {
					missingId = R.id.layout_image
					val iconFrame = ViewBindings.findChildViewById<FrameLayout>(view, R.id.layout_image)
					if (iconFrame != null) {
						missingId = R.id.text_view_date
						val dateText = ViewBindings.findChildViewById<TextView>(view, R.id.text_view_date)
						if (dateText != null) {
							missingId = R.id.text_view_format
							val formatText = ViewBindings.findChildViewById<TextView>(view, R.id.text_view_format)
							if (formatText != null) {
								missingId = R.id.text_view_kind
								val kindText = ViewBindings.findChildViewById<TextView>(view, R.id.text_view_kind)
								if (kindText != null) {
									missingId = R.id.text_view_text
									val contentText = ViewBindings.findChildViewById<TextView>(view, R.id.text_view_text)
									if (contentText != null) {
										// The row root must be a ConstraintLayout or this cast
										// throws.
										val binding = LayoutBinding(
											view as ConstraintLayout,
											divider,
											badge,
											icon,
											iconFrame,
											dateText,
											formatText,
											kindText,
											contentText,
											2
										)
										// The holder keeps this adapter and the binding;
										// onBindViewHolder reads both back through the holder.
										return HistoryViewHolder(this, binding)
									}
								}
							}
						}
					}
				}
			}
		}
		val resourceName = view.resources.getResourceName(missingId)
		throw NullPointerException("Missing required view with ID: " + resourceName)
	}

	override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
		// A null item leaves the row unbound, showing whatever it last displayed.
		val item = getItem(position)
		if (item != null) {
			// Without placeholders itemCount counts the loaded rows only; the row that was last is
			// bound again when more rows are appended (see init).
			val isLast = (position == itemCount - 1)
			val ctx = holder.itemView.context
			val b = holder.binding
			bind(b, ctx, item, isLast, holder.adapter.dateFormat)
			// The listener is replaced on every bind, so a recycled row's click refers to its
			// current item.
			holder.itemView.setOnClickListener(ItemClickListener(1, holder.adapter, item))
		}
	}

	/**
	 * Every view is set on each call, so a recycled holder keeps no value from its previous item.
	 * The divider becomes INVISIBLE on the last row, which keeps its space, and the badge becomes
	 * GONE when hasBadge is false.
	 */
	private fun bind(
		b: LayoutBinding,
		ctx: android.content.Context,
		item: BarcodeEntity,
		isLast: Boolean,
		dateFormat: SimpleDateFormat,
	) {
		(b.seventhView as TextView).setText(StatusLabels.titleRes(item.type))
		(b.fifthView as TextView).setText(dateFormat.format(item.timestamp))

		val label = StatusLabels.label(item.format)
		(b.sixthView as TextView).setText(label)

		// title or content
		(b.eighthView as TextView).setText(item.title ?: item.content)

		// icon by barcode type, falling back to one by format
		val icon = when (item.type.ordinal) {
			// Keyed by the type's ordinal. Ordinals 5, 16 and any above 17 give null, so the
			// format lookup decides: a type with ordinal 5 and a format with ordinal 11 shows
			// ic_qr_code, and with format ordinal 3 it shows ic_barcode.
			0 -> R.drawable.ic_app
			1 -> R.drawable.ic_chat
			2 -> R.drawable.ic_bookmark
			3 -> R.drawable.ic_email
			4 -> R.drawable.ic_google_maps
			6 -> R.drawable.ic_link
			7, 13 -> R.drawable.ic_cvcard
			8 -> R.drawable.ic_otp
			9 -> R.drawable.ic_phone
			10 -> R.drawable.ic_sms
			11 -> R.drawable.ic_geo
			12 -> R.drawable.ic_cryptocurrency
			14 -> R.drawable.ic_wifi
			15 -> R.drawable.ic_youtube
			17 -> R.drawable.ic_calendar
			else -> null
		} ?: when (item.format.ordinal) {
			0 -> R.drawable.ic_aztec
			5 -> R.drawable.ic_data_matrix
			10 -> R.drawable.ic_pdf417
			11 -> R.drawable.ic_qr_code
			else -> R.drawable.ic_barcode
		}
		(b.thirdView as ImageView).setImageDrawable(AppCompatResources.getDrawable(ctx, icon))

		// Also keyed by ordinal, so it follows the declaration order of the format enum.
		val iconBg = when (item.format.ordinal) {
			// Format ordinal 9 gets orange here, although its icon falls back to ic_barcode.
			0, 5, 9, 10 -> R.color.code_orange
			// The colour goes onto a mutated background, so tinting one row does not change other
			// rows that share the drawable; the background must be a GradientDrawable or the cast
			// throws.
			11 -> R.color.code_blue
			else -> R.color.code_green
		}
		((b.fourthView as FrameLayout).background.mutate() as GradientDrawable)
			.setColor(ctx.getResources().getColor(iconBg))

		(b.secondView as ImageView).visibility = if (item.hasBadge) View.VISIBLE else View.GONE
		(b.firstView as View).visibility = if (isLast) View.INVISIBLE else View.VISIBLE
	}

}
