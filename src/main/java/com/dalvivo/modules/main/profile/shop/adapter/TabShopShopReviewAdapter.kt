/*
 * Shows Feedback reviews in a RecyclerView, followed by a single "view more" footer row. Lists are
 * submitted through ListAdapter, whose DiffUtil callback matches items by id and compares contents
 * with Feedback's equals. The adapter then reports one position more than the list holds and maps
 * that last position to the footer view type. onCreateViewHolder inflates a review or footer
 * holder by type, and onBindViewHolder fills review rows from currentList or wires the footer to
 * its callback. typeTabShop is passed into every review holder to choose which image list it
 * shows.
 */
package com.dalvivo.modules.main.profile.shop.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.dalvivo.R
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.ext.isNotNullOrEmpty
import com.dalvivo.common.ext.loadImageCommon
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.ecommerce.module.shared.widget.CustomRatingBar
import com.dalvivo.ecommerce.pojo.model.Feedback

class TabShopShopReviewAdapter(
    private val onItemReviewClickListener: ((Feedback) -> Unit),
    private val onViewMoreReviewClickListener: (() -> Unit),
    private val typeTabShop: Boolean = false,

    ) :
    ListAdapter<Feedback, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<Feedback>() {
        /**
         * Identity is the id alone, so an edited review with the same id is treated as a change,
         * not as a removal plus an insertion.
         */
        override fun areItemsTheSame(oldItem: Feedback, newItem: Feedback): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Feedback, newItem: Feedback): Boolean {
            return oldItem == newItem
        }
    }) {
    // One extra trailing item for the "view more" footer
    override fun getItemCount(): Int {
        return currentList.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // The footer takes the index just past the reviews. With 3 reviews, positions 0 to 2 are
        // reviews and 3 is the footer. An empty list shows only the footer, at position 0.
        return if (position == currentList.size) ITEM_VIEW_MORE else ITEM_REVIEW
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ITEM_REVIEW -> ShopReviewVH(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_review, parent, false), onItemReviewClickListener, typeTabShop
            )
            else -> ItemViewMoreVH(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_view_more_review, parent, false), onViewMoreReviewClickListener
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ShopReviewVH -> {
                // Only review positions reach this branch, so position always stays below
                // currentList.size here.
                holder.bind(currentList[position])
            }
            is ItemViewMoreVH -> {
                holder.bind()
            }
        }
    }

    class ItemViewMoreVH(
        view: View,
        private val onViewMoreReviewClickListener: () -> Unit
    ) : RecyclerView.ViewHolder(view) {
        fun bind() {
            itemView.setOnDelayClickListener {
                onViewMoreReviewClickListener.invoke()
            }
        }
    }


    class ShopReviewVH(
        view: View,
        private val onItemReviewClickListener: ((Feedback) -> Unit),
        private val typeTabShop: Boolean = false
    ) : RecyclerView.ViewHolder(view) {
        /**
         * Listeners are reset on each bind, so a recycled holder reports the feedback it currently
         * shows.
         */
        fun bind(feedback: Feedback) {
            itemView.findViewById<ImageView>(R.id.ivImageReview)
                .apply {
                    // When typeTabShop is true the product images are shown; otherwise the
                    // review's own media is shown.
                    val medias = if (typeTabShop) feedback.productImages else feedback.medias
                    // The image view is hidden when the chosen list is null or empty.
                    setVisible(medias.isNotNullOrEmpty())
                    // Only the first image of the chosen list is loaded.
                    loadImageCommon(medias?.firstOrNull() ?: "")
                }
            itemView.findViewById<TextView>(R.id.tvReview)
                .text = feedback.content ?: ""
            itemView.findViewById<CustomRatingBar>(R.id.viewRating)
                .setRating(feedback.voteStar.getDefault())
            itemView.setOnDelayClickListener {
                onItemReviewClickListener.invoke(feedback)
            }

        }
    }

    companion object {
        private const val ITEM_REVIEW = 1
        private const val ITEM_VIEW_MORE = 2

    }
}
