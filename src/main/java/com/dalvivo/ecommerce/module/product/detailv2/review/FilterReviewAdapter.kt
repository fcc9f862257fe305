/*
 * Renders star-rating filter chips for reviews, one per TotalByStar entry, and passes a tapped
 * chip to the caller's callback. Items arrive through ListAdapter's submitList and are diffed by
 * voteStar. Selection is tracked by setting isSelected on the current items in place and notifying
 * only the rows whose state flips. Each bind reads isSelected to pick the border and text color,
 * so updateSelectedFilter only has a visible effect after a list has been submitted.
 */
package com.dalvivo.ecommerce.module.product.detailv2.review

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.pojo.model.FeedbackData

class FilterReviewAdapter(
    private val onItemFilterClickListener: ((filter: FeedbackData.GeneralFeedbackInfo.TotalByStar) -> Unit)
) : ListAdapter<FeedbackData.GeneralFeedbackInfo.TotalByStar, FilterReviewAdapter.FilterVH>(
    object : DiffUtil.ItemCallback<FeedbackData.GeneralFeedbackInfo.TotalByStar>() {
        override fun areItemsTheSame(
            oldItem: FeedbackData.GeneralFeedbackInfo.TotalByStar,
            newItem: FeedbackData.GeneralFeedbackInfo.TotalByStar
        ): Boolean {
            // A null voteStar, which marks the "all" entry, matches only another null, so that
            // entry keeps its identity across lists.
            return oldItem.voteStar == newItem.voteStar
        }

        override fun areContentsTheSame(
            oldItem: FeedbackData.GeneralFeedbackInfo.TotalByStar,
            newItem: FeedbackData.GeneralFeedbackInfo.TotalByStar
        ): Boolean {
            return oldItem == newItem
        }
    }
) {
    fun updateSelectedFilter(filterId: String) {
        // Example: with rows A (selected), B and C, and filterId matching C, A is cleared and C is
        // set, giving two notifyItemChanged calls while B is untouched. An id that matches no row
        // only clears the old selection.
        for ((index, star) in currentList.withIndex()) {
            when {
                // The id check comes first, so a row that is already selected and matches stays
                // selected and is still rebound.
                star.id == filterId -> {
                    star.isSelected = true
                    notifyItemChanged(index)
                }
                star.isSelected -> {
                    star.isSelected = false
                    notifyItemChanged(index)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterVH {
        return FilterVH(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_filter_review,
                parent,
                false
            ),
            onItemFilterClickListener
        )
    }

    override fun onBindViewHolder(holder: FilterVH, position: Int) {
        holder.bind(getItem(position))
    }

    class FilterVH(
        view: View,
        private val onItemFilterClickListener: ((filter: FeedbackData.GeneralFeedbackInfo.TotalByStar) -> Unit)
    ) : RecyclerView.ViewHolder(view) {
        fun bind(filter: FeedbackData.GeneralFeedbackInfo.TotalByStar) {
            // A null voteStar labels the row with its total only; otherwise the label shows both
            // the star count and the total.
            if (filter.voteStar == null) {
                itemView.findViewById<TextView>(R.id.tvInfo).text =
                    itemView.context.getString(R.string.all_s, "${filter.total}")
            } else {
                itemView.findViewById<TextView>(R.id.tvInfo).text =
                    itemView.context.getString(R.string._s_heart_s_, "${filter.voteStar}", "${filter.total}")
            }
            itemView.setOnDelayClickListener {
                onItemFilterClickListener.invoke(filter)
            }
            // Runs on every bind because holders are recycled and would otherwise keep the
            // previous row's colors.
            onChangeBackground(filter.isSelected)
        }

        private fun onChangeBackground(isSelected: Boolean) {
            if (isSelected) {
                itemView.setBackgroundResource(R.drawable.bg_border_selected_hashtag)
                itemView.findViewById<TextView>(R.id.tvInfo)
                    .setTextColor(ContextCompat.getColor(itemView.context, R.color.colorWhite))
            } else {
                itemView.setBackgroundResource(R.drawable.bg_border_unselected_hashtag)
                itemView.findViewById<TextView>(R.id.tvInfo)
                    .setTextColor(ContextCompat.getColor(itemView.context, R.color.colorGrayDusty))
            }
        }

    }
}
