package app.listing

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

	val dateFormat = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.ENGLISH)

	init {
		// Rows appended after the last one: it is no longer last, so it is bound again to show its divider.
		registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
			override fun onItemRangeInserted(positionStart: Int, count: Int) {
				if (positionStart > 0 && positionStart + count == itemCount) notifyItemChanged(positionStart - 1)
			}
		})
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
		val view = LayoutInflater.from(parent.context).inflate(2131492972, parent, false)
		// id of the first child that could not be found
		var missingId = 2131296541
		val divider = ViewBindings.findChildViewById<View>(view, 2131296541)
		if (divider != null) {
			missingId = 2131296663
			val badge = ViewBindings.findChildViewById<ImageView>(view, 2131296663)
			if (badge != null) {
				missingId = 2131296666
				val icon = ViewBindings.findChildViewById<ImageView>(view, 2131296666)
				if (icon != null) {
					missingId = 2131296700
					val iconFrame = ViewBindings.findChildViewById<FrameLayout>(view, 2131296700)
					if (iconFrame != null) {
						missingId = 2131296983
						val dateText = ViewBindings.findChildViewById<TextView>(view, 2131296983)
						if (dateText != null) {
							missingId = 2131296986
							val statusLabel = ViewBindings.findChildViewById<TextView>(view, 2131296986)
							if (statusLabel != null) {
								missingId = 2131296988
								val statusText = ViewBindings.findChildViewById<TextView>(view, 2131296988)
								if (statusText != null) {
									missingId = 2131296991
									val contentText = ViewBindings.findChildViewById<TextView>(view, 2131296991)
									if (contentText != null) {
										val binding = LayoutBinding(
											view as ConstraintLayout,
											divider,
											badge,
											icon,
											iconFrame,
											dateText,
											statusLabel,
											statusText,
											contentText,
											2
										)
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
		// Placeholders return null and are not rebound, so a recycled holder keeps its previous
		// row's content.
		val item = getItem(position)
		if (item != null) {
			// Without placeholders itemCount counts the loaded rows only; the row that was last is
			// bound again when more rows are appended (see init).
			val isLast = (position == itemCount - 1)
			val ctx = holder.itemView.context
			val b = holder.binding
			bind(b, ctx, item, isLast, holder.adapter.dateFormat)
			// The listener is set on every bind so a click refers to the item currently shown, not
			// one from an earlier bind.
			holder.itemView.setOnClickListener(ItemClickListener(1, holder.adapter, item))
		}
	}

	private fun bind(
		b: LayoutBinding,
		ctx: android.content.Context,
		item: BarcodeEntity,
		isLast: Boolean,
		dateFormat: SimpleDateFormat,
	) {
		(b.seventhView as TextView).setText(StatusLabels.titleRes(item.type))
		(b.fifthView as TextView).setText(dateFormat.format(item.timestamp))

		val label = StatusLabels.label(item.status)
		(b.sixthView as TextView).setText(label)

		// title or content
		(b.eighthView as TextView).setText(item.title ?: item.content)

		// icon by barcode type, falling back to one by status
		val icon = when (item.type.ordinal) {
			0 -> 2131230883
			1 -> 2131230892
			2 -> 2131230890
			3 -> 2131230918
			4 -> 2131230932
			6 -> 2131230937
			7, 13 -> 2131230910
			8 -> 2131230943
			9 -> 2131230945
			10 -> 2131230963
			11 -> 2131230931
			12 -> 2131230895
			14 -> 2131230966
			15 -> 2131230967
			17 -> 2131230891
			else -> null
		} ?: when (item.status.ordinal) {
			0 -> 2131230888
			5 -> 2131230914
			10 -> 2131230944
			11 -> 2131230948
			else -> 2131230889
		}
		(b.thirdView as ImageView).setImageDrawable(AppCompatResources.getDrawable(ctx, icon))

		// Also keyed by ordinal, so it follows the declaration order of the status enum.
		val iconBg = when (item.status.ordinal) {
			0, 5, 9, 10 -> 2131100466
			11 -> 2131099691
			else -> 2131099804
		}
		((b.fourthView as FrameLayout).background.mutate() as GradientDrawable)
			.setColor(ctx.getResources().getColor(iconBg))

		(b.secondView as ImageView).visibility = if (item.hasBadge) View.VISIBLE else View.GONE
		(b.firstView as View).visibility = if (isLast) View.INVISIBLE else View.VISIBLE
	}

}
