/*
 * Shows a list of return-detail media paths in a RecyclerView, each as an image with a video
 * marker when getTypeMedia classifies the path as video. Tapping an item passes its path string
 * back through the callback given to the constructor. The screen replaces the whole list through
 * updateAdapter, which copies the new paths and triggers a full refresh.
 */
package com.dalvivo.seller.module.order.return_refund.detail

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.loadImageCommon
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.inflateView
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseAdapter
import kotlinx.android.synthetic.main.item_media_return_order_seller.view.*

class SellerReturnDetailMediaAdapter(private val onItemClickListener: (String) -> Unit) :
    BaseAdapter<SellerReturnDetailMediaAdapter.ItemMediaVH>() {
    // Backing list; adapter positions index straight into it.
    val medias = mutableListOf<String>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemMediaVH {
        return ItemMediaVH(
            parent.inflateView(R.layout.item_media_return_order_seller),
            onItemClickListener
        )
    }

    override fun onBindViewHolder(holder: ItemMediaVH, position: Int) {
        holder.bind(medias[position])
    }

    override fun getItemCount(): Int = medias.size


    // Copies the given paths into medias, so later changes to the caller's list are not shown; an
    // empty list clears the view.
    fun updateAdapter(_medias: List<String>) {
        medias.clear()
        medias.addAll(_medias)
        notifyDataSetChanged()
    }

    class ItemMediaVH(
        private val view: View,
        private val onItemClickListener: (String) -> Unit
    ) : RecyclerView.ViewHolder(view) {
        fun bind(media: String) {
            // The video marker shows only when the path is classified as video and is hidden for
            // images, so recycled holders don't keep a stale marker.
            itemView.ivThumbVideo.setVisible(getTypeMedia(media) == MediaType.TYPE_VIDEO)
            itemView.ivImageMedia.loadImageCommon(media)
            // Set again on every bind so that a recycled holder reports the path it now shows.
            itemView.setOnDelayClickListener {
                onItemClickListener.invoke(media)
            }
        }
    }

}

/**
 * Matches the substrings anywhere in the path, not only at the end: "clip.mp4" gives TYPE_VIDEO
 * and "photo.jpg" gives TYPE_IMAGE.
 */
fun getTypeMedia(path: String) =
    if (path.contains("mp4") || path.contains("mov")) MediaType.TYPE_VIDEO else MediaType.TYPE_IMAGE
