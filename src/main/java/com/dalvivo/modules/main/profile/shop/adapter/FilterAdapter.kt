/*
 * Lists star-rating filter chips built from TotalByStar entries and reports a tapped entry through
 * the constructor callback. DiffUtil treats entries with the same voteStar as the same row.
 * Selection lives in each item's mutable isSelected flag: updateSelectedFilter changes the flags
 * and notifies the affected rows, and bind reads the flag to pick the chip styling.
 */
package com.dalvivo.modules.main.profile.shop.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.R
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.ecommerce.pojo.model.FeedbackData

class FilterAdapter(private val onItemFilterClickListener: (filter: FeedbackData.GeneralFeedbackInfo.TotalByStar) -> Unit) :
    ListAdapter<FeedbackData.GeneralFeedbackInfo.TotalByStar, FilterAdapter.FilterVH>(object :
        DiffUtil.ItemCallback<FeedbackData.GeneralFeedbackInfo.TotalByStar>() {
        override fun areItemsTheSame(
            oldItem: FeedbackData.GeneralFeedbackInfo.TotalByStar,
            newItem: FeedbackData.GeneralFeedbackInfo.TotalByStar
        ): Boolean {
            // Identity is voteStar alone, so two entries with null voteStar, the "all" chip, count
            // as the same row.
            return oldItem.voteStar == newItem.voteStar
        }

        override fun areContentsTheSame(
            oldItem: FeedbackData.GeneralFeedbackInfo.TotalByStar,
            newItem: FeedbackData.GeneralFeedbackInfo.TotalByStar
        ): Boolean {
            // Depends on TotalByStar's equals. Selection is changed in place on the same objects,
            // so updateSelectedFilter notifies rows itself instead of relying on this check.
            return oldItem == newItem
        }

    }) {

    // Matches on id, not voteStar. Every matching item is selected and notified, and previously
    // selected items that don't match are cleared and notified. An unknown id therefore clears
    // every chip, and duplicate ids leave several selected.
    fun updateSelectedFilter(filterId: String) {
        currentList.forEachIndexed { index, hashtag ->
            if (hashtag.id == filterId) {
                hashtag.isSelected = true
                notifyItemChanged(index)
            } else {
                if (hashtag.isSelected) {
                    hashtag.isSelected = false
                    notifyItemChanged(index)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterVH {
        return FilterVH(
            LayoutInflater.from(parent.context).inflate(R.layout.item_filter, parent, false),
            onItemFilterClickListener
        )
    }

    override fun onBindViewHolder(holder: FilterVH, position: Int) {
        // Reads currentList directly, the list last submitted to the ListAdapter.
        holder.bind(currentList[position])
    }

    class FilterVH(
        view: View,
        private val onItemFilterClickListener: (filter: FeedbackData.GeneralFeedbackInfo.TotalByStar) -> Unit
    ) : RecyclerView.ViewHolder(view) {

        fun bind(filter: FeedbackData.GeneralFeedbackInfo.TotalByStar) {
            // A null voteStar marks the total across all stars, e.g. "All (12)"-style text from
            // R.string.all_s. Any other value is formatted with its star count and total.
            if (filter.voteStar == null) {
                itemView.findViewById<TextView>(R.id.tvInfo).text = itemView.context.getString(
                    R.string.all_s,
                    filter.total.toString()
                )
            } else {
                itemView.findViewById<TextView>(R.id.tvInfo).text =
                    itemView.context.getString(
                        R.string._s_heart_s_,
                        filter.voteStar.toString(),
                        filter.total.toString()
                    )
            }
            // Re-set on every bind, so a recycled view always reports the item it currently shows.
            itemView.setOnDelayClickListener {
                onItemFilterClickListener.invoke(filter)
            }
            onChangeBackground(filter.isSelected)
        }

        /**
         * Both branches set both the background and the text color, so a recycled view never keeps
         * the previous item's style.
         */
        private fun onChangeBackground(isSelected: Boolean) {
            if (isSelected) {
                itemView.setBackgroundResource(R.drawable.bg_border_selected_hashtag)
                itemView.findViewById<TextView>(R.id.tvInfo).setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.colorWhite
                    )
                )
            } else {
                itemView.setBackgroundResource(R.drawable.bg_border_unselected_hashtag)
                itemView.findViewById<TextView>(R.id.tvInfo).setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.colorGrayDusty
                    )
                )
            }
        }
    }
}
