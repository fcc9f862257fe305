/*
 * Backs a list of media images, keeping a mutable list of MediaLink and telling RecyclerView which
 * positions changed on add, append, replace and remove. Each row is an ImageVH whose long press
 * goes to the optional callback.
 */
package com.dalvivo.modules.feed.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.R
import com.dalvivo.modules.feed.create.MediaLink

class ChildImageAdapter(private val onItemLongClick: ((MediaLink) -> Any)? = null) : RecyclerView.Adapter<ImageVH>() {
    /**
     * Assigning swaps the backing list itself and refreshes every row; the other methods mutate
     * whichever list is held.
     */
    var images = ArrayList<MediaLink>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    fun addItem(image: MediaLink) {
        images.add(image)
        notifyItemInserted(images.size - 1)
    }

    fun addItems(images: List<MediaLink>) {
        val lastIndex = this.images.size
        this.images.addAll(images)
        notifyItemRangeInserted(lastIndex, images.size)
    }

    fun updateData(images: List<MediaLink>) {
        this.images.clear()
        this.images.addAll(images)
        notifyDataSetChanged()
    }

    fun removeItem(image: MediaLink) {
        // indexOf matches by equality; an item not present is ignored rather than notifying
        // position -1.
        val remove = images.indexOf(image)
        if (remove != -1) {
            images.removeAt(remove)
            notifyItemRemoved(remove)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageVH =
        ImageVH(
            LayoutInflater.from(parent.context).inflate(R.layout.item_child_feed_image, parent, false),
            onItemLongClick = {
                onItemLongClick?.invoke(it)
                true
            }
        )

    override fun getItemCount(): Int = images.size

    override fun onBindViewHolder(holder: ImageVH, position: Int) {
        holder.bind(images[position])
    }
}
