/*
 * Shows a row of hashtag chips and tracks which one is highlighted. updateAdapter fills the list
 * and preselects the first chip, and updateSelectedHashtag then moves the highlight. Selection
 * lives in the isSelected flag of the HashTagDetail objects themselves, and each bind redraws a
 * row from that flag. findPositionSelectedHashtag records a match's index in oldPosition, which
 * positionToUnSelectHashtag hands back.
 */
package com.dalvivo.ecommerce.module.blook.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseAdapter
import com.dalvivo.ecommerce.pojo.model.HashTagDetail
import kotlinx.android.synthetic.main.item_b_look_hashtag.view.tvHashtag

class HashtagAdapter(
    private val onItemHashtagClickListener: (HashTagDetail) -> Unit
) : BaseAdapter<HashtagAdapter.HashtagVH>() {

    private var items = mutableListOf<HashTagDetail>()
    /**
     * Reset to 0 by updateAdapter, matching the chip it preselects.
     */
    private var oldPosition = 0

    val positionToUnSelectHashtag: Int
        get() {
            return oldPosition
        }

    /**
     * Returns the matching index, or -1 if none; with duplicate ids the last match wins. It sets
     * the flag without clearing others or notifying, so the caller must redraw rows itself.
     */
    fun findPositionSelectedHashtag(hashtagId: String): Int {
        var position = -1
        items.forEachIndexed { index, hashTagDetail ->
            if (hashTagDetail.id == hashtagId) {
                hashTagDetail.isSelected = true
                oldPosition = index
                position = index
            }
        }
        return position
    }

    fun updateAdapter(hashtags: List<HashTagDetail>) {
        items.clear()
        oldPosition = 0
        // Only the first entry is preselected, and both branches append in order, so an empty list
        // leaves nothing selected.
        hashtags.forEachIndexed { index, hashTagDetail ->
            if (index == 0) {
                hashTagDetail.isSelected = true
                items.add(index, hashTagDetail)
            } else {
                items.add(index, hashTagDetail)
            }
        }
        notifyDataSetChanged()
    }

    /**
     * The match is always notified, even if already selected; others only when they lose the flag.
     * Example: 0 selected and id at 3 gives updates for rows 0 and 3.
     */
    fun updateSelectedHashtag(hashtagId: String) {
        items.forEachIndexed { index, hashTagDetail ->
                if (hashTagDetail.id == hashtagId) {
                    hashTagDetail.isSelected = true
                    notifyItemChanged(index)
                } else {
                    if (hashTagDetail.isSelected == true) {
                        hashTagDetail.isSelected = false
                        notifyItemChanged(index)
                    }
                }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HashtagVH {
        return HashtagVH(
            LayoutInflater.from(parent.context).inflate(R.layout.item_b_look_hashtag, parent, false),
            onItemHashtagClickListener
        )
    }

    override fun onBindViewHolder(holder: HashtagVH, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class HashtagVH(
        view: View,
        private val onItemHashtagClickListener: (HashTagDetail) -> Unit
    ) : RecyclerView.ViewHolder(view) {

        fun bind(hashtag: HashTagDetail) {
            itemView.tvHashtag.text = hashtag.name ?: ""

            // Set again on each bind so a recycled row reports its current item.
            itemView.setOnDelayClickListener {
                onItemHashtagClickListener(hashtag)
            }

            updateSelectedHashtagState(hashtag.isSelected)
        }

        /**
         * Both branches set background and text color, so a recycled row never keeps the last
         * item's look.
         */
        fun updateSelectedHashtagState(isSelected: Boolean) {
            if (isSelected) {
                itemView.setBackgroundResource(R.drawable.bg_border_selected_hashtag)
                itemView.tvHashtag.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.colorWhite
                    )
                )
            } else {
                itemView.setBackgroundResource(R.drawable.bg_border_unselected_hashtag)
                itemView.tvHashtag.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.colorGrayDusty
                    )
                )
            }
        }
    }
}
