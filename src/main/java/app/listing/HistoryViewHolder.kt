package app.listing

import androidx.recyclerview.widget.RecyclerView
import databinding.LayoutBinding

/** One history row; the adapter binds it through its LayoutBinding (kind 2). */
class HistoryViewHolder(@JvmField val adapter: HistoryAdapter, @JvmField val binding: LayoutBinding) :
    RecyclerView.ViewHolder(binding.root)
