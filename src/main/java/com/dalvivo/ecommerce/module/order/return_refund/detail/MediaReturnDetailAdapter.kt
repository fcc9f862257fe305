/*
 * Shows media URLs as thumbnails in a RecyclerView, marks videos with an overlay icon, and reports
 * taps through a callback. The adapter owns a list of URLs that updateAdapter replaces in full.
 * onBindViewHolder hands each entry to ItemMediaVH. The holder uses getTypeMedia to decide whether
 * the video marker shows, and passes the tapped URL to the lambda.
 */
package com.dalvivo.ecommerce.module.order.return_refund.detail

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dalvivo.common.ext.loadImageCommon
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseAdapter

import kotlinx.android.synthetic.main.item_media_return_order.view.*

class MediaReturnDetailAdapter(
    private val onItemClickListener: (imageUrl: String) -> Unit
) : BaseAdapter<MediaReturnDetailAdapter.ItemMediaVH>() {

    val medias : MutableList<String> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemMediaVH {
        return ItemMediaVH(inflateView(parent, R.layout.item_media_return_order), onItemClickListener)
    }

    override fun onBindViewHolder(holder: ItemMediaVH, position: Int) {
        holder.bind(medias[position])
    }

    override fun getItemCount(): Int = medias.size

    // Clears and refills the list, then redraws every row with notifyDataSetChanged, so no
    // per-item change animations run.
    fun updateAdapter(_medias: List<String>) {
        medias.clear()
        medias.addAll(_medias)
        notifyDataSetChanged()
    }

    class ItemMediaVH(
        private val view: View,
        private val onItemClickListener: (imageUrl: String) -> Unit
    ) : RecyclerView.ViewHolder(view) {

        fun bind(media: String) = with(itemView) {
            // Runs on every bind, so a recycled row is set again for its new URL.
            ivThumbVideo.setVisible(getTypeMedia(media) == MediaType.TYPE_VIDEO)
            ivImageMedia.loadImageCommon(media)
            setOnDelayClickListener {
                onItemClickListener.invoke(media)
            }
        }
    }

}
