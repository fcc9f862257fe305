/*
 * Binds one image slide of a post's media. It loads the link, shows a "position/sum" counter and
 * gives the item's products to TaggingView. A plain tap and leaving tag mode both send the item
 * and its position to onItemClick. A tap at a point in tagging mode sends the item with x and y to
 * onMediaTag, if one is given.
 */
package com.dalvivo.modules.feed.create

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.R
import com.dalvivo.common.ext.loadImagePlaceHolderGray
import com.dalvivo.common.ext.setVisible
import com.dalvivo.modules.shared.widgets.TaggingView

class ImageVH(
    view: View,
    private val onItemClick: (MediaLink, Int) -> Unit,
    private val onMediaTag: ((MediaLink, Float, Float) -> Any?)? = null,
) : RecyclerView.ViewHolder(view) {

    fun bind(
        item: MediaLink,
        position: Int = 0,
        sum: Int = 0,
        isTagging: Boolean = false
    ) {
        itemView.findViewById<ImageView>(R.id.image)
            .loadImagePlaceHolderGray(item.link)
        // The counter shows only for more than one item. For example, position 0 of sum 3 reads
        // "1/3", and the default sum of 0 hides it.
        itemView.findViewById<TextView>(R.id.tvPosition)
            .setVisible(sum > 1)
        itemView.findViewById<TextView>(R.id.tvPosition).text = "${position + 1}/$sum"

        itemView.findViewById<TaggingView>(R.id.taggingView).isTaggingMode = isTagging
        itemView.findViewById<TaggingView>(R.id.taggingView).products = item.products
        // The listener is replaced on every bind, so a recycled holder tags the item it shows now.
        itemView.findViewById<TaggingView>(R.id.taggingView)
            .listener = (object : TaggingView.Listener {
                override fun onPositionClick(view: TaggingView, x: Float, y: Float) {
                    onMediaTag?.invoke(item, x, y)
                }
            })
        itemView.findViewById<TaggingView>(R.id.taggingView).setOnClickListener {
            onItemClick.invoke(item, position)
        }
        itemView.findViewById<TaggingView>(R.id.taggingView)
            .setOffTagModeListener {
                onItemClick.invoke(item, position)
            }
    }

}
