/*
 * Shows one MediaLink image and reports a long press with the item currently bound.
 */
package com.dalvivo.modules.feed.ui

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bidu.R
import com.dalvivo.common.ext.loadImagePlaceHolderGray
import com.dalvivo.modules.feed.create.MediaLink

class ImageVH(view: View, private val onItemLongClick: (MediaLink) -> Any) : RecyclerView.ViewHolder(view) {
    private var item: MediaLink? = null
    private val image: ImageView = itemView.findViewById(R.id.image)

    /**
     * Set once per holder and reads item at press time, so a recycled holder reports its latest
     * binding; a press before any bind is consumed without a callback.
     */
    init {
        image.setOnLongClickListener {
            item?.let {
                onItemLongClick.invoke(it)
            }
            true
        }
    }

    fun bind(item: MediaLink) {
        this.item = item
        image.loadImagePlaceHolderGray(item.link)
    }
}
