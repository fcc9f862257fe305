/*
 * RecyclerView holder showing a media thumbnail; bind stores the item and loads its link, while
 * listeners set once in init read the current item, so a recycled holder reports its latest
 * binding.
 */
package com.dalvivo.modules.feed.create

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bidu.R
import com.dalvivo.common.ext.loadImagePlaceHolderGray

class VideoVH(view: View, val onItemClick: (MediaLink) -> Any, val onItemLongClick: (MediaLink) -> Any) :
    RecyclerView.ViewHolder(view) {

    private val image = itemView.findViewById<ImageView>(R.id.image)
    var item: MediaLink? = null

    init {
        image.setOnClickListener {
            // A tap before any bind is ignored.
            item?.let { onItemClick(it) }
        }

        image.setOnLongClickListener {
            // Before any bind, a long press is left unconsumed.
            item ?: return@setOnLongClickListener false
            onItemLongClick(item!!)
            return@setOnLongClickListener true
        }
    }

    fun bind(item: MediaLink) {
        this.item = item
        image.loadImagePlaceHolderGray(this.item!!.link)
    }
}
